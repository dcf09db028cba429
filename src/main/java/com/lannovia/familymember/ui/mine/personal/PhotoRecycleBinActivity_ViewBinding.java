/*
 * Butter Knife view binding for PhotoRecycleBinActivity. It looks up each required view by id in a
 * source view, stores it in the activity's fields, and routes clicks on the restore and delete
 * text views to onViewClicked through debouncing listeners. unbind reverses this by nulling the
 * fields and removing the two click listeners, and it may run only once per binding.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class PhotoRecycleBinActivity_ViewBinding implements Unbinder {
    private PhotoRecycleBinActivity target;

    private View tvReductionView;
    private View tvDeleteView;

    public PhotoRecycleBinActivity_ViewBinding(PhotoRecycleBinActivity target) {
        // Uses the window's decor view as the search root, so the activity's layout must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public PhotoRecycleBinActivity_ViewBinding(final PhotoRecycleBinActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The description string names the field and method in the error thrown if the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_reduction, "field 'tvReduction' and method 'onViewClicked'");
        target.tvReduction = Utils.castView(view, R.id.tv_reduction, "field 'tvReduction'", TextView.class);
        // Kept so unbind can remove the listener later.
        tvReductionView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before it resets,
        // so a quick double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onViewClicked'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);
        tvDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.linearBottom = Utils.findRequiredViewAsType(source, R.id.linear_bottom, "field 'linearBottom'", LinearLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        PhotoRecycleBinActivity target = this.target;
        // A second unbind throws because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvReduction = null;
        target.tvDelete = null;
        target.linearBottom = null;
        target.viewLine = null;
        target.recyclerList = null;

        tvReductionView.setOnClickListener(null);
        tvReductionView = null;
        tvDeleteView.setOnClickListener(null);
        tvDeleteView = null;
    }
}
