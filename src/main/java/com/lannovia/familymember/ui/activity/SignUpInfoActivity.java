/*
 * Loads the activity named by the "id" extra and shows its cover, title and price, then collects
 * the applicant's name and phone. Submitting validates both and creates the order. The stored
 * price then decides whether to open PayActivity with the returned order number or the sign-up
 * list. The two presenters report back through getDetailSuccess/getDetailError and
 * reqSuccess/reqError.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.activty.ActivityOrderBean;
import com.lannovia.familymember.presenter.activity.ActivityOrderPresenter;
import com.lannovia.familymember.presenter.order.OrderPresenter;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ValidateUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

/**
 * 报名信息: the activity to sign up for (extra "id") and the applicant's name and phone. Submitting
 * creates the order; a paid activity then goes on to PayActivity with the order number, a free one
 * to the sign-up list.
 */
public class SignUpInfoActivity extends BaseActivity implements IDetailView<ActivityOrderBean>, ISimpleView {

    /**
     * resource_type of an activity order.
     */
    private static final int RESOURCE_ACTIVITY = 1;

    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;

    /**
     * 0 when the "id" extra is absent, and that 0 is still sent to both requests.
     */
    private int id;
    /**
     * Stays 0 until the details load, and 0 is the same value a free activity has.
     */
    private int price;
    private ActivityOrderPresenter activityOrderPresenter;
    private OrderPresenter orderPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_sign_up_info;
    }

    @Override
    public void initView() {
        showTitleView("报名信息");
    }

    @Override
    public void initPresenter() {
        // The id is read before the presenters are made, so both requests use it.
        id = getIntent().getIntExtra("id", 0);
        activityOrderPresenter = new ActivityOrderPresenter(this);
        orderPresenter = new OrderPresenter(this);
        // The loading dialog stays up until getDetailSuccess or getDetailError closes it.
        showLoadingDialog();
        activityOrderPresenter.getActivityOrder(id);
    }

    @OnClick(R.id.btn_submit)
    public void onViewClicked() {
        String name = editName.getText().toString().trim();
        String phone = editPhone.getText().toString().trim();
        // The name is checked before the phone, so only the first problem is shown.
        if (TextUtils.isEmpty(name)) {
            ToastUtil.show("请输入报名人姓名");
            return;
        }
        // Only the phone's length is checked here, after surrounding spaces are trimmed.
        if (!ValidateUtil.isPhoneLength(phone)) {
            ToastUtil.show("手机号格式错误");
            return;
        }
        showLoadingDialog();
        // The order is created for the activity id with resource type 1, the trimmed name and the
        // trimmed phone.
        orderPresenter.submitOrder(id, RESOURCE_ACTIVITY, name, phone);
    }

    @Override
    public void getDetailSuccess(ActivityOrderBean bean) {
        dismissDialog();
        // Saved for reqSuccess, which uses it to pick the next screen.
        price = bean.getPrice();
        ImageManager.loadUrlImage(ivCover, bean.getPicture());
        tvTitle.setText(bean.getTitle());
        // A price of 0 shows "免费"; 58 shows "¥58".
        tvPrice.setText(price == 0 ? "免费" : "¥" + price);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
        // If the details cannot load, the screen closes instead of showing an empty form.
        onBackPressed();
    }

    /**
     * The reply's data is the new order's number.
     */
    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        // A free activity needs no payment, so the user goes straight to their sign-up list.
        if (price == 0) {
            startActivity(new Intent(this, SignUpListActivity.class));
        } else {
            startActivity(new Intent(this, PayActivity.class)
                    .putExtra("orderNumber", JsonUtil.getFieldStringValue(result, "data")));
        }
        // Finishing keeps this form out of the back stack, so it cannot be submitted twice by
        // going back.
        finish();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both presenters are detached after the activity is destroyed, so late replies do not
        // reach it.
        activityOrderPresenter.detachView(this);
        orderPresenter.detachView(this);
    }
}
