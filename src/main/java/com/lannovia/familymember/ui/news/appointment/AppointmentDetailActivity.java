/*
 * Shows a date fetched by its "id" and "type" extras, showing the "name" extra until the server's
 * nickname arrives. When status is 1 a sign-in button appears. Tapping it restarts the location
 * client, and the first fix with an address is sent with appointmentSign. A successful sign-in
 * reloads the detail, so the new status and button visibility appear. The loading dialog stays up
 * from the tap until the reload returns or a step fails.
 */
package com.lannovia.familymember.ui.news.appointment;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.news.AppointmentDetailBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.news.AppointmentDetailPresenter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

/**
 * 约会详情 (extras "id", "type" and "name"): the other user, content, time and place; a going-on date
 * (status 1) can be checked in at the current location (status 3 once done).
 */
public class AppointmentDetailActivity extends BaseActivity implements IDetailView<AppointmentDetailBean>, ISimpleView {
    /**
     * Indexed directly by status, so statuses must lie from 0 to 3. For example, status 2 shows
     * "已拒绝".
     */
    private static final String[] STATUS = {"待回复", "进行中", "已拒绝", "已签到"};
    private int id, type;
    private AppointmentDetailPresenter detailPresenter;
    private SimplePresenter simplePresenter;
    private LocationClient locationClient;
    private TextView btnSign;

    @Override
    public int initLayout() {
        return R.layout.activity_appointment_detail;
    }

    @Override
    public void initView() {
        // Both values default to 0 when the extra is missing. initPresenter reads them, so
        // initView must run first.
        id = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        showTitleView("约会详情");
        ((TextView) findViewById(R.id.tv_name)).setText(getIntent().getStringExtra("name"));
        btnSign = findViewById(R.id.btn_sign);
        btnSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                // Uses restart rather than start, so each tap asks for a fresh fix even after the
                // listener has stopped the client.
                locationClient.restart();
            }
        });
        // Created here, before any tap, so the button handler always finds the client.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setIsNeedLocationDescribe(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                // Stopped after one result, so each tap sends at most one sign request.
                locationClient.stop();
                if (TextUtils.isEmpty(location.getAddrStr())) {
                    dismissDialog();
                    ToastUtil.show("定位失败");
                    return;
                }
                // The place is the street address with the location description appended directly,
                // with no separator, when there is one.
                String place = location.getAddrStr() + (location.getLocationDescribe() == null ? "" : location.getLocationDescribe());
                simplePresenter.appointmentSign(id, type, place);
            }
        });
    }

    @Override
    public void initPresenter() {
        detailPresenter = new AppointmentDetailPresenter(this);
        simplePresenter = new SimplePresenter(this);
        showLoadingDialog();
        detailPresenter.appointmentDetail(id, type);
    }

    @Override
    public void getDetailSuccess(AppointmentDetailBean bean) {
        dismissDialog();
        ImageManager.loadUrlImage((ImageView) findViewById(R.id.iv_header), bean.getAvatar());
        ((TextView) findViewById(R.id.tv_name)).setText(bean.getNickname());
        ((TextView) findViewById(R.id.tv_status)).setText(STATUS[bean.getStatus()]);
        ((TextView) findViewById(R.id.tv_content)).setText(bean.getContent());
        ((TextView) findViewById(R.id.tv_time)).setText(bean.getDate_time());
        ((TextView) findViewById(R.id.tv_address)).setText(bean.getAddress());
        // The button shows only for status 1, the going-on state.
        btnSign.setVisibility(bean.getStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String data) {
        // The dialog stays up through the reload; getDetailSuccess or getDetailError closes it.
        ToastUtil.show("签到成功");
        detailPresenter.appointmentDetail(id, type);
    }

    @Override
    public void reqError() {
        // A failed sign-in closes the dialog and leaves the button visible for another try.
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops any fix still pending when the screen closes.
        locationClient.stop();
    }
}
