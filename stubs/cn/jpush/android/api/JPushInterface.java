// Stand-in for JPush's JPushInterface (JPush SDK, not served): no push server here; the device's
// registration id is the setting "jpush.registrationId" (unset: "").
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return System.getProperty("jpush.registrationId", "");
    }
}
