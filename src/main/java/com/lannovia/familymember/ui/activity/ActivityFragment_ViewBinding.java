/*
 * Binds ActivityFragment's three views by resource id when constructed, and clears them again on
 * unbind through ButterKnife's Unbinder contract.
 */
package com.lannovia.familymember.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;

public class ActivityFragment_ViewBinding implements Unbinder {
  private ActivityFragment target;

  public ActivityFragment_ViewBinding(ActivityFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent from the inflated
    // layout or the view has a different type.
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    target.tabActivity = Utils.findRequiredViewAsType(source, R.id.tab_activity, "field 'tabActivity'", ZTabLayout.class);
    target.vpActivity = Utils.findRequiredViewAsType(source, R.id.vp_activity, "field 'vpActivity'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ActivityFragment target = this.target;
    // A second unbind is rejected because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollableLayout = null;
    target.tabActivity = null;
    target.vpActivity = null;
  }
}
