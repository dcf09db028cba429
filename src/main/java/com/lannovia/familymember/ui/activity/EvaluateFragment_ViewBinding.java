/*
 * Binds EvaluateFragment's recycler list by resource id when constructed, and sets it to null on
 * unbind.
 */
package com.lannovia.familymember.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    // Throws if recycler_list is absent from the layout or is not an XRecyclerView.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    EvaluateFragment target = this.target;
    // Rejects a second unbind, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
