/*
 * Binds the three text views of an integral row to the IntegralViewHolder fields and clears them
 * again on unbind. ButterKnife.bind finds this class by the holder's binary name plus
 * _ViewBinding.
 */
package com.lannovia.familymember.ui.mine.integral;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class IntegralAdapter$IntegralViewHolder_ViewBinding implements Unbinder {
  private IntegralAdapter.IntegralViewHolder target;

  public IntegralAdapter$IntegralViewHolder_ViewBinding(IntegralAdapter.IntegralViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView, and the quoted field
    // name goes into that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    IntegralAdapter.IntegralViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNumber = null;
  }
}
