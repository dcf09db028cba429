/*
 * Binds the add button and the list of a VocationListActivity, sends add-button clicks to its
 * onViewClicked, and reverses both in unbind, which may run only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class VocationListActivity_ViewBinding implements Unbinder {
    private VocationListActivity target;

    /**
     * Kept so unbind can remove the click listener after btnAdd is nulled.
     */
    private View btnAddView;

    @UiThread
    public VocationListActivity_ViewBinding(VocationListActivity target) {
        // Searches the window decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VocationListActivity_ViewBinding(final VocationListActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        // Debouncing ignores repeat taps until the main thread has handled the first one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VocationListActivity target = this.target;
        // A second unbind throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdd = null;
        target.recyclerView = null;

        // Removing the listener drops its reference to the target activity.
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
