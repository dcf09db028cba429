/*
 * Shows the account-and-security screen and handles binding and unbinding WeChat and Alipay
 * accounts. Each onResume loads the account summary through AccountHomePresenter. getDetailSuccess
 * turns that summary into the bound flags and row labels. A tap on a bind row either confirms an
 * unbind or starts authorization: WeChat goes through the Umeng share API and umAuthListener, and
 * Alipay fetches auth info from the server, runs AuthTask on a worker thread and finishes in
 * mHandler. The shared callBackType field tells reqSuccess which SimplePresenter request just
 * returned, so it is set before each request.
 */
package com.lannovia.familymember.ui.mine.set;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.AuthTask;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.login.AuthResult;
import com.lannovia.familymember.model.bean.mine.AccountHomeBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.AccountHomePresenter;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import butterknife.OnClick;

public class SecurityActivity extends BaseActivity implements IDetailView<AccountHomeBean>, ISimpleView {
    TextView tvWechatBind;
    TextView tvAlipayBind;
    TextView tvWechat;
    TextView tvAlipay;
    TextView btnSetPwd;
    private AccountHomePresenter accountHomePresenter;
    private SimplePresenter simplePresenter;
    private UMShareAPI umShareAPI;
    private UMShareConfig config;
    /**
     * Last account summary received; it stays null until the first load succeeds, so until then
     * the password button does nothing.
     */
    private AccountHomeBean detail;
    /**
     * Selects what reqSuccess does: 1 means the response holds Alipay auth info for AuthTask, and
     * 2 means a bind or unbind finished and the summary must be reloaded. Any other value makes
     * reqSuccess do nothing.
     */
    private int callBackType;
    /**
     * Mirror the server flags from the last summary and decide on each tap whether it unbinds or
     * binds.
     */
    private boolean isWechatBind, isAlipayBind;

    @Override
    public int initLayout() {
        return R.layout.activity_security;
    }

    @Override
    public void initView() {
        showTitleView("账号与安全");
        umShareAPI = UMShareAPI.get(this);
        config = new UMShareConfig();
        // This config is applied to umShareAPI only right before a WeChat getPlatformInfo call.
        config.isNeedAuthOnGetUserInfo(true);
    }

    @Override
    public void initPresenter() {
        accountHomePresenter = new AccountHomePresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume keeps the labels current after returning from the password,
        // phone or delete screens; getDetailSuccess or getDetailError closes the dialog shown
        // here.
        super.onResume();
        showLoadingDialog();
        accountHomePresenter.accountHome();
    }

    @OnClick({R.id.btn_set_pwd, R.id.tv_wechat_bind, R.id.tv_alipay_bind, R.id.btn_replace, R.id.btn_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_set_pwd:
                if (detail == null) {
                    break;
                }
                // Passes is_password as the "type" extra, so SetPwdActivity receives 1 when a
                // password already exists.
                startActivity(new Intent(this, SetPwdActivity.class).putExtra("type", detail.getIs_password()));
                break;
            case R.id.tv_wechat_bind:
                if (isWechatBind) {
                    BaseDialog.showTwoBtnDialog(this, R.mipmap.icon_ask, "确认解除绑定？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnTwoClick() {
                            callBackType = 2;
                            showLoadingDialog();
                            // 1 identifies WeChat here and in accountBind, and 2 identifies
                            // Alipay; callBackType 2 makes the success path reload the summary,
                            // which also closes the loading dialog.
                            simplePresenter.cancelBind(1);
                        }

                        @Override
                        public void onBtnOneClick() {
                        }
                    });
                } else {
                    // The loading dialog opened here is closed by onError or onCancel, or, after
                    // onComplete binds, by the summary reload.
                    if (umShareAPI.isInstall(SecurityActivity.this, SHARE_MEDIA.WEIXIN)) {
                        showLoadingDialog();
                        umShareAPI.setShareConfig(config);
                        umShareAPI.getPlatformInfo(SecurityActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                    } else {
                        ToastUtil.show("您还未安装微信");
                    }
                }
                break;
            case R.id.tv_alipay_bind:
                if (isAlipayBind) {
                    BaseDialog.showTwoBtnDialog(this, R.mipmap.icon_ask, "确认解除绑定？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                        @Override
                        public void onBtnTwoClick() {
                            callBackType = 2;
                            showLoadingDialog();
                            simplePresenter.cancelBind(2);
                        }

                        @Override
                        public void onBtnOneClick() {
                        }
                    });
                } else {
                    // First step of the Alipay flow: the server's answer to getAuthInfo arrives in
                    // reqSuccess case 1.
                    callBackType = 1;
                    showLoadingDialog();
                    simplePresenter.getAuthInfo();
                }
                break;
            case R.id.btn_replace:
                startActivity(new Intent(this, ReplacePhoneActivity.class));
                break;
            case R.id.btn_delete:
                startActivity(new Intent(this, DeleteAccountActivity.class));
                break;
        }
    }

    @Override
    public void getDetailSuccess(AccountHomeBean bean) {
        dismissDialog();
        detail = bean;
        // Only a flag value of exactly 1 counts as bound. For example, wechat_unionid 0 and
        // alipay_id 1 give an unbound WeChat row in color_696969 and a bound Alipay row in
        // color_858585 with the Alipay nickname in parentheses.
        isWechatBind = bean.getWechat_unionid() == 1;
        isAlipayBind = bean.getAlipay_id() == 1;
        btnSetPwd.setText(bean.getIs_password() == 1 ? "修改密码" : "设置密码");
        tvWechatBind.setTextColor(getResources().getColor(isWechatBind ? R.color.color_858585 : R.color.color_696969));
        tvWechatBind.setText(isWechatBind ? "已绑定" : "未绑定");
        tvAlipayBind.setTextColor(getResources().getColor(isAlipayBind ? R.color.color_858585 : R.color.color_696969));
        tvAlipayBind.setText(isAlipayBind ? "已绑定" : "未绑定");
        tvWechat.setText(isWechatBind ? ("微信绑定（" + bean.getWechat_nickname() + "）") : "微信绑定");
        tvAlipay.setText(isAlipayBind ? ("支付宝绑定（" + bean.getAli_nickname() + "）") : "支付宝绑定");
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String json) {
        switch (callBackType) {
            case 1:
                // The loading dialog is closed before AuthTask opens its own UI.
                dismissDialog();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // authV2 blocks until the user finishes in Alipay, so it runs on this new
                        // thread, using the string taken from the response's data field.
                        AuthTask authTask = new AuthTask(SecurityActivity.this);
                        Map<String, String> result = authTask.authV2(JsonUtil.getFieldStringValue(json, "data"), true);
                        // only the keys are logged, the values carry the auth code
                        for (String key : result.keySet()) {
                            Log.d("authThread", key);
                        }
                        // The result map goes through mHandler so the follow-up runs on the thread
                        // that created the handler, here the main thread.
                        Message msg = new Message();
                        msg.obj = result;
                        mHandler.sendMessage(msg);
                    }
                }).start();
                break;
            case 2:
                // Both a bind and an unbind end here; the reload refreshes the rows and closes the
                // loading dialog.
                accountHomePresenter.accountHome();
                break;
        }
    }

    @Override
    public void reqError() {
        // callBackType keeps its value; the next request sets it again before it is sent.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        accountHomePresenter.detachView(this);
        simplePresenter.detachView(this);
    }

    /**
     * 支付宝授权回调
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only the Alipay thread sends messages to this handler, so obj is the authV2 result
            // map.
            Map<String, String> result = (Map<String, String>) msg.obj;
            AuthResult authResult = new AuthResult(result, true);
            // Both checks must pass: status "9000" with code "200" sends the auth code to the
            // server as an Alipay bind, and any other pair only shows the failure toast.
            if (TextUtils.equals(authResult.getResultStatus(), "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                callBackType = 2;
                showLoadingDialog();
                simplePresenter.accountBind(2, authResult.getAuthCode(), "");
            } else {
                // 其他状态值则为授权失败
                ToastUtil.show("授权失败");
            }
        }
    };

    /**
     * 微信授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            // The "uid" and "name" entries of the WeChat profile map are sent as the openid and
            // nickname; the loading dialog stays open until the reload after a successful bind or
            // until reqError.
            String openid = map.get("uid");
            String nickName = map.get("name");
            callBackType = 2;
            simplePresenter.accountBind(1, openid, nickName);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            dismissDialog();
            ToastUtil.show("授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            dismissDialog();
            ToastUtil.show("授权取消");
        }
    };
}
