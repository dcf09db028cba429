/*
 * Fills the fourteen view fields of a ChatAdapter.ChatViewHolder from one inflated row view, and
 * clears them again on unbind. No click listeners are attached here, and no visibility or content
 * is set; this class only hands view references to the holder. Those references are valid between
 * the constructor and unbind.
 */
package com.lannovia.familymember.ui.news.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

public class ChatAdapter$ChatViewHolder_ViewBinding implements Unbinder {
  private ChatAdapter.ChatViewHolder target;

  /**
   * source is the row root, and every lookup searches under it, so all these ids must belong to
   * the row layout.
   */
  @UiThread
  public ChatAdapter$ChatViewHolder_ViewBinding(ChatAdapter.ChatViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type. A layout change that
    // drops or retypes one of these views therefore fails at bind time, not later when the holder
    // uses it.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    // The group header layout and its three images (service, lord, user) are bound beside the
    // single ivHeader image; all four are looked up on every row.
    target.ivHeaderGroup = Utils.findRequiredViewAsType(source, R.id.iv_header_group, "field 'ivHeaderGroup'", LinearLayout.class);
    target.headerService = Utils.findRequiredViewAsType(source, R.id.header_service, "field 'headerService'", CircleImageView.class);
    target.headerLord = Utils.findRequiredViewAsType(source, R.id.header_lord, "field 'headerLord'", CircleImageView.class);
    target.headerUser = Utils.findRequiredViewAsType(source, R.id.header_user, "field 'headerUser'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvFraction = Utils.findRequiredViewAsType(source, R.id.tv_fraction, "field 'tvFraction'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.linearFraction = Utils.findRequiredViewAsType(source, R.id.linear_fraction, "field 'linearFraction'", LinearLayout.class);
    // sliding is cast to the SlidingButtonView from the xrecyclerview library, so the row layout
    // must use that class for R.id.sliding.
    target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'sliding'", SlidingButtonView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatAdapter.ChatViewHolder target = this.target;
    // Calling unbind twice throws, because target is cleared before the fields are.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the row views, so the holder no longer keeps them reachable.
    target.ivHeader = null;
    target.ivHeaderGroup = null;
    target.headerService = null;
    target.headerLord = null;
    target.headerUser = null;
    target.tvName = null;
    target.tvFraction = null;
    target.tvTime = null;
    target.tvMessage = null;
    target.tvNumber = null;
    target.linearFraction = null;
    target.sliding = null;
    target.layoutContent = null;
    target.relativeDelete = null;
  }
}
