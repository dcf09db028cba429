// Stand-in for Umeng's PlatformConfig (Umeng share SDK, not served): keeps the WeChat app keys.
package com.umeng.socialize;

public class PlatformConfig {
    public static String weixinId;
    public static String weixinSecret;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }
}
