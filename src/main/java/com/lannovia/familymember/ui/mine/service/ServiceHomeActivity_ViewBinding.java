/*
 * Binds ServiceHomeActivity's recyclerList field to the XRecyclerView with id recycler_list, and
 * clears the field on unbind.
 */
package com.lannovia.familymember.ui.mine.service;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ServiceHomeActivity_ViewBinding implements Unbinder {
  private ServiceHomeActivity target;

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target) {
    // Looks views up from the window's decor view, so the activity's layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public ServiceHomeActivity_ViewBinding(ServiceHomeActivity target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ServiceHomeActivity target = this.target;
    // Unbind may run only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
