/*
 * Fills the year text, day text, date header and photo grid fields of an AlbumViewHolder from its
 * item view by id, and nulls them again in unbind. Each lookup throws when the layout lacks that
 * id, and the lookups that take a class also check the view's type. unbind may run only once.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class AlbumAdapter$AlbumViewHolder_ViewBinding implements Unbinder {
  private AlbumAdapter.AlbumViewHolder target;

  @UiThread
  public AlbumAdapter$AlbumViewHolder_ViewBinding(AlbumAdapter.AlbumViewHolder target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
    target.recyclerPhoto = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerPhoto'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlbumAdapter.AlbumViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYear = null;
    target.tvDay = null;
    target.linearDate = null;
    target.recyclerPhoto = null;
  }
}
