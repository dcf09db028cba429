// Stand-in for NetEase's CaptchaConfiguration (NetEase captcha SDK, not served).
package com.netease.nis.captcha;

import android.content.Context;

public class CaptchaConfiguration {
    final String captchaId;
    final CaptchaListener listener;

    private CaptchaConfiguration(Builder b) {
        captchaId = b.captchaId;
        listener = b.listener;
    }

    public static class Builder {
        private String captchaId;
        private CaptchaListener listener;

        public Builder captchaId(String id) {
            captchaId = id;
            return this;
        }

        /**
         * The flag is ignored here. In the SDK, true lets a tap outside close the captcha.
         */
        public Builder touchOutsideDisappear(boolean b) {
            return this;
        }

        public Builder listener(CaptchaListener listener) {
            this.listener = listener;
            return this;
        }

        public CaptchaConfiguration build(Context context) {
            return new CaptchaConfiguration(this);
        }
    }
}
