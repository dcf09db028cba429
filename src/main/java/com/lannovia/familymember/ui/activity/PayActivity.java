/*
 * Pays for an activity order whose number comes in the launching intent. initPresenter fetches the
 * order summary, and getDetailSuccess fills in the price, the discounted price and the redeemable
 * points. The user can then toggle points redemption and choose WeChat, Alipay or UnionPay. Paying
 * either deducts points alone, when points are selected and the discounted price is 0, or asks
 * PayPresenter for payment parameters, which paySuccess hands to the chosen SDK. Success leads to
 * SignUpListActivity through the Alipay handler, the points-deduction callback, or a shared flag
 * checked in onResume.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.ActivityOrderBean;
import com.lannovia.familymember.model.bean.order.PayBean;
import com.lannovia.familymember.model.bean.order.PayResultInfo;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.activity.ActivityOrderPresenter;
import com.lannovia.familymember.presenter.order.PayPresenter;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.IPayView;
import com.lannovia.familymember.view.ISimpleView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unionpay.UPPayAssistEx;

import java.util.Map;

/**
 * 活动支付
 */

public class PayActivity extends BaseActivity implements IDetailView<ActivityOrderBean>, IPayView, ISimpleView {

    RadioGroup radioGroup;
    ImageView ivCover, ivSwitch;
    TextView tvTitle, tvPrice, tvIntegral, tvDiscountPrice, tvDiscount;
    RelativeLayout relativeDiscount;

    private ActivityOrderPresenter activityOrderPresenter;
    private PayPresenter payPresenter;
    private SimplePresenter simplePresenter;
    /**
     * isSelect tracks whether points redemption is on. isClick records whether the order allows
     * it, and stays false unless the detail reports is_redeem 1 and is_click 1.
     */
    private boolean isSelect = false, isClick;
    /**
     * payType values 1, 2 and 3 stand for WeChat, Alipay and UnionPay. They are set by the radio
     * listener and read by paySuccess.
     */
    private int payType, price, discountPrice, integral;
    private String orderNumber;
    private String mode = "01";

    /**
     * The handler is created with the activity, so it runs on the main thread. Alipay results
     * posted from the worker thread are therefore handled where UI calls and navigation are
     * allowed.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj is the result map from PayTask.payV2, since payV2 is the only place that
            // sends messages to this handler.
            PayResultInfo payResultInfo = new PayResultInfo((Map<String, String>) msg.obj);
            payResultInfo.getResult();
            // 获取交易状态码，具体状态码含义可参考接口文档
            String resultStatus = payResultInfo.getResultStatus();
            Log.i("===", "===resultStatus===" + resultStatus);
            // resultStatus 为“9000”代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // CLEAR_TOP brings back an existing SignUpListActivity and removes the activities
                // above it, and finish then drops this screen.
                startActivity(new Intent(PayActivity.this, SignUpListActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            } else {
                // “6001”代表用户取消，其余按支付失败处理
                if (TextUtils.equals(resultStatus, "6001")) {
                    ToastUtil.show("支付取消");
                } else {
                    ToastUtil.show("支付失败");
                }
            }
        }
    };

    //  微信支付
    private IWXAPI api = WXAPIFactory.createWXAPI(MyApplication.getContext(), "WECHAT_APP_ID", false);

    {
        // Registration runs at construction, before any PayReq is sent.
        api.registerApp("WECHAT_APP_ID");
    }

    @Override
    public int initLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        showTitleView("支付");
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_wechat:
                        payType = 1;
                        break;
                    case R.id.radio_alipay:
                        payType = 2;
                        break;
                    case R.id.radio_unionpay:
                        payType = 3;
                        break;
                }
                setRadioBtnBg(checkedId);
            }
        });
        // Checking a button in code fires the listener above, so WeChat (payType 1) is the default
        // and its row is highlighted.
        radioGroup.check(R.id.radio_wechat);
    }

    private void setRadioBtnBg(int checkedId) {
        // All three rows are reset to white first, so only the checked one keeps the grey
        // background.
        radioGroup.findViewById(R.id.radio_wechat).setBackgroundColor(Color.WHITE);
        radioGroup.findViewById(R.id.radio_alipay).setBackgroundColor(Color.WHITE);
        radioGroup.findViewById(R.id.radio_unionpay).setBackgroundColor(Color.WHITE);
        radioGroup.findViewById(checkedId).setBackgroundColor(getResources().getColor(R.color.color_f6f6f6));
    }

    @Override
    public void initPresenter() {
        orderNumber = getIntent().getStringExtra("orderNumber");

        activityOrderPresenter = new ActivityOrderPresenter(this);
        payPresenter = new PayPresenter(this);
        simplePresenter = new SimplePresenter(this);

        showLoadingDialog();
        activityOrderPresenter.getActivityPay(orderNumber);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_switch:
                // isClick stays false unless the order detail allowed redemption, so in that case
                // the switch refuses with a notice.
                if (!isClick) {
                    ToastUtil.show("积分不足");
                    return;
                }
                // Both ternaries read isSelect before it flips. With price 100 and discountPrice
                // 80, the first tap shows the open icon and 80, and the second tap shows the
                // closed icon and 100.
                ivSwitch.setImageResource(isSelect ? R.drawable.icon_switch_close : R.drawable.icon_switch_open);
                tvDiscountPrice.setText(String.valueOf(isSelect ? price : discountPrice));
                isSelect = !isSelect;
                break;
            case R.id.btn_pay:
                showLoadingDialog();
                // When points cover the whole cost, no payment channel is used and reqSuccess then
                // finishes the flow.
                if (isSelect && discountPrice == 0) {
                    simplePresenter.deductionIntegral(orderNumber, integral);
                } else {
                    // The amount is parsed back from the displayed price, so it matches the toggle
                    // state. The last argument is 1 with points and 2 without.
                    payPresenter.pay(orderNumber, payType,
                            Integer.parseInt(tvDiscountPrice.getText().toString()),
                            isSelect ? 1 : 2);
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset before navigating so a later resume does not navigate a second time.
        if (Constant.PAY_SUCCESS) {
            Constant.PAY_SUCCESS = false;
            startActivity(new Intent(this, SignUpListActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    public void payV2(String orderInfo) {

        // PayTask.payV2 waits for the result, so it runs on its own thread and the result map
        // comes back through mHandler.
        final Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public void getDetailSuccess(ActivityOrderBean bean) {
        dismissDialog();
        price = bean.getPrice();
        discountPrice = bean.getDiscount_price();
        integral = bean.getExchangeable_integral();

        ImageManager.loadUrlImage(ivCover, bean.getPicture());
        tvTitle.setText(bean.getTitle());
        tvPrice.setText(String.valueOf(price));
        // The points row and the switch permission are set up only for redeemable orders;
        // otherwise isClick keeps its starting value of false.
        if (bean.getIs_redeem() == 1) {
            relativeDiscount.setVisibility(View.VISIBLE);
            tvIntegral.setText(String.valueOf(bean.getExchangeable_integral()));
            tvDiscount.setText("¥" + bean.getDiscount());
            isClick = bean.getIs_click() == 1;
        }
        // The displayed amount starts at the full price because redemption starts off.
        tvDiscountPrice.setText(String.valueOf(price));
    }

    @Override
    public void getDetailError() {
        dismissDialog();
        // Without order details there is nothing to pay, so the screen is closed.
        onBackPressed();
    }

    @Override
    public void paySuccess(PayBean bean) {
        dismissDialog();
        // Each channel reads different fields of bean: WeChat needs the signed request fields,
        // while Alipay and UnionPay take the single parameter string.
        switch (payType) {
            case 1://  微信支付
                PayReq req = new PayReq();
                req.appId = "WECHAT_APP_ID";
                req.partnerId = bean.getPartnerId();
                req.prepayId = bean.getPrepayid();
                req.packageValue = bean.getPackageX();
                req.nonceStr = bean.getNoncestr();
                req.timeStamp = bean.getTimestamp();
                req.sign = bean.getSign();
                api.sendReq(req);
                break;
            case 2://  支付宝支付
                payV2(bean.getParameter());
                break;
            case 3://  银联支付
                UPPayAssistEx.startPay(this, null, null, bean.getParameter(), mode);
                break;
        }
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        startActivity(new Intent(this, SignUpListActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void payError() {
        // Only the dialog closes, leaving the user's choices in place so they can tap pay again.
        dismissDialog();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each of the three presenters created in initPresenter is detached here.
        activityOrderPresenter.detachView(this);
        payPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
