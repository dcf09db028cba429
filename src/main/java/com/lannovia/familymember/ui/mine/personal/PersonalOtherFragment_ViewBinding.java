/*
 * Links PersonalOtherFragment's thirteen view fields to the views under a given root, and clears
 * them again. The constructor looks up each required ID under source with a type check. Only the
 * add-impression button gets a debounced click listener, which calls the fragment's no-argument
 * onViewClicked to open MyTagActivity. unbind clears the fragment's fields and that listener, and
 * may run only once.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.ShadowContainer;
import com.zhy.view.flowlayout.FlowLayout;

public class PersonalOtherFragment_ViewBinding implements Unbinder {
  private PersonalOtherFragment target;

  /**
   * Kept only so unbind can detach the add-impression listener.
   */
  private View tvAddImpressionView;

  /**
   * source must be the fragment's inflated root. A missing ID or a wrong view class fails with an
   * exception naming the field.
   */
  public PersonalOtherFragment_ViewBinding(final PersonalOtherFragment target, View source) {
    this.target = target;

    View view;
    target.flowLabel = Utils.findRequiredViewAsType(source, R.id.flow_label, "field 'flowLabel'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_impression, "field 'tvAddImpression' and method 'onViewClicked'");
    target.tvAddImpression = Utils.castView(view, R.id.tv_add_impression, "field 'tvAddImpression'", TextView.class);
    tvAddImpressionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The fragment's handler takes no view argument, since this is the only click binding.
        target.onViewClicked();
      }
    });
    target.flowImpression = Utils.findRequiredViewAsType(source, R.id.flow_impression, "field 'flowImpression'", FlowLayout.class);
    target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowContainer.class);
    target.linearTag = Utils.findRequiredViewAsType(source, R.id.linear_tag, "field 'linearTag'", LinearLayout.class);
    target.linearImpression = Utils.findRequiredViewAsType(source, R.id.linear_impression, "field 'linearImpression'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tvImpression = Utils.findRequiredViewAsType(source, R.id.tv_impression, "field 'tvImpression'", TextView.class);
    target.linearEducation = Utils.findRequiredViewAsType(source, R.id.linear_education, "field 'linearEducation'", LinearLayout.class);
    target.recyclerEducation = Utils.findRequiredViewAsType(source, R.id.recycler_education, "field 'recyclerEducation'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.linearWork = Utils.findRequiredViewAsType(source, R.id.linear_work, "field 'linearWork'", LinearLayout.class);
    target.recyclerWork = Utils.findRequiredViewAsType(source, R.id.recycler_work, "field 'recyclerWork'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PersonalOtherFragment target = this.target;
    // this.target is nulled right after this check, so any repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowLabel = null;
    target.tvAddImpression = null;
    target.flowImpression = null;
    target.shadow = null;
    target.linearTag = null;
    target.linearImpression = null;
    target.tvLabel = null;
    target.tvImpression = null;
    target.linearEducation = null;
    target.recyclerEducation = null;
    target.linearEmpty = null;
    target.linearWork = null;
    target.recyclerWork = null;

    // The listener captures the fragment, so it is removed to stop the button from keeping the
    // fragment reachable.
    tvAddImpressionView.setOnClickListener(null);
    tvAddImpressionView = null;
  }
}
