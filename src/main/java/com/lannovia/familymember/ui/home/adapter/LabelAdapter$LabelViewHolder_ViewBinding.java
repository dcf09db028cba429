/*
 * Binds the single tvLabel text field of a LabelAdapter.LabelViewHolder to the view with id
 * tv_label, and nulls it on unbind.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class LabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {
  private LabelAdapter.LabelViewHolder target;

  @UiThread
  public LabelAdapter$LabelViewHolder_ViewBinding(LabelAdapter.LabelViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row has no tv_label view or that view is not a TextView; the quoted field name
    // goes into the error message.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAdapter.LabelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
  }
}
