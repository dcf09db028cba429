/*
 * Binds the details screen's views into the activity's fields and wires four of them to its click
 * handler. The constructor looks up each view by id in the source view, casts it to the field's
 * type and assigns it. Back, share, see-all and sign-up also get debounced click listeners that
 * forward to onViewClicked. unbind clears every field and listener and can run only once per
 * binding.
 */
package com.lannovia.familymember.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;
import com.youth.banner.Banner;

public class ActivityDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as cleared.
   */
  private ActivityDetailsActivity target;

  /**
   * These four views are kept only so unbind can detach their click listeners.
   */
  private View backImgView;

  private View ivShareView;

  private View tvSeeAllView;

  private View tvSignUpView;

  @UiThread
  public ActivityDetailsActivity_ViewBinding(ActivityDetailsActivity target) {
    // With no source view given, lookups search the activity window's decor view, i.e. the whole
    // content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ActivityDetailsActivity_ViewBinding(final ActivityDetailsActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the layout has no view with this id; the message string names
    // the field in that error.
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    // Views that have both a field and a click handler are found first and then cast, so the same
    // View can also receive the listener.
    view = Utils.findRequiredView(source, R.id.backImg, "field 'backImg' and method 'onViewClicked'");
    target.backImg = Utils.castView(view, R.id.backImg, "field 'backImg'", ImageView.class);
    backImgView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding to the activity,
    // which dispatches on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.linearHeader = Utils.findRequiredViewAsType(source, R.id.linear_header, "field 'linearHeader'", LinearLayout.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvCanSignUp = Utils.findRequiredViewAsType(source, R.id.tv_can_sign_up, "field 'tvCanSignUp'", TextView.class);
    target.tvAlreadySignUp = Utils.findRequiredViewAsType(source, R.id.tv_already_sign_up, "field 'tvAlreadySignUp'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_see_all, "field 'tvSeeAll' and method 'onViewClicked'");
    target.tvSeeAll = Utils.castView(view, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.relativeSpeaker = Utils.findRequiredViewAsType(source, R.id.relative_speaker, "field 'relativeSpeaker'", RelativeLayout.class);
    target.tabActivityDetails = Utils.findRequiredViewAsType(source, R.id.tab_activity_details, "field 'tabActivityDetails'", ZTabLayout.class);
    target.vpActivityDetails = Utils.findRequiredViewAsType(source, R.id.vp_activity_details, "field 'vpActivityDetails'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign_up, "field 'tvSignUp' and method 'onViewClicked'");
    target.tvSignUp = Utils.castView(view, R.id.tv_sign_up, "field 'tvSignUp'", TextView.class);
    tvSignUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvBottomStatus = Utils.findRequiredViewAsType(source, R.id.tv_bottom_status, "field 'tvBottomStatus'", TextView.class);
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'linearPrice'", LinearLayout.class);
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", RelativeLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityDetailsActivity target = this.target;
    // A second unbind call fails here because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity.
    target.titleLayout = null;
    target.backImg = null;
    target.ivShare = null;
    target.linearHeader = null;
    target.scrollableLayout = null;
    target.banner = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvStartTime = null;
    target.tvCanSignUp = null;
    target.tvAlreadySignUp = null;
    target.tvStatus = null;
    target.ivHeader = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tvSeeAll = null;
    target.relativeSpeaker = null;
    target.tabActivityDetails = null;
    target.vpActivityDetails = null;
    target.tvPrice = null;
    target.tvSignUp = null;
    target.tvBottomStatus = null;
    target.linearPrice = null;
    target.relativeBottom = null;
    target.tvFree = null;

    // Removing the listeners drops their references to the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    tvSignUpView.setOnClickListener(null);
    tvSignUpView = null;
  }
}
