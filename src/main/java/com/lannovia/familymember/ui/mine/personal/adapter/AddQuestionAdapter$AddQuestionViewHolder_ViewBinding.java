/*
 * Fills the tvTitle field of an AddQuestionViewHolder from its item view by id, throwing when the
 * layout lacks that id, and nulls the field again in unbind.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class AddQuestionAdapter$AddQuestionViewHolder_ViewBinding implements Unbinder {
  private AddQuestionAdapter.AddQuestionViewHolder target;

  @UiThread
  public AddQuestionAdapter$AddQuestionViewHolder_ViewBinding(
      AddQuestionAdapter.AddQuestionViewHolder target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddQuestionAdapter.AddQuestionViewHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
  }
}
