/*
 * Butter Knife binding for SystemNewsFragment. Construction finds the required recycler_list view
 * in the source as an XRecyclerView and assigns it to the fragment's recyclerList. unbind clears
 * that field and drops the fragment.
 */
package com.lannovia.familymember.ui.news.system;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SystemNewsFragment_ViewBinding implements Unbinder {
  private SystemNewsFragment target;

  @UiThread
  public SystemNewsFragment_ViewBinding(SystemNewsFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    SystemNewsFragment target = this.target;
    // The first unbind nulls target, so a second call is rejected with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
