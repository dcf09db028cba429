/*
 * Screen that gathers an invitation text, a time and a place, then sends them through
 * SimplePresenter for the user id passed in the launching intent. The time comes from a wheel
 * dialog that is built on first use and formatted as yyyy-MM-dd HH:mm. The place comes back from
 * AppointmentAddressActivity through onActivityResult. The title bar's right-hand text sends the
 * invitation, and the presenter answers through reqSuccess or reqError. Both of those close the
 * loading dialog.
 */
package com.lannovia.familymember.ui.news.appointment;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.DateUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.wheel.TimeSelectDialog;

import java.util.Date;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 邀请Ta约会界面
 *
 */

public class InviteAppointmentActivity extends BaseActivity implements ISimpleView {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_choose_time)
    TextView tvChooseTime;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    private SimplePresenter simplePresenter;
    private TimeSelectDialog timeSelectDialog;
    /**
     * Each of these starts empty, so the send check treats it as missing until the user picks a
     * value.
     */
    private String time = "";
    private String address = "";
    private String addressName = "";

    @Override
    public int initLayout() {
        return R.layout.activity_invite_appointment;
    }

    @Override
    public void initView() {
        // Defaults to 0 when the intent has no user_id extra, and the send listener below captures
        // this value.
        int user_id = getIntent().getIntExtra("user_id", 0);

        showTitleView("邀请Ta约会");
        setTitleRightText("发送");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString().trim();
                // Only content, time and addressName must be non-empty; address is not checked.
                // Content is trimmed first, so text made only of spaces counts as empty.
                if (!TextUtils.isEmpty(content) && !TextUtils.isEmpty(time) && !TextUtils.isEmpty(addressName)) {
                    showLoadingDialog();
                    // The loading dialog shown just above stays open until reqSuccess or reqError
                    // dismisses it.
                    simplePresenter.appointmentInvite(user_id, content, time, addressName, address);
                } else {
                    ToastUtil.show("请填写完整");
                }
            }
        });

        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 300, e.g. 12 typed characters display as 12/300.
                // This line only displays the count.
                tvNumber.setText(etContent.length() + "/300");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }

    @OnClick({R.id.btn_choose_address, R.id.tv_choose_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_choose_time:
                // Built on the first tap and reused after that, so the listener set in
                // initTimeSelectDialog is attached once.
                if (timeSelectDialog == null) {
                    this.initTimeSelectDialog();
                }
                timeSelectDialog.show();
                break;
            case R.id.btn_choose_address:
                // onActivityResult does not check request code 1000, so any OK result is read as
                // an address pick.
                startActivityForResult(new Intent(this, AppointmentAddressActivity.class), 1000);
                break;
        }
    }

    private void initTimeSelectDialog() {
        timeSelectDialog = new TimeSelectDialog(this, true, true, 3);
        timeSelectDialog.setOnSelectListener(new TimeSelectDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The same formatted string is displayed and later passed to appointmentInvite, so
                // this pattern fixes the time format that is sent.
                time = DateUtil.dateToString(date, "yyyy-MM-dd HH:mm");
                tvChooseTime.setText(time);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns here, leaving any earlier address, addressName and labels
        // unchanged.
        if (resultCode != RESULT_OK)
            return;
        String name = data.getStringExtra("name");
        address = data.getStringExtra("address");
        addressName = data.getStringExtra("addressName");
        // name is only displayed, while address and addressName are kept for sending. The label
        // switches to dark bold text, and the address line is made visible.
        tvName.setText(name);
        tvName.setTextColor(getResources().getColor(R.color.color_333333));
        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tvAddress.setVisibility(View.VISIBLE);
        tvAddress.setText(addressName);
    }

    @Override
    public void reqSuccess(String message) {
        dismissDialog();
        ToastUtil.show("发送邀请成功");
        // Closes the screen once the invitation is sent.
        onBackPressed();
    }

    @Override
    public void reqError() {
        // No message is shown on failure, and the entered values stay in place for another try.
        dismissDialog();
    }
}
