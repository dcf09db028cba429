/*
 * Wires the four TextViews of a BillAdapter bill row to the holder's fields, and later releases
 * them. ButterKnife.bind in BillViewHolder finds this class by the holder's binary name plus
 * _ViewBinding, so renaming the holder needs a matching rename here. The ids looked up must exist
 * in the inflated item_integral layout.
 */
package com.lannovia.familymember.ui.mine.bill;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class BillAdapter$BillViewHolder_ViewBinding implements Unbinder {
  private BillAdapter.BillViewHolder target;

  public BillAdapter$BillViewHolder_ViewBinding(BillAdapter.BillViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from the row or the view is
    // not a TextView, so a layout change fails at holder creation rather than at bind time.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvFlowNumber = Utils.findRequiredViewAsType(source, R.id.tv_flow_number, "field 'tvFlowNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    BillAdapter.BillViewHolder target = this.target;
    // Unbinding twice is rejected, and clearing target first makes any later call fail fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNumber = null;
    target.tvFlowNumber = null;
  }
}
