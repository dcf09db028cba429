/*
 * Butter Knife binding for VideoFragment. It finds the fragment's required views in the given
 * source view and stores them in its fields. A click on tv_recovery calls the no-argument
 * onViewClicked through a debouncing listener that ignores repeat clicks before it resets. unbind
 * nulls the fields, removes that listener and throws if called twice.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class VideoFragment_ViewBinding implements Unbinder {
    private VideoFragment target;

    private View tvRecoveryView;

    public VideoFragment_ViewBinding(final VideoFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_recovery, "field 'tvRecovery' and method 'onViewClicked'");
        target.tvRecovery = Utils.castView(view, R.id.tv_recovery, "field 'tvRecovery'", TextView.class);
        // Kept so unbind can remove the click listener.
        tvRecoveryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        // The list field is bound to the recycler_album id in the fragment_album layout that
        // initLayout inflates.
        target.recyclerVideo = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field 'recyclerVideo'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        VideoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvRecovery = null;
        target.linearEmpty = null;
        target.ivEmpty = null;
        target.tvEmpty = null;
        target.recyclerVideo = null;

        tvRecoveryView.setOnClickListener(null);
        tvRecoveryView = null;
    }
}
