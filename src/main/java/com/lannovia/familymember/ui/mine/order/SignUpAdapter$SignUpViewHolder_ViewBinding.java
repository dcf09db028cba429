/*
 * Fills a sign-up list row's holder with its thirteen views and nulls them again on unbind. Each
 * lookup is required, so a row layout that lacks one of these ids, or has one of another type,
 * fails as soon as the holder is built rather than on first use.
 */
package com.lannovia.familymember.ui.mine.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class SignUpAdapter$SignUpViewHolder_ViewBinding implements Unbinder {
  private SignUpAdapter.SignUpViewHolder target;

  /**
   * SignUpViewHolder's constructor calls ButterKnife.bind, which creates this class with the row's
   * inflated view as the source.
   */
  public SignUpAdapter$SignUpViewHolder_ViewBinding(SignUpAdapter.SignUpViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.btn = Utils.findRequiredViewAsType(source, R.id.btn, "field 'btn'", TextView.class);
    // line is used only for visibility, so it is kept as a plain View with no type check.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.linearPrice = Utils.findRequiredViewAsType(source, R.id.linear_price, "field 'linearPrice'", LinearLayout.class);
    target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
  }

  @Override
  public void unbind() {
    SignUpAdapter.SignUpViewHolder target = this.target;
    // There are no listeners here, so unbind only nulls the holder's fields. Calling it twice
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvCountdown = null;
    target.tvTag = null;
    target.linear = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.tvPrice = null;
    target.btn = null;
    target.line = null;
    target.linearPrice = null;
    target.tvFree = null;
  }
}
