/*
 * Binds only tv_name of ProvinceAdapter's row holder to its tvName field and clears that field on
 * unbind.
 */
package com.lannovia.familymember.ui.area.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ProvinceAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private ProvinceAdapter.ProvinceViewHolder target;

  @UiThread
  public ProvinceAdapter$ProvinceViewHolder_ViewBinding(ProvinceAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // Throws when the row layout lacks tv_name or the view there is not a TextView.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProvinceAdapter.ProvinceViewHolder target = this.target;
    // Calling unbind a second time throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
  }
}
