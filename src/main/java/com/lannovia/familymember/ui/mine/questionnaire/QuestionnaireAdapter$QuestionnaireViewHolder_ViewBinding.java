/*
 * Fills the view holder's number, title and radio group fields from the inflated item view, and
 * unbinds by nulling them. A missing view or a wrong view type makes findRequiredViewAsType throw
 * during construction. unbind drops its reference to the holder first, so calling it twice throws
 * instead of quietly clearing fields again.
 */
package com.lannovia.familymember.ui.mine.questionnaire;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class QuestionnaireAdapter$QuestionnaireViewHolder_ViewBinding implements Unbinder {
  private QuestionnaireAdapter.QuestionnaireViewHolder target;

  @UiThread
  public QuestionnaireAdapter$QuestionnaireViewHolder_ViewBinding(QuestionnaireAdapter.QuestionnaireViewHolder target,
      View source) {
    this.target = target;

    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionnaireAdapter.QuestionnaireViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumber = null;
    target.tvTitle = null;
    target.radioGroup = null;
  }
}
