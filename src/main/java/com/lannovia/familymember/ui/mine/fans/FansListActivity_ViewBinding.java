/*
 * Finds the XRecyclerView with id recycler_list, in the activity's window or in a given root view,
 * and stores it in fansRecycler. unbind clears that field and throws IllegalStateException if
 * called a second time.
 */
package com.lannovia.familymember.ui.mine.fans;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FansListActivity_ViewBinding implements Unbinder {
  private FansListActivity target;

  public FansListActivity_ViewBinding(FansListActivity target) {
    // The window's decor view is the search root, so the id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public FansListActivity_ViewBinding(FansListActivity target, View source) {
    this.target = target;

    target.fansRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'fansRecycler'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    FansListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fansRecycler = null;
  }
}
