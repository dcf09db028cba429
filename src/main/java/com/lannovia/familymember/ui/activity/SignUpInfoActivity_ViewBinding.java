/*
 * Binds the fields of a SignUpInfoActivity to views found by id, either in its window's decor view
 * or in a given root view, and forwards debounced clicks on btn_submit to onViewClicked. The
 * constructor sets the five fields and the listener together. unbind undoes both and may run only
 * once after that.
 */
package com.lannovia.familymember.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

/**
 * Binds SignUpInfoActivity's fields by id and routes btn_submit clicks to onViewClicked. unbind
 * reverses both.
 */
public class SignUpInfoActivity_ViewBinding implements Unbinder {
  private SignUpInfoActivity target;

  private View viewBtnSubmit;

  public SignUpInfoActivity_ViewBinding(SignUpInfoActivity target) {
    // The one-argument form searches the whole window, so it only works once the activity's
    // content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SignUpInfoActivity_ViewBinding(final SignUpInfoActivity target, View source) {
    this.target = target;

    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    // findRequiredView throws when the id is missing, so a layout without btn_submit fails here at
    // bind time rather than later on a click.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // Kept so that unbind can take the listener off again.
    viewBtnSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SignUpInfoActivity target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvTitle = null;
    target.tvPrice = null;
    target.editName = null;
    target.editPhone = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewBtnSubmit.setOnClickListener(null);
    viewBtnSubmit = null;
  }
}
