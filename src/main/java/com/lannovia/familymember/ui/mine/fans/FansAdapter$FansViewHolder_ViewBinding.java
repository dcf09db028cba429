/*
 * Looks up each of the thirteen child views of one fans row by resource id, stores it in the
 * matching field of a FansAdapter.FansViewHolder, and clears all of those fields again in unbind.
 * The constructor has to run before unbind. unbind may run only once, because a second call finds
 * the target already null and throws IllegalStateException. Utils.findRequiredViewAsType throws if
 * a view is missing or has the wrong type, and the quoted field text goes into its message.
 */
package com.lannovia.familymember.ui.mine.fans;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

public class FansAdapter$FansViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until the first unbind and null
   * afterwards, which is how unbind detects a repeated call.
   */
  private FansAdapter.FansViewHolder target;

  /**
   * source is the row's root view, the itemView that FansViewHolder passes to ButterKnife.bind, so
   * every id is searched below that row only.
   */
  public FansAdapter$FansViewHolder_ViewBinding(FansAdapter.FansViewHolder target, View source) {
    this.target = target;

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
    target.tvCancelShield = Utils.findRequiredViewAsType(source, R.id.tv_cancel_shield, "field 'tvCancelShield'", TextView.class);
    target.linearRight = Utils.findRequiredViewAsType(source, R.id.linear_right, "field 'linearRight'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FansAdapter.FansViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    // Nulls every bound view reference, so the holder no longer keeps the row's views reachable
    // through these fields.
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
    target.tvCancelShield = null;
    target.linearRight = null;
  }
}
