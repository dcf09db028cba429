/*
 * Assigns eighteen view fields of a MineFragment from its root view. It also puts one debounced
 * listener on each of the twelve ids in CLICK_IDS, and every listener calls onViewClicked with the
 * clicked view. relative_share and relative_login are both fields and click targets, so each is
 * looked up twice from the same root. unbind nulls the fields, removes every listener and throws
 * if called again.
 */
package com.lannovia.familymember.ui.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ShadowContainer;

/**
 * Binds MineFragment's views from its root view, and sends the clicks of its twelve rows and buttons
 * to onViewClicked, which tells them apart by id.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Each index pairs with the same index in clickViews. onViewClicked tells the views apart by
   * their id, not by their place in this array.
   */
  private static final int[] CLICK_IDS = {R.id.relative_investigation, R.id.iv_sweep, R.id.linear_fans,
      R.id.linear_follow, R.id.relative_contact, R.id.relative_feedback, R.id.relative_customer_service,
      R.id.relative_set, R.id.tv_personal_info, R.id.relative_login, R.id.relative_about_us, R.id.relative_share};

  private MineFragment target;
  /**
   * Sized from CLICK_IDS so that index i holds the view for CLICK_IDS[i]; unbind walks this array
   * to clear the listeners.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvNotCertified = Utils.findRequiredViewAsType(source, R.id.tv_not_certified, "field 'tvNotCertified'", TextView.class);
    // viewLine is fetched without a type check, as a plain View.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvFansNumber = Utils.findRequiredViewAsType(source, R.id.tv_fans_number, "field 'tvFansNumber'", TextView.class);
    target.tvFollowNumber = Utils.findRequiredViewAsType(source, R.id.tv_follow_number, "field 'tvFollowNumber'", TextView.class);
    target.relativeUser = Utils.findRequiredViewAsType(source, R.id.relative_user, "field 'relativeUser'", RelativeLayout.class);
    target.recyclerFunction = Utils.findRequiredViewAsType(source, R.id.recycler_function, "field 'recyclerFunction'", RecyclerView.class);
    target.relativeFans = Utils.findRequiredViewAsType(source, R.id.relative_fans, "field 'relativeFans'", RelativeLayout.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowContainer.class);
    // The same view is also looked up in the click loop below, so it is both a field and a click
    // target.
    target.relativeShare = Utils.findRequiredViewAsType(source, R.id.relative_share, "field 'relativeShare'", RelativeLayout.class);
    target.relativeService = Utils.findRequiredViewAsType(source, R.id.relative_service, "field 'relativeService'", RelativeLayout.class);
    target.relativeTitle = Utils.findRequiredViewAsType(source, R.id.relative_title, "field 'relativeTitle'", RelativeLayout.class);
    target.relativeLogin = Utils.findRequiredViewAsType(source, R.id.relative_login, "field 'relativeLogin'", RelativeLayout.class);

    // One debouncing listener per clickable view, all calling the same method.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      // A missing id throws here, and the message names onViewClicked.
      View view = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      clickViews[i] = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view, passed on so that one handler can switch on its id.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.ivSex = null;
    target.tvIdentification = null;
    target.tvNotCertified = null;
    target.viewLine = null;
    target.tvAddress = null;
    target.tvAge = null;
    target.tvFansNumber = null;
    target.tvFollowNumber = null;
    target.relativeUser = null;
    target.recyclerFunction = null;
    target.relativeFans = null;
    target.shadow = null;
    target.relativeShare = null;
    target.relativeService = null;
    target.relativeTitle = null;
    target.relativeLogin = null;

    // Each entry loses its listener and its reference, dropping the anonymous listeners that hold
    // the fragment.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
