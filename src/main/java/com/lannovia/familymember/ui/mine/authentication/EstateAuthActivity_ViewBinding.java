/*
 * Binds EstateAuthActivity's address label, area field, image, hint tag and example button from
 * the view tree. Clicks on the address, image and example button all go to the single
 * onViewClicked(View), which branches on the clicked view's id. unbind clears the five fields and
 * detaches the three click listeners, and it works only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class EstateAuthActivity_ViewBinding implements Unbinder {
  private EstateAuthActivity target;

  /**
   * There is one such field for each clickable view, kept only so unbind can remove its listener.
   */
  private View tvAddressView;

  private View imageView;

  private View btnSeeView;

  /**
   * With only the activity given, its window's decor view is the root searched for every id.
   */
  public EstateAuthActivity_ViewBinding(EstateAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EstateAuthActivity_ViewBinding(final EstateAuthActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives right after another, so
    // a double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editArea = Utils.findRequiredViewAsType(source, R.id.edit_area, "field 'editArea'", EditText.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
    target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", TextView.class);
    btnSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    EstateAuthActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.editArea = null;
    target.image = null;
    target.tvTag = null;
    target.btnSee = null;

    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    btnSeeView.setOnClickListener(null);
    btnSeeView = null;
  }
}
