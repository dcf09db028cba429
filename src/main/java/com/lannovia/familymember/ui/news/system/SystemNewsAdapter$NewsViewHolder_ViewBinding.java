/*
 * Looks up the nine views of a news row under the given root and stores them in a
 * SystemNewsAdapter.NewsViewHolder's fields. The holder's constructor reaches this through
 * ButterKnife.bind. unbind nulls every field and clears the target, so calling it a second time
 * throws IllegalStateException.
 */
package com.lannovia.familymember.ui.news.system;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

public class SystemNewsAdapter$NewsViewHolder_ViewBinding implements Unbinder {
  private SystemNewsAdapter.NewsViewHolder target;

  public SystemNewsAdapter$NewsViewHolder_ViewBinding(SystemNewsAdapter.NewsViewHolder target,
      View source) {
    this.target = target;

    // The unread dot stays a plain View, because the adapter only changes its visibility.
    target.viewTips = Utils.findRequiredView(source, R.id.view_tips, "field 'viewTips'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.btnRefuse = Utils.findRequiredViewAsType(source, R.id.btn_refuse, "field 'btnRefuse'", TextView.class);
    target.btnAgree = Utils.findRequiredViewAsType(source, R.id.btn_agree, "field 'btnAgree'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // The adapter registers itself on this row's sliding view to track the open menu.
    target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'sliding'", SlidingButtonView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    // This is the delete area the adapter wires to onDeleteClick.
    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.linearBtn = Utils.findRequiredViewAsType(source, R.id.linear_btn, "field 'linearBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the target field be cleared before the holder's fields are nulled
    // through it.
    SystemNewsAdapter.NewsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTips = null;
    target.tvContent = null;
    target.btnRefuse = null;
    target.btnAgree = null;
    target.tvStatus = null;
    target.sliding = null;
    target.layoutContent = null;
    target.relativeDelete = null;
    target.linearBtn = null;
  }
}
