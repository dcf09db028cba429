/*
 * Sets or changes the password. The user enters a phone number, requests a code, then submits the
 * code with the new password typed twice. Both requests go through one SimplePresenter, and
 * callBackType tells reqSuccess which reply arrived. A code reply starts a 60 s countdown on the
 * get-code button; any other success shows a toast and closes the screen. The "type" extra only
 * picks the title.
 */
package com.lannovia.familymember.ui.mine.set;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.TimeCount;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.view.ISimpleView;

/**
 * 设置或修改密码：手机验证码加两次新密码。extra "type" 为 1 表示已有密码（修改）。
 */
public class SetPwdActivity extends BaseActivity implements ISimpleView, View.OnClickListener {

    private EditText editPhone;
    private EditText editCode;
    private EditText editPwd;
    private EditText editConfirm;
    private TextView tvGetCode;

    private SimplePresenter simplePresenter;
    private TimeCount mTimeCount;
    /**
     * Set before each request. reqSuccess treats any value other than 1 as the submit.
     */
    private int callBackType; // 回调类型 1 获取验证码 2 提交

    @Override
    public int initLayout() {
        return R.layout.activity_set_pwd;
    }

    @Override
    public void initView() {
        showTitleView(getIntent().getIntExtra("type", 0) == 1 ? "修改密码" : "设置密码");
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        editPwd = findViewById(R.id.edit_pwd);
        editConfirm = findViewById(R.id.edit_confirm);
        tvGetCode = findViewById(R.id.tv_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.btn_next).setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    public void onClick(View view) {
        String phone = editPhone.getText().toString().trim();
        // Both buttons validate the phone first, so an empty or wrongly sized number blocks both
        // the code request and the submit.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (!ValidateUtil.isPhoneLength(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }
        if (view.getId() == R.id.tv_get_code) {
            callBackType = 1;
            showLoadingDialog();
            simplePresenter.getCode(phone, 7);
            return;
        }
        String code = editCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();
        String confirm = editConfirm.getText().toString().trim();
        // The checks run in order and only the first failure is shown. For example, a valid code
        // with "abc" and "abd" as the passwords shows the mismatch message.
        if (TextUtils.isEmpty(code) || !ValidateUtil.isLength(code)) {
            ToastUtil.show("验证码错误");
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.show("请输入新密码");
        } else if (!pwd.equals(confirm)) {
            ToastUtil.show("两次输入的密码不一致");
        } else {
            // setPwd only answers 402 errors to the view, so no loading dialog waits on it
            callBackType = 2;
            // The typed phone is used only for the code request; setPwd receives only the code,
            // pwd and confirm.
            simplePresenter.setPwd(Integer.parseInt(code), pwd, confirm);
        }
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        if (callBackType == 1) {
            // A single timer is reused, so a second code request restarts the same countdown on
            // tvGetCode.
            if (mTimeCount == null) {
                mTimeCount = new TimeCount(60000L, 1000L, tvGetCode);
            }
            mTimeCount.start();
        } else {
            ToastUtil.show("密码设置成功");
            finish();
        }
    }

    @Override
    public void reqError() {
        // Nothing is reset on error, so the user can simply try again.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it stops updating tvGetCode after the screen closes.
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        simplePresenter.detachView(this);
    }
}
