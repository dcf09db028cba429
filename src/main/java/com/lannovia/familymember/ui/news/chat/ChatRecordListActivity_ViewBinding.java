/*
 * Binds the activity's list field by resource id, searching the window's decor view when no root
 * view is given. unbind sets the field back to null and may run only once.
 */
package com.lannovia.familymember.ui.news.chat;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ChatRecordListActivity_ViewBinding implements Unbinder {
  private ChatRecordListActivity target;

  @UiThread
  public ChatRecordListActivity_ViewBinding(ChatRecordListActivity target) {
    // The decor view contains the whole content layout, so the lookup reaches every view the
    // activity inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatRecordListActivity_ViewBinding(ChatRecordListActivity target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  public void unbind() {
    ChatRecordListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
  }
}
