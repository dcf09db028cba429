/*
 * First step of changing the account phone. It loads the current number into a read-only field,
 * sends a code to that number and checks the entered code before opening ReplaceNewPhoneActivity.
 * callBackType tracks which of the three requests is pending, so reqSuccess can fill in the
 * number, start the resend countdown or move on.
 */
package com.lannovia.familymember.ui.mine.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.TimeCount;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.view.ISimpleView;

public class ReplacePhoneActivity extends BaseActivity implements ISimpleView {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_code)
    EditText editCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.btn_next)
    TextView btnNext;

    private SimplePresenter simplePresenter;
    private TimeCount mTimeCount;
    /**
     * Starts as 1 because initPresenter issues the number lookup before any click can happen.
     */
    private int callBackType; // 回调类型 1获取旧手机号 2 获取验证码 3 提交

    @Override
    public void initView() {
        showTitleView("验证手机号");

        // The number is filled in from the server reply, so the user cannot edit it.
        editPhone.setEnabled(false);
        btnNext.setText("下一步");
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
        // The lookup runs as soon as the presenter exists; its reply fills editPhone.
        showLoadingDialog();
        callBackType = 1;
        simplePresenter.replacePhoneFirst();
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Submitting checks only the code; the number is not sent with it.
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                if (!ValidateUtil.isLength(code)) {
                    ToastUtil.show("验证码错误");
                    return;
                }

                callBackType = 3;
                showLoadingDialog();
                simplePresenter.replacePhoneSecond(Integer.parseInt(code));
                break;
            case R.id.tv_get_code:
                // The field is still empty if the lookup failed or has not answered yet, and this
                // check catches that.
                String phone = editPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.show("请输入手机号");
                    return;
                }

                if (!ValidateUtil.isPhoneLength(phone)){
                    ToastUtil.show("手机号格式错误");
                    return;
                }

                callBackType = 2;
                showLoadingDialog();
                simplePresenter.getCode(phone, 7);
                break;
        }
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        switch (callBackType) {
            case 1:
                // The current number is read from the response's "data" field.
                String phone = JsonUtil.getFieldStringValue(data, "data");
                editPhone.setText(phone);
                break;
            case 2:
                // Created on the first successful code request and restarted on later ones,
                // counting 60000 ms in 1000 ms steps on tvGetCode.
                if (null == mTimeCount) {
                    mTimeCount = new TimeCount(60000L, 1000L, tvGetCode);
                }
                mTimeCount.start();
                break;
            case 3:
                // No flags are set, so this screen stays in the back stack beneath the next step.
                startActivity(new Intent(this,ReplaceNewPhoneActivity.class));
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled before teardown; the presenter is detached after
        // super.onDestroy.
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        simplePresenter.detachView(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_verify_phone;
    }
}
