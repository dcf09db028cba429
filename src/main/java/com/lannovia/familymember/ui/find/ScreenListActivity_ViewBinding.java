/*
 * Binds ScreenListActivity's list view by id with ButterKnife, using the window's decor view when
 * no root is given, and clears it in unbind(), which throws if called a second time.
 */
package com.lannovia.familymember.ui.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ScreenListActivity_ViewBinding implements Unbinder {
  private ScreenListActivity target;

  public ScreenListActivity_ViewBinding(ScreenListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScreenListActivity_ViewBinding(ScreenListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the layout has no recycler_list view or if that view is not
    // an XRecyclerView.
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ScreenListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
