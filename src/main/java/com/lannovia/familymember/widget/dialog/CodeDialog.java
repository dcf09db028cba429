/*
 * Shows a captcha check and reports only a passed check to the caller. The constructor builds a
 * configuration around an inner listener and initialises the captcha, and show() starts the check.
 * Each result comes back through that inner listener: a non-empty validate value calls the
 * registered OnCaptchaListener, an empty one shows a failure toast, and errors are only logged.
 * The callback is read when the result arrives, so it can be set after construction but must be
 * set before the check passes.
 */
package com.lannovia.familymember.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lannovia.familymember.utils.ToastUtil;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;

public class CodeDialog {
    private Context context;
    private Captcha captcha;
    private OnCaptchaListener onCaptchaListener;

    public CodeDialog(Context context) {
        this.context = context;
        init();
    }

    private void init() {
        CaptchaListener listener = new CaptchaListener() {

            @Override
            public void onReady() {
                //验证码加载完毕
            }

            @Override
            public void onValidate(String result, String validate, String message) {
                //验证结果，validate不为空则验证成功
                if (!TextUtils.isEmpty(validate)) {
                    // If no listener was registered, the passed check is dropped without any
                    // feedback.
                    if (null != onCaptchaListener) {
                        onCaptchaListener.onSuccess();
                    }
                } else {
                    ToastUtil.show("验证失败");
                }
            }

            @Override
            public void onError(int errorCode, String s) {
                // Errors reach neither the caller's listener nor a toast, so the caller learns
                // nothing of them.
                Log.e("Captcha", "验证出错，错误码:" + errorCode + " 错误信息:" + s);
            }

            @Override
            public void onCancel() {
                //用户主动关闭验证码
            }

            @Override
            public void onClose() {
                //验证码关闭
            }
        };
        // Tapping outside does not close the check, so it ends only by passing, failing, erroring
        // or being cancelled.
        CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                .captchaId("YOUR_CAPTCHA_ID")
                .touchOutsideDisappear(false)
                .listener(listener)
                .build(context);
        captcha = Captcha.getInstance().init(configuration);
    }

    public void show() {
        captcha.validate();
    }

    public void setOnCaptchaListener(OnCaptchaListener onCaptchaListener) {
        this.onCaptchaListener = onCaptchaListener;
    }

    public interface OnCaptchaListener {
        void onSuccess();
    }

}
