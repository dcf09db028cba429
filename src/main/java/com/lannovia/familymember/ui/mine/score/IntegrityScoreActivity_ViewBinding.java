/*
 * Binds the activity's XRecyclerView field to the view with that id, taken from the window's decor
 * view when no root is given, and nulls the field on unbind. A missing view or a wrong view type
 * throws while binding. A second unbind throws because the target is already cleared.
 */
package com.lannovia.familymember.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class IntegrityScoreActivity_ViewBinding implements Unbinder {
  private IntegrityScoreActivity target;

  @UiThread
  public IntegrityScoreActivity_ViewBinding(IntegrityScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegrityScoreActivity_ViewBinding(IntegrityScoreActivity target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegrityScoreActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
