/*
 * Butter Knife binding that fills CourtShipFragment's empty-layout and list fields from the
 * inflated view and routes debounced clicks on the set button to onViewClicked; unbind clears all
 * of them again.
 */
package com.lannovia.familymember.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class CourtShipFragment_ViewBinding implements Unbinder {
  private CourtShipFragment target;

  private View btnSetView;

  @UiThread
  public CourtShipFragment_ViewBinding(final CourtShipFragment target, View source) {
    this.target = target;

    View view;
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_set, "method 'onViewClicked'");
    btnSetView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onViewClicked does not open the
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CourtShipFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearEmpty = null;
    target.recyclerList = null;

    // The listener is detached so the button no longer calls into the fragment.
    btnSetView.setOnClickListener(null);
    btnSetView = null;
  }
}
