/*
 * Butter Knife binding for the expected-position screen. It finds the activity's seven views by id
 * and writes them into its package-visible fields. Clicks on the status, industry, address and
 * salary views are routed to onViewClicked through a debouncing listener. unbind clears those
 * fields and removes the listeners, and it may run only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ExpectPositionActivity_ViewBinding implements Unbinder {
  private ExpectPositionActivity target;

  private View tvStatusView;
  private View tvIndustryView;
  private View tvAddressView;
  private View tvSalaryView;

  public ExpectPositionActivity_ViewBinding(ExpectPositionActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public ExpectPositionActivity_ViewBinding(final ExpectPositionActivity target, View source) {
    this.target = target;

    // findRequiredView and findRequiredViewAsType throw if the id is absent or has the wrong type,
    // and the message names the field involved.
    target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
    target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // Each clickable view is kept so that unbind can detach its listener later.
    tvStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_salary, "field 'tvSalary' and method 'onViewClicked'");
    target.tvSalary = Utils.castView(view, R.id.tv_salary, "field 'tvSalary'", TextView.class);
    tvSalaryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editRemark = Utils.findRequiredViewAsType(source, R.id.edit_remark, "field 'editRemark'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    ExpectPositionActivity target = this.target;
    // target is set to null just below, so a second call fails here instead of clearing the views
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editPosition = null;
    target.tvStatus = null;
    target.tvIndustry = null;
    target.tvAddress = null;
    target.tvSalary = null;
    target.editRemark = null;
    target.tvNumber = null;

    // Detaching the listeners stops later clicks from reaching the activity through this binding.
    tvStatusView.setOnClickListener(null);
    tvStatusView = null;
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    tvSalaryView.setOnClickListener(null);
    tvSalaryView = null;
  }
}
