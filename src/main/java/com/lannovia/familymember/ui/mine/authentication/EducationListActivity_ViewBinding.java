/*
 * Binds EducationListActivity's add button and RecyclerView from its view tree and wires the
 * button to onViewClicked. The constructor must run before the activity uses btnAdd or
 * recyclerView. unbind reverses every assignment, so it can be called only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class EducationListActivity_ViewBinding implements Unbinder {
  private EducationListActivity target;

  private View btnAddView;

  /**
   * With only the activity given, its window's decor view is the root searched for every id.
   */
  public EducationListActivity_ViewBinding(EducationListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EducationListActivity_ViewBinding(final EducationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if btn_add is missing; the view is kept in btnAddView so unbind
    // can detach its click listener.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    EducationListActivity target = this.target;
    // A second call finds target already nulled and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnAdd = null;
    target.recyclerView = null;

    btnAddView.setOnClickListener(null);
    btnAddView = null;
  }
}
