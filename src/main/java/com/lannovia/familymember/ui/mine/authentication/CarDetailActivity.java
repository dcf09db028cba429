/*
 * Shows one vehicle's registration fields in one of two modes: an editable form prefilled from a
 * VehicleBean passed in the intent, or a read-only view loaded from the server by id. The isDetail
 * extra picks the mode in initView, and initPresenter then uses it to decide whether to request
 * the detail. Both the intent bean and a fetched bean are displayed through initData. Submitting
 * checks that every field is non-empty, then sends the text along with the bean's two photos, and
 * on success returns to MyAuthenticationActivity.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.mine.VehicleBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.VehiclePresenter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

public class CarDetailActivity extends BaseActivity implements ISimpleView, IDetailView<VehicleBean> {

    EditText editNumber;
    EditText editType;
    EditText editHolder;
    EditText editAddress;
    EditText editNature;
    EditText editModel;
    EditText editCode;
    EditText editRegister;
    EditText editCertification;
    TextView btnAdd;

    private SimplePresenter simplePresenter;
    private VehiclePresenter vehiclePresenter;
    private VehicleBean vehicleBean;

    /**
     * Set from the intent in initView; true means read-only detail mode, with id as the record to
     * fetch.
     */
    private boolean isDetail;
    private int id;

    @Override
    public int initLayout() {
        return R.layout.activity_car_detail;
    }

    @Override
    public void initView() {
        showTitleView("车辆认证");

        Intent intent = getIntent();
        // A missing extra defaults to false, which selects the form mode that expects a "vehicle"
        // extra.
        isDetail = intent.getBooleanExtra("isDetail", false);
        // 查看详情
        if (isDetail) {
            id = intent.getIntExtra("id", 0);
            editNumber.setEnabled(false);
            editType.setEnabled(false);
            editHolder.setEnabled(false);
            editAddress.setEnabled(false);
            editNature.setEnabled(false);
            editModel.setEnabled(false);
            editCode.setEnabled(false);
            editRegister.setEnabled(false);
            editCertification.setEnabled(false);
            // Hiding the submit button in detail mode means onViewClicked cannot run there, so it
            // never reads vehicleBean, which stays null in this mode.
            btnAdd.setVisibility(View.GONE);
        } else {
            vehicleBean = (VehicleBean) getIntent().getSerializableExtra("vehicle");
            initData(vehicleBean);
        }
    }

    /**
     * Copies the bean's fields into the inputs; each date input is left untouched when its value
     * is null.
     */
    private void initData(VehicleBean bean) {
        editNumber.setText(bean.getLicense_plate());
        editType.setText(bean.getVehicle_type());
        editHolder.setText(bean.getHolder());
        editAddress.setText(bean.getAddress());
        editNature.setText(bean.getUse_nature());
        editModel.setText(bean.getBrand_model());
        editCode.setText(bean.getVehicle_identification_code());

        if (bean.getRegistration_date() != null) {
            String s= bean.getRegistration_date();
            // An 8-character value is split into year, month and day digits, so "12345678" becomes
            // "1234年56月78日"; a value of any other length is shown as is.
            if (s.length() == 8) {
                String y = s.substring(0,4);
                String m = s.substring(4,6);
                String d = s.substring(6,8);
                editRegister.setText(y + "年" + m + "月" + d + "日");
            } else {
                editRegister.setText(s);
            }
        }

        // Uses the same formatting as the registration date.
        if (bean.getCertification_date() != null) {
            String s= bean.getCertification_date();
            if (s.length() == 8) {
                String y = s.substring(0,4);
                String m = s.substring(4,6);
                String d = s.substring(6,8);
                editCertification.setText(y + "年" + m + "月" + d + "日");
            } else {
                editCertification.setText(s);
            }
        }
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
        // Depends on initView having already set isDetail and id; otherwise no detail is
        // requested.
        if (isDetail) {
            vehiclePresenter = new VehiclePresenter(this);
            // getDetailSuccess and getDetailError both dismiss this loading dialog.
            showLoadingDialog();
            vehiclePresenter.vehicleDetail(id);
        }
    }

    /**
     * The trimmed values are checked in form order, and the first empty one is reported by a toast
     * and stops the submit, so each tap shows at most one message.
     */
    public void onViewClicked() {
        String number = editNumber.getText().toString().trim();
        String type = editType.getText().toString().trim();
        String holder = editHolder.getText().toString().trim();
        String address = editAddress.getText().toString().trim();
        String nature = editNature.getText().toString().trim();
        String model = editModel.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        String register = editRegister.getText().toString().trim();
        String certification = editCertification.getText().toString().trim();
        if (TextUtils.isEmpty(number)) {
            ToastUtil.show("请填写车牌号码");
            return;
        }
        if (TextUtils.isEmpty(type)) {
            ToastUtil.show("请填写车辆类型");
            return;
        }
        if (TextUtils.isEmpty(holder)) {
            ToastUtil.show("请填写所有人");
            return;
        }
        if (TextUtils.isEmpty(address)) {
            ToastUtil.show("请填写地址");
            return;
        }
        if (TextUtils.isEmpty(nature)) {
            ToastUtil.show("请填写使用性质");
            return;
        }
        if (TextUtils.isEmpty(model)) {
            ToastUtil.show("请填写品牌型号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtil.show("请填写车辆识别代码");
            return;
        }
        if (TextUtils.isEmpty(register)) {
            ToastUtil.show("请填写注册日期");
            return;
        }
        if (TextUtils.isEmpty(certification)) {
            ToastUtil.show("请填写发证日期");
            return;
        }

        showLoadingDialog();
        // The photos come from the bean received in the intent, not from the inputs, so they are
        // sent unchanged. The dates are sent as displayed text, which after initData may be in the
        // 年月日 form.
        simplePresenter.vehicleSubmit(number, type, holder, address, nature, model, code, register, certification, vehicleBean.getFront_photo(), vehicleBean.getReverse_photo());
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "提交成功", "工作人员将在3个工作日内进行审核", "确 定", new BaseDialog.OneClickListener() {
            @Override
            public void onBtnClick() {
                // CLEAR_TOP brings back an existing MyAuthenticationActivity and closes the
                // screens stacked above it, and this activity then finishes as well.
                startActivity(new Intent(CarDetailActivity.this, MyAuthenticationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(VehicleBean bean) {
        dismissDialog();
        // The inputs stay disabled, so the fetched data can only be viewed.
        initData(bean);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

}
