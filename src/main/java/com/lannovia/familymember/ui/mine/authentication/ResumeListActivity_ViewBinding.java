/*
 * Binds the views of a ResumeListActivity to its fields, sends add-button clicks to its
 * onViewClicked, and undoes both in unbind. The one-argument constructor searches the whole window
 * decor view, so the activity's layout must already be set.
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

public class ResumeListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind, which nulls it; a null value marks the bindings as already cleared.
     */
    private ResumeListActivity target;

    /**
     * Kept so unbind can remove the click listener after the activity's own btnAdd field is
     * nulled.
     */
    private View btnAddView;

    @UiThread
    public ResumeListActivity_ViewBinding(ResumeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ResumeListActivity_ViewBinding(final ResumeListActivity target, View source) {
        this.target = target;

        View view;
        target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
        // Looked up once as a plain View, so the same instance fills btnAdd and gets the listener;
        // a missing id throws with a message naming both the field and the method.
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has handled the
        // first, so rapid taps call onViewClicked once.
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
        ResumeListActivity target = this.target;
        // A second unbind fails here instead of touching views that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvWork = null;
        target.btnAdd = null;
        target.recyclerView = null;

        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
