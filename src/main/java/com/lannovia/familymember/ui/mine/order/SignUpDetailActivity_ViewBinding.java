/*
 * Looks up every view the sign-up detail screen needs under one root view, stores each in the
 * activity's fields, and routes clicks on the bottom button to the activity's onViewClicked
 * through a debouncing listener. Creating the binding and calling unbind must happen once each, in
 * that order. unbind clears the fields and removes the listener so the activity no longer refers
 * to its views.
 */
package com.lannovia.familymember.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class SignUpDetailActivity_ViewBinding implements Unbinder {
    private SignUpDetailActivity target;

    /**
     * Keeps the button view found in the constructor so unbind can detach the click listener from
     * that same view.
     */
    private View btnClickView;

    public SignUpDetailActivity_ViewBinding(SignUpDetailActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set; otherwise every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    public SignUpDetailActivity_ViewBinding(final SignUpDetailActivity target, View source) {
        this.target = target;

        // Each lookup finds the id under source and casts it; a missing view or a wrong type
        // throws, and the quoted field name goes into the error message.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvOrderNumber = Utils.findRequiredViewAsType(source, R.id.tv_order_number, "field 'tvOrderNumber'", TextView.class);
        target.tvCreate = Utils.findRequiredViewAsType(source, R.id.tv_create, "field 'tvCreate'", TextView.class);
        target.tvFlowNumber = Utils.findRequiredViewAsType(source, R.id.tv_flow_number, "field 'tvFlowNumber'", TextView.class);
        target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
        target.tvPayTime = Utils.findRequiredViewAsType(source, R.id.tv_pay_time, "field 'tvPayTime'", TextView.class);
        target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
        // The button is first fetched as a plain View so that one reference can be cast into the
        // field and also receive the click listener.
        View view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
        target.btn = Utils.castView(view, R.id.btn, "field 'btn'", TextView.class);
        btnClickView = view;
        // The debouncing listener drops rapid repeat taps, so a quick double tap does not call
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View p0) {
            target.onViewClicked();
          }
        });
        target.linearCountdown = Utils.findRequiredViewAsType(source, R.id.linear_countdown, "field 'linearCountdown'", LinearLayout.class);
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
        target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'linearPrice'", LinearLayout.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        target.tvPayPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'tvPayPrice'", TextView.class);
        target.linearEvaluation = Utils.findRequiredViewAsType(source, R.id.linear_evaluation, "field 'linearEvaluation'", LinearLayout.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.linearStar = Utils.findRequiredViewAsType(source, R.id.linear_star, "field 'linearStar'", LinearLayout.class);
        target.tvCommentTime = Utils.findRequiredViewAsType(source, R.id.tv_comment_time, "field 'tvCommentTime'", TextView.class);
    }

    @Override
    public void unbind() {
        SignUpDetailActivity target = this.target;
        // A second unbind throws, because the target reference was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the activity from keeping its view tree alive after it
        // is torn down.
        target.tvStatus = null;
        target.ivCover = null;
        target.tvTitle = null;
        target.tvAddress = null;
        target.tvTime = null;
        target.tvPrice = null;
        target.tvOrderNumber = null;
        target.tvCreate = null;
        target.tvFlowNumber = null;
        target.tvDiscountPrice = null;
        target.tvPayTime = null;
        target.tvPayType = null;
        target.btn = null;
        target.linearCountdown = null;
        target.linearBottom = null;
        target.tvCountdown = null;
        target.linearPrice = null;
        target.tvFree = null;
        target.tvPayPrice = null;
        target.linearEvaluation = null;
        target.tvContent = null;
        target.linearStar = null;
        target.tvCommentTime = null;

        // The anonymous listener captures the activity, so it is removed here as well as the field
        // being cleared.
        btnClickView.setOnClickListener(null);
        btnClickView = null;
    }
}
