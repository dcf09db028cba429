/*
 * Binds FindChildFragment in the Butter Knife manner. It looks up recycler_list as an
 * XRecyclerView and stores it in recyclerList, then clears that field on unbind.
 */
package com.lannovia.familymember.ui.find;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class FindChildFragment_ViewBinding implements Unbinder {

    private FindChildFragment target;

    public FindChildFragment_ViewBinding(FindChildFragment target, View source) {
        this.target = target;
        this.target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        FindChildFragment target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
    }
}
