/*
 * Links the fields of VideoRecycleBinActivity to views found by id under a root view, and sends
 * clicks on the restore and delete buttons to onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. The findRequired lookups throw when an id is missing from the
 * layout. unbind nulls every field and removes both click listeners, and may run only once.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoRecycleBinActivity_ViewBinding implements Unbinder {
  private VideoRecycleBinActivity target;

  /**
   * Kept so that unbind can remove the click listener from the restore view.
   */
  private View viewTvReduction;

  private View viewTvDelete;

  @UiThread
  public VideoRecycleBinActivity_ViewBinding(VideoRecycleBinActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoRecycleBinActivity_ViewBinding(final VideoRecycleBinActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_reduction, "field 'tvReduction' and method 'onViewClicked'");
    target.tvReduction = Utils.castView(view, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
    viewTvReduction = view;
    // The debouncing listener drops a tap that comes right after another, so a quick double tap
    // does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
    target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
    // viewLine is kept as a plain View, so no cast is done.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecycleBinActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvReduction = null;
    target.tvDelete = null;
    target.linearBottom = null;
    target.viewLine = null;
    target.recyclerList = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // closures.
    viewTvReduction.setOnClickListener(null);
    viewTvReduction = null;
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
