// Stand-in for NetEase's Captcha (NetEase captcha SDK, not served): no captcha service here;
// validate() reports the check as passed (a validate token), on the main thread.
package com.netease.nis.captcha;

import android.os.Handler;
import android.os.Looper;

public class Captcha {
    private static final Captcha INSTANCE = new Captcha();
    private CaptchaConfiguration configuration;

    public static Captcha getInstance() {
        return INSTANCE;
    }

    public Captcha init(CaptchaConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public void validate() {
        final CaptchaListener l = configuration == null ? null : configuration.listener;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onReady();
                l.onValidate("true", "validate-" + System.nanoTime(), "");
                l.onClose();
            }
        });
    }
}
