/*
 * Fills the school, time, major and honor-list fields of an EducationViewHolder from its item view
 * by id, and nulls them again in unbind. Each lookup throws when the layout lacks that id and
 * checks the view's type against the class given, so a layout change there shows up as soon as a
 * row is created.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class EducationAdapter$EducationViewHolder_ViewBinding implements Unbinder {
  private EducationAdapter.EducationViewHolder target;

  @UiThread
  public EducationAdapter$EducationViewHolder_ViewBinding(
      EducationAdapter.EducationViewHolder target, View source) {
    this.target = target;

    target.tvSchool = Utils.findRequiredViewAsType(source, R.id.tv_school, "field 'tvSchool'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvProfession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tvProfession'", TextView.class);
    target.recyclerHonor = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'recyclerHonor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EducationAdapter.EducationViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSchool = null;
    target.tvTime = null;
    target.tvProfession = null;
    target.recyclerHonor = null;
  }
}
