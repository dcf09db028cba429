/*
 * Connects LoadingDialog's ivLoadingview field to the iv_loadingview view, by default found in the
 * dialog window's decor view. unbind clears the field. Lookup fails if that view is missing or has
 * another type, and calling unbind a second time throws.
 */
package com.lannovia.familymember.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class LoadingDialog_ViewBinding implements Unbinder {
    private LoadingDialog target;

    public LoadingDialog_ViewBinding(LoadingDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public LoadingDialog_ViewBinding(LoadingDialog target, View source) {
        this.target = target;

        target.ivLoadingview = Utils.findRequiredViewAsType(source, R.id.iv_loadingview, "field 'ivLoadingview'", ImageView.class);
    }

    @Override
    public void unbind() {
        LoadingDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind call throw.
        this.target = null;

        target.ivLoadingview = null;
    }
}
