/*
 * Butter Knife binding that looks up ExpectationIndustryActivity's two lists in the layout and
 * clears them on unbind.
 */
package com.lannovia.familymember.ui.find;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ExpectationIndustryActivity_ViewBinding implements Unbinder {
  private ExpectationIndustryActivity target;

  @UiThread
  public ExpectationIndustryActivity_ViewBinding(ExpectationIndustryActivity target) {
    // Activity form: the window's decor view is the root searched for the bound ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpectationIndustryActivity_ViewBinding(ExpectationIndustryActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is missing or has the wrong type, so the layout must
    // contain both lists as RecyclerViews.
    target.recyclerStart = Utils.findRequiredViewAsType(source, R.id.recycler_start, "field 'recyclerStart'", RecyclerView.class);
    target.recyclerEnd = Utils.findRequiredViewAsType(source, R.id.recycler_end, "field 'recyclerEnd'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ExpectationIndustryActivity target = this.target;
    // Unbinding twice throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerStart = null;
    target.recyclerEnd = null;
  }
}
