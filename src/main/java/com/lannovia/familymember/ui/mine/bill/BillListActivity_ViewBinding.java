/*
 * Wires BillListActivity's recycler view to its field and clears it on unbind.
 */
package com.lannovia.familymember.ui.mine.bill;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class BillListActivity_ViewBinding implements Unbinder {
  private BillListActivity target;

  public BillListActivity_ViewBinding(BillListActivity target) {
    // The one-argument form searches the activity's whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public BillListActivity_ViewBinding(BillListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_list of type XRecyclerView.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    BillListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
