/*
 * Butter Knife binding for the invite screen. It looks up five views by id into the activity's
 * fields and routes clicks on the time label and the address button to onViewClicked. unbind
 * reverses this by nulling those fields and removing both click listeners. A second unbind throws.
 */
package com.lannovia.familymember.ui.news.appointment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class InviteAppointmentActivity_ViewBinding implements Unbinder {
  private InviteAppointmentActivity target;

  private View btnChooseAddressView;

  private View tvChooseTimeView;

  @UiThread
  public InviteAppointmentActivity_ViewBinding(InviteAppointmentActivity target) {
    // The single-argument form binds against the activity window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InviteAppointmentActivity_ViewBinding(final InviteAppointmentActivity target,
      View source) {
    this.target = target;

    View view;
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    // tv_choose_time is both a field and a click target. It is found once, then cast, and its
    // reference is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.tv_choose_time, "field 'tvChooseTime' and method 'onViewClicked'");
    target.tvChooseTime = Utils.castView(view, R.id.tv_choose_time, "field 'tvChooseTime'", TextView.class);
    tvChooseTimeView = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession before it calls
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // btn_choose_address has no field on the activity, so only this view reference is kept, for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.btn_choose_address, "method 'onViewClicked'");
    btnChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteAppointmentActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.tvNumber = null;
    target.tvChooseTime = null;
    target.tvName = null;
    target.tvAddress = null;

    tvChooseTimeView.setOnClickListener(null);
    tvChooseTimeView = null;
    btnChooseAddressView.setOnClickListener(null);
    btnChooseAddressView = null;
  }
}
