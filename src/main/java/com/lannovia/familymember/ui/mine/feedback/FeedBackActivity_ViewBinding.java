/*
 * Looks up FeedBackActivity's view fields by resource id and routes btn_add clicks to
 * onViewClicked; unbind reverses both steps. Each lookup throws if the view is missing or has the
 * wrong type, and the message names the field.
 */
package com.lannovia.familymember.ui.mine.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  private View btnAddView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // The decor view is used as the root, so the whole activity window is searched.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", ImageView.class);
    // The view is kept so unbind can detach its click listener later.
    btnAddView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // permission requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.radioBug = Utils.findRequiredViewAsType(source, R.id.radio_bug, "field 'radioBug'", RadioButton.class);
    target.recyclerImage = Utils.findRequiredViewAsType(source, R.id.recycler_image, "field 'recyclerImage'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // A second unbind throws; target is cleared first so that check works.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.editContent = null;
    target.btnAdd = null;
    target.radioBug = null;
    target.recyclerImage = null;

    // Detaching the listener drops its reference to the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
