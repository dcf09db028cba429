// Stand-in for NetEase's CaptchaListener (NetEase captcha SDK, not served).
package com.netease.nis.captcha;

public interface CaptchaListener {
    void onReady();

    void onValidate(String result, String validate, String message);

    void onError(int code, String msg);

    void onCancel();

    void onClose();
}
