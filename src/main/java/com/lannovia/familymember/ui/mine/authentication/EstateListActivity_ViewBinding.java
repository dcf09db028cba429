/*
 * Binds EstateListActivity's estate section, count label, add button and RecyclerView. It wires
 * the add button to the no-argument onViewClicked, which opens EstateAuthActivity in submit mode.
 * unbind nulls the four fields and detaches the button's listener; a second call throws.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class EstateListActivity_ViewBinding implements Unbinder {
  private EstateListActivity target;

  /**
   * Kept only so unbind can remove the add button's click listener.
   */
  private View btnAddView;

  /**
   * With only the activity given, its window's decor view is the root searched for every id.
   */
  public EstateListActivity_ViewBinding(EstateListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EstateListActivity_ViewBinding(final EstateListActivity target, View source) {
    this.target = target;

    View view;
    target.linearEstate = Utils.findRequiredViewAsType(source, R.id.linear_estate, "field 'linearEstate'", LinearLayout.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The field recyclerEstate is bound to the layout id recyclerView.
    target.recyclerEstate = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerEstate'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EstateListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearEstate = null;
    target.tvNumber = null;
    target.btnAdd = null;
    target.recyclerEstate = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
