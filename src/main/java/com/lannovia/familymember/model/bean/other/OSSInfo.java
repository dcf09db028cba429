/*
 * Holds the temporary credentials for uploading to OSS, as read-only strings.
 */
package com.lannovia.familymember.model.bean.other;

/**
 * Temporary OSS credentials; lasttime is a number of seconds.
 */
public class OSSInfo {
    private String base_url;
    private String appkey;
    private String appsecret;
    private String token;
    /**
     * lasttime is a string and must be parsed to a number of seconds before any expiry sum.
     */
    private String lasttime;

    public String getBase_url() {
        return base_url;
    }

    public String getAppkey() {
        return appkey;
    }

    public String getAppsecret() {
        return appsecret;
    }

    public String getToken() {
        return token;
    }

    public String getLasttime() {
        return lasttime;
    }
}
