/*
 * Looks up ActivityListFragment's recycler list by id when constructed, and clears it on unbind.
 */
package com.lannovia.familymember.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivityListFragment_ViewBinding implements Unbinder {
  private ActivityListFragment target;

  public ActivityListFragment_ViewBinding(ActivityListFragment target, View source) {
    this.target = target;

    // Throws if recycler_list is missing from the inflated layout or is not an XRecyclerView.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ActivityListFragment target = this.target;
    // Unbinding twice throws because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
