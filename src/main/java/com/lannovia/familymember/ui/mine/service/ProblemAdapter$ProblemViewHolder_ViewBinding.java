/*
 * Puts the row's content TextView into a ProblemViewHolder's tvContent field and clears that field
 * on unbind. Unbind may run only once per binding instance.
 */
package com.lannovia.familymember.ui.mine.service;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ProblemAdapter$ProblemViewHolder_ViewBinding implements Unbinder {
  private ProblemAdapter.ProblemViewHolder target;

  public ProblemAdapter$ProblemViewHolder_ViewBinding(ProblemAdapter.ProblemViewHolder target,
      View source) {
    this.target = target;

    // Throws if the item layout lacks tv_content or that view is not a TextView, so the holder
    // never keeps a null field after binding.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemAdapter.ProblemViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
  }
}
