package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

/**
 * Stores btnClean and routes clicks of the four buttons to SetActivity.onViewClicked; unbind
 * undoes this.
 */
public class SetActivity_ViewBinding implements Unbinder {
    private SetActivity target;

    private View view2131296367;
    private View view2131296352;
    private View view2131296399;
    private View view2131296390;

    public SetActivity_ViewBinding(SetActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SetActivity_ViewBinding(final SetActivity target, View source) {
        this.target = target;

        View view;
        // Only btn_clean is also kept in a field, since its text changes.
        view = Utils.findRequiredView(source, R.id.btn_clean, "field 'btnClean' and method 'onViewClicked'");
        target.btnClean = Utils.castView(view, R.id.btn_clean, "field 'btnClean'", TextView.class);
        // Kept so unbind can remove the listener.
        view2131296367 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_account, "method 'onViewClicked'");
        view2131296352 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_privacy, "method 'onViewClicked'");
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_log_out, "method 'onViewClicked'");
        view2131296390 = view;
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
        // A second call throws, since the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnClean = null;

        // Removing the listeners drops their references to the activity.
        view2131296367.setOnClickListener(null);
        view2131296367 = null;
        view2131296352.setOnClickListener(null);
        view2131296352 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131296390.setOnClickListener(null);
        view2131296390 = null;
    }
}
