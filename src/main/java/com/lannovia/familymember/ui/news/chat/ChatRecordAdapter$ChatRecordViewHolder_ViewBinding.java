/*
 * Fills a chat row holder's seven view fields from that row's view, looking each one up by
 * resource id, and sets them all to null on unbind. Each lookup throws if the id is missing or the
 * view has a different type, so the row layout must contain all seven views.
 */
package com.lannovia.familymember.ui.news.chat;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;

public class ChatRecordAdapter$ChatRecordViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as used up.
   */
  private ChatRecordAdapter.ChatRecordViewHolder target;

  @UiThread
  public ChatRecordAdapter$ChatRecordViewHolder_ViewBinding(
      ChatRecordAdapter.ChatRecordViewHolder target, View source) {
    this.target = target;

    // The quoted text names the field in the error raised when the view is absent or has the wrong
    // type.
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.tvLength = Utils.findRequiredViewAsType(source, R.id.tv_length, "field 'tvLength'", TextView.class);
    target.linearContent = Utils.findRequiredViewAsType(source, R.id.linear_content, "field 'linearContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChatRecordAdapter.ChatRecordViewHolder target = this.target;
    // Target is cleared before the fields, so any later call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvContent = null;
    target.ivContent = null;
    target.tvLength = null;
    target.linearContent = null;
  }
}
