/*
 * Binds FollowActivity's followRecycler to the view with id recycler_list, searching the window's
 * decor view when no source view is given. unbind nulls the field again and throws if called a
 * second time, because its first call clears target.
 */
package com.lannovia.familymember.ui.mine.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FollowListActivity_ViewBinding implements Unbinder {
  private FollowListActivity target;

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FollowListActivity_ViewBinding(FollowListActivity target, View source) {
    this.target = target;

    target.followRecycler = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'followRecycler'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.followRecycler = null;
  }
}
