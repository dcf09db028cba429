/*
 * Connects a VideoListAdapter.VideoViewHolder to its row layout. The constructor finds the year
 * and day texts, the date header and the nested list by id and stores them in the holder. unbind
 * sets those fields and the target back to null. Utils.findRequiredViewAsType makes a missing view
 * fail at construction.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class VideoListAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoListAdapter.VideoViewHolder target;

  @UiThread
  public VideoListAdapter$VideoViewHolder_ViewBinding(VideoListAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.linearDate = Utils.findRequiredViewAsType(source, R.id.linear_date, "field 'linearDate'", LinearLayout.class);
    // The nested list is looked up under the id recycler_photo, the same id the holder's
    // annotation names.
    target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_photo, "field 'recyclerVideo'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoListAdapter.VideoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvYear = null;
    target.tvDay = null;
    target.linearDate = null;
    target.recyclerVideo = null;

    this.target = null;
  }
}
