/*
 * Static helpers around the IM kit. connect opens the IM connection with a token, but only in the
 * app's main process, and passes the user id to the caller's listener on success. startGroupChat
 * opens a group conversation and may first record which extension panel type to use. Token and
 * connection errors are only logged, and the listener is not told about them.
 */
package com.lannovia.familymember.rong;

import android.content.Context;
import android.util.Log;

import com.lannovia.familymember.global.MyApplication;

import io.rong.imkit.RongIM;
import io.rong.imkit.utils.SystemUtils;
import io.rong.imlib.RongIMClient;

/**
 * 函数类
 */
public class RongCloud {

    /**
     * Log tag that MyConnectionStatusListener also uses.
     */
    public static final String TAG = "RongCloud";


    public static void connect(String token, final OnRongIMListener onRongIMListener) {
        // Compares the current process name with the package name, so connect does nothing in any
        // secondary process of the app.
        if (MyApplication.getContext().getApplicationInfo().packageName.equals(SystemUtils.getCurProcessName(MyApplication.getContext()))) {
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Log.d(TAG, "token incorrect");
                }

                @Override
                public void onSuccess(String userId) {
                    Log.d(TAG, "--onSuccess--" + userId);
                    // This is the only place the listener is called, so a caller waiting on it
                    // gets no callback after onTokenIncorrect or onError.
                    onRongIMListener.onRongSuccess(userId);

                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d(TAG, "--onError--" + errorCode);
                }
            });
        }
    }

    public static void startGroupChat(Context context, int type, int myExtensionModule) {
        // Only users with user_type 1 get a new extension module type stored; for other users the
        // earlier stored value stays.
        if (MyApplication.getInstance().getUserInfo().getUser_type() == 1)
            MyApplication.getInstance().setMyExtensionModule(myExtensionModule);
        // The group id is the type number as text, so type 7 opens group "7" with the title 群聊.
        RongIM.getInstance().startGroupChat(context, String.valueOf(type), "群聊");
    }

    public interface OnRongIMListener {

        void onRongSuccess(String rongId);
    }

}
