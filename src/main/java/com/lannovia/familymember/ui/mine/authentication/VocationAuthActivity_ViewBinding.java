/*
 * Binds nine views of a VocationAuthActivity to its fields and sends clicks on the time text,
 * image and example button to its single onViewClicked(View), which branches on the view id.
 * unbind clears the fields and those three listeners, and may run only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class VocationAuthActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind; a null value marks the bindings as cleared.
     */
    private VocationAuthActivity target;

    /**
     * The three clickable views are kept so unbind can remove their listeners after the activity
     * fields are nulled.
     */
    private View tvTimeView;
    private View imageView;
    private View btnSeeView;

    @UiThread
    public VocationAuthActivity_ViewBinding(VocationAuthActivity target) {
        // Uses the window decor view as the search root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public VocationAuthActivity_ViewBinding(final VocationAuthActivity target, View source) {
        this.target = target;

        View view;
        target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
        // Looked up once and then cast, so the same instance gets both the field and the listener;
        // a missing id throws with a message naming both.
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view so onViewClicked can branch on its id; debouncing drops
                // repeat taps until the main thread has handled the first.
                target.onViewClicked(p0);
            }
        });
        target.editNumber = Utils.findRequiredViewAsType(source, R.id.edit_number, "field 'editNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.editInfo = Utils.findRequiredViewAsType(source, R.id.edit_info, "field 'editInfo'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.iconAdd = Utils.findRequiredViewAsType(source, R.id.icon_add, "field 'iconAdd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
        target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", TextView.class);
        btnSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VocationAuthActivity target = this.target;
        // Calling unbind a second time throws instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editTitle = null;
        target.tvTime = null;
        target.editNumber = null;
        target.image = null;
        target.editInfo = null;
        target.tvNumber = null;
        target.iconAdd = null;
        target.btnSee = null;
        target.tvInfo = null;

        // Removing the listeners drops the references the anonymous listeners keep to the target
        // activity.
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        btnSeeView.setOnClickListener(null);
        btnSeeView = null;
    }
}
