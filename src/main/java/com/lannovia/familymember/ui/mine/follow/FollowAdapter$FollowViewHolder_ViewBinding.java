/*
 * Finds each view of a follow-list row by id inside the row's inflated layout and stores it in the
 * matching field of FollowAdapter.FollowViewHolder. unbind later sets those same fields back to
 * null. The constructor must run before any holder field is read, and unbind may run only once per
 * binder instance.
 */
package com.lannovia.familymember.ui.mine.follow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

public class FollowAdapter$FollowViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; it stays set until unbind, and null afterwards marks the bindings as
   * cleared.
   */
  private FollowAdapter.FollowViewHolder target;

  @UiThread
  public FollowAdapter$FollowViewHolder_ViewBinding(FollowAdapter.FollowViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws IllegalStateException when the id is absent or
    // the view has another type, and the quoted field description goes into that message, so a
    // layout change fails here at creation time.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", RelativeLayout.class);
    target.relativeDelete = Utils.findRequiredViewAsType(source, R.id.relative_delete, "field 'relativeDelete'", RelativeLayout.class);
    target.sliding = Utils.findRequiredViewAsType(source, R.id.sliding, "field 'sliding'", SlidingButtonView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    target.relativeChat = Utils.findRequiredViewAsType(source, R.id.relative_chat, "field 'relativeChat'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowAdapter.FollowViewHolder target = this.target;
    // A second unbind call lands here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is nulled so the holder no longer references the row's views.
    target.ivHeader = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvIdentification = null;
    target.tvTag = null;
    target.tvInfo = null;
    target.layoutContent = null;
    target.relativeDelete = null;
    target.sliding = null;
    target.tvFollow = null;
    target.relativeChat = null;
  }
}
