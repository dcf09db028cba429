/*
 * Connects FindSearchActivity's view fields and click handling to the views in its layout using
 * ButterKnife helpers. The one-argument constructor binds against the window's decor view. The
 * two-argument one looks up each view by id, failing if a required id is missing, and sends clicks
 * on the back, search and clear views to target.onViewClicked. unbind() reverses all of this and
 * may be called only once.
 */
package com.lannovia.familymember.ui.find;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.view.flowlayout.FlowLayout;

public class FindSearchActivity_ViewBinding implements Unbinder {
  private FindSearchActivity target;

  /**
   * The clickable views are kept so unbind() can remove their listeners.
   */
  private View backImgView;

  private View ivSearchView;

  private View btnCleanView;

  public FindSearchActivity_ViewBinding(FindSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FindSearchActivity_ViewBinding(final FindSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", XRecyclerView.class);
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
    target.flowSearch = Utils.findRequiredViewAsType(source, R.id.flow_search, "field 'flowSearch'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    backImgView = view;
    // DebouncingOnClickListener ignores extra taps that arrive in the same frame as one already
    // handled, so a double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_clean, "method 'onViewClicked'");
    btnCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    FindSearchActivity target = this.target;
    // A second call throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.recyclerMember = null;
    target.linearHistory = null;
    target.flowSearch = null;

    // Each listener is removed before its reference is dropped, so these views no longer call into
    // the activity.
    backImgView.setOnClickListener(null);
    backImgView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    btnCleanView.setOnClickListener(null);
    btnCleanView = null;
  }
}
