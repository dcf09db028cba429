/*
 * Binds ShareInviteActivity's six view fields by id and wires the btn_share button to
 * onViewClicked through a debouncing click listener. The one-argument constructor searches the
 * activity window's decor view. unbind clears the fields and the click listener, and it throws if
 * called a second time.
 */
package com.lannovia.familymember.ui.mine.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;

public class ShareInviteActivity_ViewBinding implements Unbinder {
  private ShareInviteActivity target;

  /**
   * Kept so that unbind can remove the click listener from the share button.
   */
  private View btnShare;

  public ShareInviteActivity_ViewBinding(ShareInviteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShareInviteActivity_ViewBinding(final ShareInviteActivity target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShare = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has run a re-enable
    // message posted on the first click, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ShareInviteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.ivSex = null;
    target.tvName = null;
    target.tvTag = null;
    target.ivCode = null;
    target.linear = null;

    // Removing the listener stops the button from calling back into the activity after unbind.
    btnShare.setOnClickListener(null);
    btnShare = null;
  }
}
