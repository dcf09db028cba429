/*
 * Shows one sign-up order, fetched by the id from the intent, and lets the user pay for it, review
 * it or delete it depending on its pay status. Every onResume shows the loading dialog and fetches
 * the detail again. getDetailSuccess fills the page and, for an unpaid order, starts a one-second
 * countdown that switches the page to the failed state at zero. A review first fetches the star
 * options, shows the evaluation dialog and then submits, while a delete is sent at once. Each
 * error callback only dismisses the loading dialog.
 */
package com.lannovia.familymember.ui.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.activty.StarBean;
import com.lannovia.familymember.model.bean.order.SignUpBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.activity.StarListPresenter;
import com.lannovia.familymember.presenter.order.SignUpDetailPresenter;
import com.lannovia.familymember.ui.activity.PayActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Detail of one sign-up order. The pay status kept in payStatus decides what the bottom button does and
 * which request a reqSuccess reply belongs to.
 */
public class SignUpDetailActivity extends BaseActivity implements IDetailView<SignUpBean>, ISimpleListView<StarBean>, ISimpleView {
    @BindView(R.id.tv_countdown)
    TextView tvCountdown;
    @BindView(R.id.linear_countdown)
    LinearLayout linearCountdown;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.linear_price)
    LinearLayout linearPrice;
    @BindView(R.id.tv_order_number)
    TextView tvOrderNumber;
    @BindView(R.id.tv_create)
    TextView tvCreate;
    @BindView(R.id.tv_flow_number)
    TextView tvFlowNumber;
    @BindView(R.id.tv_payment)
    TextView tvPayPrice;
    @BindView(R.id.tv_discount_price)
    TextView tvDiscountPrice;
    @BindView(R.id.tv_pay_time)
    TextView tvPayTime;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.linear_bottom)
    LinearLayout linearBottom;
    @BindView(R.id.linear_star)
    LinearLayout linearStar;
    @BindView(R.id.tv_comment_time)
    TextView tvCommentTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.linear_evaluation)
    LinearLayout linearEvaluation;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.btn)
    TextView btn;
    private int payStatus;
    /**
     * Taken from the loaded order; the evaluation submit sends it together with the chosen star id
     * and the text.
     */
    private int activityId;
    /**
     * Order id from the "id" intent extra, or 0 when absent. It is used both to reload the detail
     * and to delete the order.
     */
    private int id;
    /**
     * Taken from the loaded order and passed to PayActivity as the "orderNumber" extra.
     */
    private String orderNumber;
    /**
     * Seconds left to pay. It is seeded from the loaded order and decremented by the timer task on
     * the UI thread.
     */
    private int countdown;
    /**
     * Kept so that a successful evaluation reply can close the dialog.
     */
    private Dialog evaluateDialog;
    /**
     * Scratch buffer for setTimeShow, emptied after each use.
     */
    private StringBuffer sb = new StringBuffer();

    private Timer timer;

    private SignUpDetailPresenter signUpDetailPresenter;
    private StarListPresenter starListPresenter;
    private SimplePresenter simplePresenter;

    /**
     * The evaluation dialog's text box, stored on submit so that a 403 reply can write the
     * server's text into it.
     */
    private EditText editContent;

    @Override
    public void initView() {
        showTitleView("报名详情");
    }

    @Override
    public void initPresenter() {
        // Read once here, so every reload in onResume asks for the same order.
        id = getIntent().getIntExtra("id", 0);
        signUpDetailPresenter = new SignUpDetailPresenter(this);
        starListPresenter = new StarListPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on every resume means that coming back from PayActivity shows the order's new
        // status.
        showLoadingDialog();
        signUpDetailPresenter.signUpDetail(id);
    }

    @Override
    protected void onDestroy() {
        // timer stays null if no unpaid order was loaded on this page. Cancelling stops ticks that
        // would otherwise keep touching views after destruction.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btn)
    public void onViewClicked() {
        // payStatus holds the last loaded pay status, or 2 once the local countdown has run out.
        switch (payStatus) {
            case 0://去支付
                startActivity(new Intent(SignUpDetailActivity.this, PayActivity.class).putExtra("orderNumber", orderNumber));
                break;
            case 1://去评价
                showLoadingDialog();
                // The review dialog is not shown yet; it opens in getDataSuccess once the star
                // options arrive.
                starListPresenter.getStarList();
                break;
            case 2://删除订单
                showLoadingDialog();
                // After the delete reply, reqSuccess leaves the page.
                simplePresenter.deleteOrder(id);
                break;
        }
    }

    /**
     * 开启倒计时
     */
    private void startTime() {
        // Each detail reload restarts the countdown, so drop any running task first
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        // With zero delay the first tick runs at once, so the shown time drops right after a load.
        // For example, countdown 120 becomes 119, and setTimeShow, which shows one second less
        // again, prints "01：58".
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread, so countdown and the views are touched only
                        // there.
                        if (countdown > 0) {
                            countdown -= 1;
                            setTimeShow(countdown);
                        } else {
                            // At zero the timer cancels itself and the page switches to the failed
                            // state. Setting payStatus to 2 makes the button delete the order.
                            timer.cancel();
                            payStatus = 2;
                            linearCountdown.setVisibility(View.GONE);
                            tvStatus.setText("支付失败");
                            btn.setText("删除订单");
                        }
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * 倒计时--时间显示
     */
    private void setTimeShow(long timer) {
        // Works like SignUpAdapter.setTimeShow but joins the parts with full-width colons. When
        // the last tick passes in 0, every field borrows below zero and the chain resets them all
        // to 0. The seconds go to 59, the minutes to 59 and the hours to 23, then the day reaches
        // -1, and the text is "00：00".
        long remainderSecond = timer;//剩下的总秒数

        long maxSecond_Min = 60;//1分钟 = 60秒
        long remainder_H = remainderSecond / maxSecond_Min;//剩下的总分钟(包含剩下的秒转化成的分钟,需进行判断及取余)
        int mHour = (int) (remainder_H / maxSecond_Min % 24);//24进制
        int mMinute = (int) (remainder_H % maxSecond_Min);
        int mSecond = (int) (remainderSecond % maxSecond_Min);
        int mDay = (int) (remainderSecond / maxSecond_Min / maxSecond_Min / 24);

        mSecond--;
        if (mSecond < 0) {//当秒针为0时,重置秒针为59;分钟减1;
            mSecond = 59;
            mMinute--;
            if (mMinute < 0) {
                mMinute = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                    if (mDay < 0) {
                        mDay = 0;
                        mHour = 0;
                        mMinute = 0;
                        mSecond = 0;
                    }
                }
            }
        }

        String hour;
        if (mHour < 10) {
            hour = "0" + mHour;
        } else {
            hour = mHour + "";
        }
        String minute;
        if (mMinute < 10) {
            minute = "0" + mMinute;
        } else {
            minute = mMinute + "";
        }
        String Second;
        if (mSecond < 10) {
            Second = "0" + mSecond;
        } else {
            Second = mSecond + "";
        }
        if (mDay != 0) {
            sb.append(mDay).append("：");
        }
        if (mHour != 0) {
            sb.append(hour).append("：");
        }
        sb.append(minute).append("：");
        sb.append(Second);
        tvCountdown.setText(sb.toString());
        sb.delete(0, sb.length());
    }

    /**
     * Each call appends one star showing the drawable drawableId, with 7
     * dp of right padding.
     */
    private void setStar(int drawableId) {
        ImageView imageView = new ImageView(MyApplication.getContext());
        imageView.setImageResource(drawableId);
        imageView.setPadding(0, 0, ViewUtil.dip2px2(7), 0);
        linearStar.addView(imageView);
    }

    @Override
    public void getDetailSuccess(final SignUpBean bean) {
        dismissDialog();
        // Stored before the switch so that the button and reqSuccess follow the latest load.
        payStatus = bean.getPay_status();
        orderNumber = bean.getOrder_number();
        activityId = bean.getActivity_id();
        ImageManager.loadUrlImage(ivCover, bean.getPicture());
        tvTitle.setText(bean.getTitle());
        tvAddress.setText(bean.getAddress());
        tvTime.setText(bean.getStart_time());
        tvPrice.setText(String.valueOf(bean.getPrice()));
        tvOrderNumber.setText(bean.getOrder_number());
        tvCreate.setText(bean.getCreated_at());
        linearPrice.setVisibility(bean.getPrice() == 0 ? View.GONE : View.VISIBLE);
        tvFree.setVisibility(bean.getPrice() == 0 ? View.VISIBLE : View.GONE);
        switch (bean.getPay_status()) {
            case 0://待支付
                tvStatus.setText("待支付");
                btn.setText("去支付");
                linearCountdown.setVisibility(View.VISIBLE);
                // Every reload reseeds countdown from the server's value, replacing the locally
                // decremented one.
                countdown = bean.getCountdown();
                startTime();
                break;
            case 1://支付成功
                // A page that was unpaid and is now paid, for example on return from payment, may
                // still have a running timer. It is stopped and the countdown hidden.
                if (timer != null) {
                    timer.cancel();
                    linearCountdown.setVisibility(View.GONE);
                }
                tvStatus.setText(bean.getPrice() == 0 ? "报名成功" : "支付成功");
                tvPayPrice.setText("¥" + bean.getPay_price());
                // The payment detail block is filled and shown only for paid orders with a
                // non-zero price; free sign-ups skip it.
                if (bean.getPrice() != 0) {
                    linearBottom.setVisibility(View.VISIBLE);
                    tvFlowNumber.setText(bean.getFlow_number());
                    tvDiscountPrice.setText("积分抵扣¥" + bean.getDiscount_price());
                    tvPayTime.setText(bean.getPayment_time());
                    tvPayType.setText(bean.getPay_type());
                }
                // Once evaluated, the button is hidden, so payStatus 1 can no longer start another
                // review from this page.
                if (bean.getIs_evaluation() == 1) {
                    btn.setVisibility(View.GONE);
                    linearEvaluation.setVisibility(View.VISIBLE);
                    SignUpBean.EvaluationBean evaluationBean = bean.getEvaluation();
                    tvContent.setText(evaluationBean.getContent());
                    // The stars are cleared first so that a reload after a review does not stack a
                    // second row. A grade of 3 draws 3 selected and 2 unselected stars, and a
                    // grade above 5 draws no unselected ones.
                    linearStar.removeAllViews();
                    for (int i = 0; i < evaluationBean.getStar_grade(); i++) {
                        setStar(R.mipmap.icon_star_select);
                    }
                    for (int i = 0; i < 5 - evaluationBean.getStar_grade(); i++) {
                        setStar(R.mipmap.icon_star_unselect);
                    }
                    tvCommentTime.setText(evaluationBean.getCreated_at());
                } else {
                    btn.setText("去评价");
                }
                break;
            case 2://支付失败
                tvStatus.setText("支付失败");
                btn.setText("删除订单");
                break;
        }
    }

    @Override
    public void getDataSuccess(final List<StarBean> list) {
        dismissDialog();
        // The listener captures list, so the checked position maps to that star option's id when
        // the review is submitted.
        evaluateDialog = BaseDialog.showEvaluateDialog(this, list, new BaseDialog.OnEvaluaListener() {
            @Override
            public void onSubmit(int checkPosition, String content, EditText editText) {
                editContent = editText;
                showLoadingDialog();
                simplePresenter.evaluationSubmit(activityId, list.get(checkPosition).getId(), content);
            }
        });
    }

    @Override
    public void reqSuccess(String content) {
        dismissDialog();
        // Routed by payStatus: 1 means the reply is to an evaluation submit, 2 means it is to a delete.
        switch (payStatus) {
            case 1:
                int code = JsonUtil.getFieldIntValue(content, "status");
                // A 403 status keeps the dialog open, puts the reply's "data" text into the box
                // and places the caret at its end.
                if (code == 403) {
                    editContent.setText(JsonUtil.getFieldStringValue(content, "data"));
                    editContent.setSelection(editContent.getText().length());
                } else {
                    // Any other status counts as success: the dialog closes, and the confirmation
                    // button reloads the detail, which then shows the evaluation and hides the
                    // button.
                    evaluateDialog.dismiss();
                    //提交评价成功
                    BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "评价提交成功", "", "我知道了", new BaseDialog.OneClickListener() {
                        @Override
                        public void onBtnClick() {
                            showLoadingDialog();
                            signUpDetailPresenter.signUpDetail(id);
                        }
                    });
                }
                break;
            case 2:
                // The order has been deleted, so the page closes.
                onBackPressed();
                break;
        }
    }

    @Override
    public void getDetailError() {
        // Errors only close the loading dialog; the page keeps what it showed before.
        dismissDialog();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_sign_up_detail;
    }
}
