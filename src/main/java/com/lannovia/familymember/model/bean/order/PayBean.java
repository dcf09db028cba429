/*
 * Carries the parameters a payment SDK needs to open its pay screen, read-only and filled from the
 * server reply. The WeChat fields and parameter are used for different providers, so in any one
 * reply some of them may stay null.
 */
package com.lannovia.familymember.model.bean.order;

import com.google.gson.annotations.SerializedName;

/**
 * Payment parameters: the WeChat PayReq fields, or the Alipay order string / UnionPay tn in parameter.
 */
public class PayBean {
    /**
     * The key partnerid is mapped onto the camel-case field partnerId.
     */
    @SerializedName("partnerid")
    private String partnerId;
    private String prepayid;
    /**
     * package is a Java keyword and cannot be a field name, so the key "package" is read into
     * packageX.
     */
    @SerializedName("package")
    private String packageX;
    private String noncestr;
    /**
     * timestamp stays a string, exactly as the pay request expects it.
     */
    private String timestamp;
    private String sign;
    private String parameter;

    public String getPartnerId() {
        return partnerId;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }

    public String getParameter() {
        return parameter;
    }
}
