/*
 * Sets the score row holder's title, time and number TextViews from the item view, and clears them
 * on unbind. findRequiredViewAsType throws if any of these ids is missing or is not a TextView.
 * Once unbind has nulled the stored target, a further call throws instead of running again.
 */
package com.lannovia.familymember.ui.mine.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ScoreAdapter$ScoreViewHolder_ViewBinding implements Unbinder {
  private ScoreAdapter.ScoreViewHolder target;

  @UiThread
  public ScoreAdapter$ScoreViewHolder_ViewBinding(ScoreAdapter.ScoreViewHolder target,
      View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreAdapter.ScoreViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTime = null;
    target.tvNumber = null;
  }
}
