/*
 * Binds the single tv_label TextView of a LabelAdapter row holder, throwing if the row view lacks
 * it or if it is not a TextView. unbind nulls the field and throws when the bindings were already
 * cleared.
 */
package com.lannovia.familymember.ui.find.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class LabelAdapter$LabelViewHolder_ViewBinding implements Unbinder {
    private LabelAdapter.LabelViewHolder target;

    @UiThread
    public LabelAdapter$LabelViewHolder_ViewBinding(LabelAdapter.LabelViewHolder target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    }

    @Override
    public void unbind() {
        LabelAdapter.LabelViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
    }
}
