/*
 * Binds the icon image and the name text of an IconAdapter.IconViewHolder to views found by id in
 * its row, and clears both fields on unbind. ButterKnife.bind in the holder's constructor reaches
 * this class.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class IconAdapter$IconViewHolder_ViewBinding implements Unbinder {
  private IconAdapter.IconViewHolder target;

  @UiThread
  public IconAdapter$IconViewHolder_ViewBinding(IconAdapter.IconViewHolder target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IconAdapter.IconViewHolder target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.tvName = null;
  }
}
