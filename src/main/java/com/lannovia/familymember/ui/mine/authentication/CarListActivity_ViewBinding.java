/*
 * Binds the list screen's RecyclerView and add button from a root view and routes add taps to
 * CarListActivity.onViewClicked(). unbind undoes this and throws if it runs a second time.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CarListActivity_ViewBinding implements Unbinder {
    private CarListActivity target;

    /**
     * A separate reference, so the listener can still be removed after target.btnAdd has been
     * nulled.
     */
    private View btnAddView;

    public CarListActivity_ViewBinding(CarListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CarListActivity_ViewBinding(final CarListActivity target, View source) {
        this.target = target;

        View view;
        // The add button is looked up once and serves both as the activity field and as the click
        // source.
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
        CarListActivity target = this.target;
        // Nulling target first marks the binding as cleared for any later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
        target.recyclerView = null;

        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
