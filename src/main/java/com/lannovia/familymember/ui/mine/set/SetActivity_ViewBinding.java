/*
 * Binds SetActivity's views: it stores the cache label as btnClean and sends clicks from the
 * cache, account, privacy and logout views to onViewClicked. unbind reverses both steps and throws
 * if it is called twice.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    private View btnCleanView;
    private View btnAccountView;
    private View btnPrivacyView;
    private View btnLogOutView;

    public SetActivity_ViewBinding(SetActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // btn_clean is both a clickable view and the label that shows the cache size, so one
        // lookup fills the field and receives the listener.
        view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
        target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", TextView.class);
        btnCleanView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three views only need a click listener, so no field on the activity is set for
        // them.
        view = Utils.findRequiredView(source, R.id.btn_account, "method 'onViewClicked'");
        btnAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
        btnPrivacyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onViewClicked'");
        btnLogOutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SetActivity target = this.target;
        // A null target means unbind already ran; the exception stops a second pass over views
        // that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClean = null;

        // Removing each listener stops the views from referencing the activity after unbind.
        btnCleanView.setOnClickListener(null);
        btnCleanView = null;
        btnAccountView.setOnClickListener(null);
        btnAccountView = null;
        btnPrivacyView.setOnClickListener(null);
        btnPrivacyView = null;
        btnLogOutView.setOnClickListener(null);
        btnLogOutView = null;
    }
}
