// Stand-in for Umeng's UMShareAPI (Umeng share SDK, not served); no host app runs here. Settings:
// "umeng.installed" = comma list of SHARE_MEDIA names that count as installed (unset: all);
// "wechat.account" = "<openid>[:<nickname>]", the WeChat account a sign-in answers with
// (unset: the user cancels the sign-in).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    /** The action code of a user-info sign-in. */
    public static final int ACTION_GET_PROFILE = 2;
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    private UMShareConfig config = new UMShareConfig();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA media) {
        String apps = System.getProperty("umeng.installed");
        return apps == null || Arrays.asList(apps.replace(" ", "").split(",")).contains(String.valueOf(media));
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /** Signs in with the platform and reports the account's uid, openid and name. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA media, final UMAuthListener listener) {
        final String account = System.getProperty("wechat.account");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(media);
                if (account == null || account.trim().isEmpty()) {
                    listener.onCancel(media, ACTION_GET_PROFILE);
                    return;
                }
                String[] parts = account.split(":", 2);
                Map<String, String> data = new HashMap<>();
                data.put("uid", parts[0]);
                data.put("openid", parts[0]);
                data.put("name", parts.length > 1 ? parts[1] : parts[0]);
                data.put("iconurl", "");
                listener.onComplete(media, ACTION_GET_PROFILE, data);
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
