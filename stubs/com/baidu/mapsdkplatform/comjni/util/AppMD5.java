// Stand-in for the Baidu map SDK's signing helper, which no registry serves: URL-encoding and an MD5 signature.
package com.baidu.mapsdkplatform.comjni.util;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * URL-encodes values in UTF-8 and signs a query as its MD5, in 32 lowercase hex digits.
 */
public class AppMD5 {
    public static String encodeUrlParamsValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getSignMD5String(String query) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(query.getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
