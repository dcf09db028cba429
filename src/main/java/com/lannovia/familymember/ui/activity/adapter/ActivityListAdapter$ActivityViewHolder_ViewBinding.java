/*
 * Finds the five views of an activity-list row inside the given item view and stores them on an
 * ActivityViewHolder. unbind nulls them and clears the target, so a second unbind throws
 * IllegalStateException.
 */
package com.lannovia.familymember.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

/**
 * Wires the ActivityViewHolder views to their ids in item_activity_list and clears them on unbind.
 */
public class ActivityListAdapter$ActivityViewHolder_ViewBinding implements Unbinder {
  private ActivityListAdapter.ActivityViewHolder target;

  /**
   * Each lookup is required and typed, so a missing id, or a view of another class, fails here
   * when the row is created.
   */
  public ActivityListAdapter$ActivityViewHolder_ViewBinding(ActivityListAdapter.ActivityViewHolder target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    ActivityListAdapter.ActivityViewHolder target = this.target;
    // Clearing target before the fields makes this unbinder single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPrice = null;
  }
}
