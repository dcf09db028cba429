/*
 * Reacts to IM connection status changes. Most states are only logged under the RongCloud tag.
 * Being kicked offline by a login on another device ends the local session and sends the user back
 * to the login screen. The listener keeps no state of its own; it clears shared application state
 * instead: the cached Rong id, the user's token and the stored preferences.
 */
package com.lannovia.familymember.rong;

import android.content.Intent;
import android.util.Log;

import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.utils.GlideCacheUtil;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.ToastUtil;

import io.rong.imlib.RongIMClient;

/**
 * 连接监听
 */
public class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {


    @Override
    public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
        // Any status not listed here falls through the switch and nothing happens.
        switch (connectionStatus) {
            case CONNECTED://连接成功。
                Log.d(RongCloud.TAG, "连接成功");
                break;
            case DISCONNECTED://断开连接。
                Log.d(RongCloud.TAG, "断开连接");
                break;
            case CONNECTING://连接中。
                Log.d(RongCloud.TAG, "连接中");
                break;
            case NETWORK_UNAVAILABLE://网络不可用。
                Log.d(RongCloud.TAG, "网络不可用");
                break;
            case KICKED_OFFLINE_BY_OTHER_CLIENT://用户账户在其他设备登录，本机会被踢掉线
                Log.d(RongCloud.TAG, "用户账户在其他设备登录");
                ToastUtil.show("账户在其他设备登录");
                // Cached images, the Rong id, the token and the stored data are all cleared before
                // the login screen opens, so the new screen starts with no leftover session.
                GlideCacheUtil.getInstance().clearImageAllCache(MyApplication.getContext());
                Constant.RONG_ID = "";
                MyApplication.getInstance().getUserInfo().setToken("");
                SpUtil.clearData();

                // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from the
                // application context rather than from an Activity.
                MyApplication.getContext().startActivity(
                        new Intent(MyApplication.getContext(), LoginActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                break;
        }
    }
}
