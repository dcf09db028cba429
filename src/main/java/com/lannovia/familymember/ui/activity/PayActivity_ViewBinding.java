/*
 * Links PayActivity's view fields to their ids and sends clicks on the switch and the pay button
 * to onViewClicked. Each lookup throws if the view is missing or has the wrong type. The two
 * clickable views are kept so unbind can detach their listeners. unbind clears every field and may
 * run only once.
 */
package com.lannovia.familymember.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

/**
 * Binds PayActivity's view fields by id and routes clicks on the points switch and the pay button
 * to onViewClicked. unbind reverses both.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  /**
   * These are kept only so unbind can remove their click listeners.
   */
  private View viewIvSwitch;

  private View viewBtnPay;

  /**
   * Binds against the window's decor view, so the layout must already be set.
   */
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // The view is looked up untyped first, because it is needed both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.iv_switch, "field 'ivSwitch' and method 'onViewClicked'");
    target.ivSwitch = Utils.castView(view, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    viewIvSwitch = view;
    // DebouncingOnClickListener ignores further clicks until the first one has been handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvDiscountPrice = Utils.findRequiredViewAsType(source, R.id.tv_discount_price, "field 'tvDiscountPrice'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
    target.relativeDiscount = Utils.findRequiredViewAsType(source, R.id.relative_discount, "field 'relativeDiscount'", RelativeLayout.class);
    // The pay button has no field. It is only looked up to attach the click handler.
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClicked'");
    viewBtnPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.ivCover = null;
    target.ivSwitch = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvIntegral = null;
    target.tvDiscountPrice = null;
    target.tvDiscount = null;
    target.relativeDiscount = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // classes.
    viewIvSwitch.setOnClickListener(null);
    viewIvSwitch = null;
    viewBtnPay.setOnClickListener(null);
    viewBtnPay = null;
  }
}
