/*
 * Second step of changing the account phone: the user types a new number, requests a code for it
 * and submits both. Both buttons go through onViewClicked, which validates the number first and
 * records in callBackType which request is in flight. reqSuccess uses that value either to start
 * the resend countdown or to confirm the change and return to SecurityActivity.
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
import com.lannovia.familymember.utils.TimeCount;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.view.ISimpleView;

public class ReplaceNewPhoneActivity extends BaseActivity implements ISimpleView {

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
     * Set just before each request and read in reqSuccess to choose the follow-up for that
     * request.
     */
    private int callBackType; // 回调类型 1 获取验证码 2 提交

    @Override
    public void initView() {
        showTitleView("验证手机号");

        // The layout is shared with ReplacePhoneActivity, so this step sets its own hint and
        // button text.
        editPhone.setHint("请输入新手机号");
        btnNext.setText("确 认");
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }

    @OnClick({R.id.tv_get_code, R.id.btn_next})
    public void onViewClicked(View view) {
        // The number is checked for both buttons, so submitting also requires a valid new number
        // in the field.
        String phone = editPhone.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }

        if (!ValidateUtil.isPhoneLength(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }

        switch (view.getId()) {
            case R.id.btn_next:
                String code = editCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    ToastUtil.show("验证码不能为空");
                    return;
                }
                if (!ValidateUtil.isLength(code)) {
                    ToastUtil.show("验证码错误");
                    return;
                }

                callBackType = 2;
                showLoadingDialog();
                // The code has passed ValidateUtil.isLength; it is sent as an int together with
                // the new number.
                simplePresenter.replacePhoneThird(phone,Integer.parseInt(code));
                break;
            case R.id.tv_get_code:
                callBackType = 1;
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
                // The countdown is created on the first successful code request and restarted on
                // later ones. It drives tvGetCode for 60000 ms in 1000 ms steps.
                if (null == mTimeCount) {
                    mTimeCount = new TimeCount(60000L, 1000L, tvGetCode);
                }
                mTimeCount.start();
                break;
            case 2:
                ToastUtil.show("更换成功");
                // With CLEAR_TOP, an existing SecurityActivity in the task is brought back and the
                // activities above it, this one included, are finished.
                startActivity(new Intent(this, SecurityActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                break;
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // Cancel the countdown so it stops updating tvGetCode once the screen is gone.
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_verify_phone;
    }
}
