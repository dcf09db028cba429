/*
 * Binds MemberSearchActivity's search box, history container and member list from the layout, and
 * wires two clickable views to the activity's onViewClicked. The constructor fills the activity's
 * fields and keeps the clicked views. unbind reverses both and may run only once.
 */
package com.lannovia.familymember.ui.mine.member;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MemberSearchActivity_ViewBinding implements Unbinder {
  private MemberSearchActivity target;

  private View viewBackImg;

  private View viewSearch;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set.
   */
  public MemberSearchActivity_ViewBinding(MemberSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MemberSearchActivity_ViewBinding(final MemberSearchActivity target, View source) {
    this.target = target;

    View view;
    target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
    target.linearHistory = Utils.findRequiredViewAsType(source, R.id.linear_history, "field 'linearHistory'", LinearLayout.class);
    target.recyclerMember = Utils.findRequiredViewAsType(source, R.id.recycler_member, "field 'recyclerMember'", XRecyclerView.class);
    // The back image and the search icon both call the same onViewClicked with the tapped view.
    // The debouncing listener ignores further taps until the main thread has run once after a
    // handled tap.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    viewBackImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editSearch = null;
    target.linearHistory = null;
    target.recyclerMember = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewBackImg.setOnClickListener(null);
    viewBackImg = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
