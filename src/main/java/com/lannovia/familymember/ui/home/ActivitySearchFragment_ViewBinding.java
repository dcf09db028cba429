/*
 * Binds the fragment's recycler_list view into its recyclerList field when constructed and, on
 * unbind, clears that field and drops the fragment reference.
 */
package com.lannovia.familymember.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ActivitySearchFragment_ViewBinding implements Unbinder {

    private ActivitySearchFragment target;

    @UiThread
    public ActivitySearchFragment_ViewBinding(ActivitySearchFragment target, View source) {
        this.target = target;
        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'",
                XRecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ActivitySearchFragment target = this.target;
        if (target == null) {
            // A second unbind fails here, because the first unbind has already set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.recyclerList = null;
        }
    }

}
