/*
 * Looks up ProvinceActivity's tvLocation and recyclerArea by id and assigns them to its fields;
 * unbind sets them back to null. The one-argument constructor uses the window's decor view as the
 * search root, so the content view has to exist first.
 */
package com.lannovia.familymember.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ProvinceActivity_ViewBinding implements Unbinder {
  private ProvinceActivity target;

  @UiThread
  public ProvinceActivity_ViewBinding(ProvinceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProvinceActivity_ViewBinding(ProvinceActivity target, View source) {
    this.target = target;

    // Throws at bind time if either id is absent from the layout or resolves to a different view
    // type.
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.recyclerArea = Utils.findRequiredViewAsType(source, R.id.recycler_area, "field 'recyclerArea'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceActivity target = this.target;
    // Unbind works once, and clearing target makes any later call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLocation = null;
    target.recyclerArea = null;
  }
}
