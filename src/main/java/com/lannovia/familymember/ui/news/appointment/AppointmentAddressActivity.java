/*
 * Lets the user type a meeting place name and its address. On open it starts one location fix,
 * which fills the address field with the located street address if the field is still empty. The
 * title-bar button requires both fields and returns them as "name" and "addressName" with
 * RESULT_OK, plus an empty "address".
 */
package com.lannovia.familymember.ui.news.appointment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.utils.ToastUtil;

/**
 * 约会地点: a place name and its address, the address filled in from the current location. Returns
 * "name" (the place), "addressName" (its address) and "address" (its coordinates; none known here).
 */
public class AppointmentAddressActivity extends BaseActivity {
    private EditText etName;
    private EditText etAddress;
    private LocationClient locationClient;

    @Override
    public int initLayout() {
        return R.layout.activity_appointment_address;
    }

    @Override
    public void initView() {
        showTitleView("约会地点");
        etName = findViewById(R.id.et_name);
        etAddress = findViewById(R.id.et_address);
        setTitleRightText("确定");
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = etName.getText().toString().trim();
                String address = etAddress.getText().toString().trim();
                // Both fields are trimmed first, so text made only of spaces counts as empty.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(address)) {
                    ToastUtil.show("请填写约会地点");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("name", name).putExtra("addressName", address)
                        .putExtra("address", ""));
                finish();
            }
        });
    }

    @Override
    public void initPresenter() {
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // The client is stopped after the first result, since only one fix is wanted.
                locationClient.stop();
                // The empty-field check keeps any address the user typed before the fix arrived.
                if (!TextUtils.isEmpty(location.getAddrStr()) && etAddress.length() == 0) {
                    etAddress.setText(location.getAddrStr());
                }
            }
        });
        locationClient.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopped again here in case the screen closes before any fix came.
        locationClient.stop();
    }
}
