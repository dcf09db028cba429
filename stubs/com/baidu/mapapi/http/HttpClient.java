// Stand-in for the Baidu map SDK's HTTP client, which no registry serves. The auth token comes from the
// setting baidu.auth.token (none set: no token).
package com.baidu.mapapi.http;

import android.os.Build;

public class HttpClient {
    public enum HttpStateError {
        NETWORK_ERROR, SERVER_ERROR
    }

    public abstract static class ProtoResultCallback {
        public abstract void onSuccess(String result);

        public abstract void onFailed(HttpStateError error);
    }

    public static String getAuthToken() {
        return System.getProperty("baidu.auth.token");
    }

    public static String getPhoneInfo() {
        return "&os=android&sv=" + Build.VERSION.SDK_INT;
    }
}
