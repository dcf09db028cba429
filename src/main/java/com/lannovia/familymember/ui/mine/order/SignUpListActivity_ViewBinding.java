/*
 * Finds the sign-up list's recycler view under a root view, stores it in the activity's field, and
 * clears that field on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lannovia.familymember.ui.mine.order;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class SignUpListActivity_ViewBinding implements Unbinder {
    private SignUpListActivity target;

    public SignUpListActivity_ViewBinding(SignUpListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SignUpListActivity_ViewBinding(SignUpListActivity target, View source) {
        this.target = target;

        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        SignUpListActivity target = this.target;
        // Calling unbind twice throws, because the target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
    }
}
