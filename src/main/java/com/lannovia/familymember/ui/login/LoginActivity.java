/*
 * One screen runs five modes: code login, password login, registration, password reset and WeChat
 * phone binding. setMode switches which inputs show, and onClick checks the phone and then the
 * code or password before calling the presenter method for the current mode. A captcha in
 * CodeDialog has to pass before a code is sent. getDetailSuccess takes a LoginBean and either
 * moves to bind mode when the token is empty, or stores the login, connects RongCloud and closes.
 * reqSuccess uses callBackType to tell a sent code apart from a password reset.
 */
package com.lannovia.familymember.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.login.LoginPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.TimeCount;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.CodeDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 登录：SMS code or password login, registration, password reset and WeChat sign-in (binding a
 * phone the first time). A login is stored, connects the IM and closes this screen.
 */
public class LoginActivity extends BaseActivity implements IDetailView<LoginBean>, ISimpleView,
        View.OnClickListener {
    /**
     * The mode values index the titles and actions arrays in setMode, and mode + 1 is sent as the
     * code type, so the order 0 to 4 must be kept.
     */
    private static final int MODE_CODE = 0;
    private static final int MODE_PWD = 1;
    private static final int MODE_REGISTER = 2;
    private static final int MODE_FORGET = 3;
    private static final int MODE_BIND = 4;
    /** The third-party account type of WeChat, as api/set/account-bind uses it. */
    private static final String TYPE_WECHAT = "1";

    private EditText editPhone;
    private EditText editCode;
    private EditText editPwd;
    private TextView tvGetCode;
    private TextView tvTabCode;
    private TextView tvTabPwd;
    private TextView btnLogin;
    private View layoutTabs;
    private View layoutCode;
    private View layoutLinks;

    private LoginPresenter loginPresenter;
    private SimplePresenter simplePresenter;
    private CodeDialog codeDialog;
    private TimeCount mTimeCount;
    private UMShareAPI umShareAPI;
    /**
     * Starts in code login and is changed only through setMode.
     */
    private int mode = MODE_CODE;
    /** 1: a code was sent, 2: a password reset answered. */
    private int callBackType;
    /**
     * Filled by the WeChat authorization and used again by bindPhone in MODE_BIND, so these values
     * must outlast the switch to bind mode.
     */
    private String wxOpenId;
    private String wxNickname;
    private String wxAvatar;

    @Override
    public int initLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_pwd);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvTabCode = findViewById(R.id.tv_tab_code);
        tvTabPwd = findViewById(R.id.tv_tab_pwd);
        btnLogin = findViewById(R.id.btn_login);
        layoutTabs = findViewById(R.id.layout_tabs);
        layoutCode = findViewById(R.id.layout_code);
        layoutLinks = findViewById(R.id.layout_links);
        // All seven clickable views share onClick, which tells them apart by id.
        for (View v : new View[]{tvGetCode, tvTabCode, tvTabPwd, btnLogin, findViewById(R.id.tv_register),
                findViewById(R.id.tv_forget), findViewById(R.id.tv_wechat)}) {
            v.setOnClickListener(this);
        }
        umShareAPI = UMShareAPI.get(this);
        // The captcha guards sending a code; passing it sends the code.
        codeDialog = new CodeDialog(this);
        codeDialog.setOnCaptchaListener(new CodeDialog.OnCaptchaListener() {
            @Override
            public void onSuccess() {
                callBackType = 1;
                showLoadingDialog();
                // The code type is mode + 1, so it is 1 in MODE_CODE, 3 in MODE_REGISTER and 5 in
                // MODE_BIND. The phone is read again at this point, when the captcha passes.
                simplePresenter.getCode(editPhone.getText().toString().trim(), mode + 1);
            }
        });
        // Must run after every view has been found, since setMode touches them.
        setMode(MODE_CODE);
    }

    @Override
    public void initPresenter() {
        loginPresenter = new LoginPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    /**
     * The title and action arrays are indexed by mode, so mode must be 0 to 4. Tabs and links show
     * only in the two login modes, the code row hides only in password login, and the password
     * field shows in password login and reset. Clearing code and password keeps input typed in one
     * mode from being sent in another; the phone number is kept.
     */
    private void setMode(int mode) {
        this.mode = mode;
        boolean login = mode == MODE_CODE || mode == MODE_PWD;
        String[] titles = {"登录", "登录", "注册", "忘记密码", "绑定手机号"};
        String[] actions = {"登录", "登录", "注册", "重置密码", "绑定并登录"};
        showTitleView(titles[mode]);
        btnLogin.setText(actions[mode]);
        layoutTabs.setVisibility(login ? View.VISIBLE : View.GONE);
        layoutLinks.setVisibility(login ? View.VISIBLE : View.GONE);
        layoutCode.setVisibility(mode == MODE_PWD ? View.GONE : View.VISIBLE);
        editPwd.setVisibility(mode == MODE_PWD || mode == MODE_FORGET ? View.VISIBLE : View.GONE);
        editPwd.setHint(mode == MODE_FORGET ? "请输入新密码" : "请输入密码");
        int on = getResources().getColor(R.color.color_ff416c);
        int off = getResources().getColor(R.color.color_333333);
        tvTabCode.setTextColor(mode == MODE_CODE ? on : off);
        tvTabPwd.setTextColor(mode == MODE_PWD ? on : off);
        editCode.setText("");
        editPwd.setText("");
    }

    @Override
    public void onClick(View v) {
        // Clicks on a tab, a link or WeChat need no phone and return here; only tv_get_code and
        // btn_login fall through to the checks below.
        switch (v.getId()) {
            case R.id.tv_tab_code:
                setMode(MODE_CODE);
                return;
            case R.id.tv_tab_pwd:
                setMode(MODE_PWD);
                return;
            case R.id.tv_register:
                setMode(MODE_REGISTER);
                return;
            case R.id.tv_forget:
                setMode(MODE_FORGET);
                return;
            case R.id.tv_wechat:
                wechatLogin();
                return;
        }
        String phone = editPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!ValidateUtil.isPhoneLength(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }
        // Asking for a code needs only a valid phone; the captcha dialog's success callback sends
        // it.
        if (v.getId() == R.id.tv_get_code) {
            codeDialog.show();
            return;
        }
        String code = editCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        // Password login only checks that a password was entered. Every other mode needs a code
        // that passes ValidateUtil.isLength, and reset also needs the new password. Registration
        // and binding send no password.
        if (mode == MODE_PWD) {
            if (TextUtils.isEmpty(pwd)) {
                ToastUtil.show("请输入密码");
                return;
            }
        } else if (!ValidateUtil.isLength(code)) {
            ToastUtil.show("验证码错误");
            return;
        } else if (mode == MODE_FORGET && TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入新密码");
            return;
        }
        // Closed by getDetailSuccess or getDetailError for loginPresenter calls, and by reqSuccess
        // or reqError for simplePresenter calls.
        showLoadingDialog();
        switch (mode) {
            case MODE_CODE:
                loginPresenter.codeLogin(phone, code);
                break;
            case MODE_PWD:
                loginPresenter.pwdLogin(phone, pwd);
                break;
            case MODE_REGISTER:
                loginPresenter.register(phone, code);
                break;
            case MODE_FORGET:
                // Marks the coming reqSuccess as the reset answer rather than a sent code.
                callBackType = 2;
                simplePresenter.forgetPwd(phone, code, pwd);
                break;
            // Only MODE_BIND reaches this branch, which getDetailSuccess enters when bindStatus
            // returns no token.
            default:
                // Arguments in LoginService.bindPhone's field order: type, id, avatar, nickname, phone, code.
                loginPresenter.bindPhone(TYPE_WECHAT, wxOpenId, wxAvatar, wxNickname, phone, code);
                break;
        }
    }

    private void wechatLogin() {
        // Authorization is not started when WeChat is not installed.
        if (!umShareAPI.isInstall(this, SHARE_MEDIA.WEIXIN)) {
            ToastUtil.show("您还未安装微信");
            return;
        }
        showLoadingDialog();
        UMShareConfig config = new UMShareConfig();
        // Turns on authorization when user info is fetched, before getPlatformInfo runs.
        config.isNeedAuthOnGetUserInfo(true);
        umShareAPI.setShareConfig(config);
        umShareAPI.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // The loading dialog stays up; getDetailSuccess or getDetailError closes it once
                // bindStatus answers.
                wxOpenId = map.get("uid");
                wxNickname = map.get("name");
                wxAvatar = map.get("iconurl");
                // Arguments in LoginService.bindStatus's field order: type, id, avatar, nickname.
                loginPresenter.bindStatus(TYPE_WECHAT, wxOpenId, wxAvatar, wxNickname);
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
        });
    }

    @Override
    public void getDetailSuccess(LoginBean bean) {
        dismissDialog();
        // Only the WeChat bind status answers without a token: the account has no phone yet.
        if (TextUtils.isEmpty(bean.getToken())) {
            setMode(MODE_BIND);
            ToastUtil.show("请绑定手机号");
            return;
        }
        // The login is stored before the IM connects. finish does not wait for onRongSuccess,
        // which sets Constant.RONG_ID later.
        MyApplication.getInstance().setLoginInfo(bean);
        RongCloud.connect(bean.getRongyun_token(), new RongCloud.OnRongIMListener() {
            @Override
            public void onRongSuccess(String rongId) {
                Constant.RONG_ID = rongId;
            }
        });
        // The extension module is chosen from the user type in the login reply.
        MyApplication.getInstance().setMyExtensionModule(bean.getUser_type());
        ToastUtil.show("登录成功");
        finish();
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        // For a sent code, a 60-second countdown starts on tvGetCode and ticks once per second.
        // The TimeCount is made once and restarted on later sends.
        if (callBackType == 1) {
            if (mTimeCount == null) {
                mTimeCount = new TimeCount(60000L, 1000L, tvGetCode);
            }
            mTimeCount.start();
            ToastUtil.show("验证码已发送");
        } else if (JsonUtil.isSuccess(data)) {
            // forgetPwd also reports failures here, with the server's reply.
            String phone = editPhone.getText().toString();
            // After a successful reset the screen goes to password login with the same phone, so
            // the user can sign in with the new password.
            setMode(MODE_PWD);
            editPhone.setText(phone);
            ToastUtil.show("密码重置成功，请登录");
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void onBackPressed() {
        // Back from register, reset or bind returns to code login instead of closing; only the two
        // login modes close the screen.
        if (mode != MODE_CODE && mode != MODE_PWD) {
            setMode(MODE_CODE);
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on so UMShareAPI can deliver the WeChat authorization callback.
        umShareAPI.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from updating tvGetCode after the activity is destroyed.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        // Both presenters are detached from this view.
        loginPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
