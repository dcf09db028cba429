/*
 * Binds the two views of an IndustryAdapter row holder. The constructor finds tv_name as a
 * TextView and iv_check as an ImageView inside the row view and stores them on the holder; it
 * throws if either is missing or of another type. unbind nulls both fields and throws if called
 * twice.
 */
package com.lannovia.familymember.ui.find.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class IndustryAdapter$IndustryViewHolder_ViewBinding implements Unbinder {
    private IndustryAdapter.IndustryViewHolder target;

    @UiThread
    public IndustryAdapter$IndustryViewHolder_ViewBinding(IndustryAdapter.IndustryViewHolder target, View source) {
        this.target = target;

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    }

    @Override
    public void unbind() {
        IndustryAdapter.IndustryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivCheck = null;
    }
}
