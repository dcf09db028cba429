/*
 * Deletes the account in three requests through one SimplePresenter, whose single reqSuccess tells
 * the replies apart by callBackType, set just before each request. On open it fetches the bound
 * phone number with logoutFirst into a read-only field. The user then requests a code for that
 * number and, after a confirm dialog, sends the number and code with logoutSecond. On success it
 * disconnects RongIM, clears the token and local preferences, and returns to MainActivity.
 */
package com.lannovia.familymember.ui.mine.set;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.TimeCount;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.view.ISimpleView;

import io.rong.imkit.RongIM;

/**
 * 注销账号：取当前手机号，验证码确认后注销，并清除本地登录
 */
public class DeleteAccountActivity extends BaseActivity implements ISimpleView, View.OnClickListener {

    private EditText editPhone;
    private EditText editCode;
    private TextView tvGetCode;

    private SimplePresenter simplePresenter;
    private TimeCount mTimeCount;
    /**
     * A reply is handled by whatever value this holds when it arrives, so it must be set before
     * each request is sent.
     */
    private int callBackType; // 回调类型 1 获取手机号 2 获取验证码 3 注销

    @Override
    public int initLayout() {
        return R.layout.activity_verify_phone;
    }

    @Override
    public void initView() {
        showTitleView("注销账号");
        editPhone = findViewById(R.id.edit_phone);
        editCode = findViewById(R.id.edit_code);
        tvGetCode = findViewById(R.id.tv_get_code);
        TextView btnNext = findViewById(R.id.btn_next);
        // The number comes only from the server reply, so the field is not editable.
        editPhone.setEnabled(false);
        btnNext.setText("注销账号");
        tvGetCode.setOnClickListener(this);
        btnNext.setOnClickListener(this);
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
        showLoadingDialog();
        callBackType = 1;
        simplePresenter.logoutFirst();
    }

    @Override
    public void onClick(View view) {
        final String phone = editPhone.getText().toString().trim();
        // Until the first reply fills the number, both buttons only show this toast.
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.show("请输入手机号");
            return;
        }
        if (view.getId() == R.id.tv_get_code) {
            callBackType = 2;
            showLoadingDialog();
            simplePresenter.getCode(phone, 7);
            return;
        }
        final String code = editCode.getText().toString().trim();
        // The code is checked before the dialog, so the dialog opens only for a code that passed
        // ValidateUtil.isLength.
        if (TextUtils.isEmpty(code) || !ValidateUtil.isLength(code)) {
            ToastUtil.show("验证码错误");
            return;
        }
        BaseDialog.showTwoBtnDialog(this, R.mipmap.icon_ask, "确认注销账号？", "注销后账号不可恢复", "再想想", "确认",
                new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {
                    }

                    @Override
                    public void onBtnTwoClick() {
                        // The type is set inside the confirm click. Choosing "再想想" sends nothing
                        // and leaves callBackType unchanged.
                        callBackType = 3;
                        showLoadingDialog();
                        simplePresenter.logoutSecond(phone, Integer.parseInt(code));
                    }
                });
    }

    @Override
    public void reqSuccess(String data) {
        dismissDialog();
        switch (callBackType) {
            case 1:
                // The phone number is read from the "data" field of the reply JSON.
                editPhone.setText(JsonUtil.getFieldStringValue(data, "data"));
                break;
            case 2:
                // A single timer is reused, so each new code request restarts the same 60 s
                // countdown, ticking every 1 s on tvGetCode.
                if (mTimeCount == null) {
                    mTimeCount = new TimeCount(60000L, 1000L, tvGetCode);
                }
                mTimeCount.start();
                break;
            case 3:
                // The IM connection, RONG_ID, token and preferences are all cleared before
                // navigating, so nothing from the deleted account remains when MainActivity comes
                // up.
                RongIM.getInstance().disconnect();
                Constant.RONG_ID = "";
                MyApplication.getInstance().getUserInfo().setToken("");
                SpUtil.clearData();
                ToastUtil.show("账号已注销");
                // CLEAR_TOP with SINGLE_TOP reuses the MainActivity already on the stack and
                // closes the screens above it.
                startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
                finish();
                break;
        }
    }

    @Override
    public void reqError() {
        // Only the dialog is closed. A failed code request starts no countdown, so the user can
        // tap again.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        // The countdown is cancelled so it stops updating tvGetCode after the screen is gone.
        if (null != mTimeCount) {
            mTimeCount.cancel();
        }
        super.onDestroy();
        simplePresenter.detachView(this);
    }
}
