/*
 * Checks connectivity through MyApplication's context, so callers need to pass no context.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.lannovia.familymember.global.MyApplication;

/**
 * 网络状态工具类
 */
public class NetworkUtil {

    /** True when the device has a connected network. */
    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as offline, as does no active network or one that
        // is not connected.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
