/*
 * Central constants for the app: platform app identifiers, an OSS bucket name, lookup-name
 * strings, media type codes, an Android OS type code and gender strings, plus a few mutable static
 * fields that act as shared state.
 */
package com.lannovia.familymember.global;

public class Constant {

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
    // 支付宝APPID
    public static final String ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID";
    // OSS存储空间
    public static final String OSS_BUCKET = "dlearning";

    // OSSkey
    public static final String ACCESS_KEY = "accessKey";
    /**
     * These values are plain name strings, not credentials.
     */
    public static final String SCRECT_KEY = "screctKey";
    public static final String SECURITY_TOKEN = "securityToken";
    public static final String OSSBASEURL = "ossbaseurl";
    public static final String ONLY_NUMBER = "only_number";

    public static final String LAST_TIME = "last_time";

    public static final int IMAGE = 1;
    public static final int VIDEO = 2;

    /**
     * These are non-final statics that start empty or false; any code can reassign them, and they
     * go back to these values only when the class is loaded again in a new process.
     */
    public static String ADDRESS_PROVINCE = "";
    public static String ADDRESS_CITY = "";
    public static String GENDER = "";
    public static String RONG_ID = "";
    public static String WATERMARK = "";
    public static boolean PAY_SUCCESS = false;

    public static final String OS_TYPE_ANDROID = "2";

    // 性别
    public static final String MALE = "male";
    public static final String FEMALE = "female";
}
