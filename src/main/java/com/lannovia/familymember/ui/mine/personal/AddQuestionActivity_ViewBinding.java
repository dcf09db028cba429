/*
 * Finds the question list's recycler view under a root view, stores it in the activity's field,
 * and clears that field on unbind. The one-argument constructor searches the window's decor view,
 * and a second unbind throws.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AddQuestionActivity_ViewBinding implements Unbinder {
    private AddQuestionActivity target;

    public AddQuestionActivity_ViewBinding(AddQuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddQuestionActivity_ViewBinding(AddQuestionActivity target, View source) {
        this.target = target;

        target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", XRecyclerView.class);
    }

    @Override
    public void unbind() {
        AddQuestionActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerList = null;
    }
}
