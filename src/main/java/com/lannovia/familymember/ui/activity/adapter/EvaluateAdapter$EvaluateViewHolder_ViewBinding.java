/*
 * Finds the avatar, name, star container, time and content views of an evaluation row in the given
 * item view and assigns them to an EvaluateViewHolder. unbind sets them back to null and can run
 * only once.
 */
package com.lannovia.familymember.ui.activity.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

/**
 * Wires the EvaluateViewHolder views to their ids in item_evaluate and clears them on unbind.
 */
public class EvaluateAdapter$EvaluateViewHolder_ViewBinding implements Unbinder {
  private EvaluateAdapter.EvaluateViewHolder target;

  public EvaluateAdapter$EvaluateViewHolder_ViewBinding(EvaluateAdapter.EvaluateViewHolder target, View source) {
    this.target = target;

    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    // linearStar is typed as a LinearLayout because EvaluateViewHolder adds its star images to it
    // after binding.
    target.linearStar = Utils.findRequiredViewAsType(source, R.id.linear_star, "field 'linearStar'", LinearLayout.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    EvaluateAdapter.EvaluateViewHolder target = this.target;
    // A second unbind throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHeader = null;
    target.tvName = null;
    target.linearStar = null;
    target.tvTime = null;
    target.tvContent = null;
  }
}
