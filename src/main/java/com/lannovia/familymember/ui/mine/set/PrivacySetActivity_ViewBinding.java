/*
 * Binds the activity's expandableListView field by looking it up in the source view, which by
 * default is the window's decor view. unbind clears the field again.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class PrivacySetActivity_ViewBinding implements Unbinder {
    private PrivacySetActivity target;

    public PrivacySetActivity_ViewBinding(PrivacySetActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PrivacySetActivity_ViewBinding(PrivacySetActivity target, View source) {
        this.target = target;

        target.expandableListView = Utils.findRequiredViewAsType(source, R.id.expandableListView, "field 'expandableListView'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        PrivacySetActivity target = this.target;
        // The first unbind nulls target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandableListView = null;
    }
}
