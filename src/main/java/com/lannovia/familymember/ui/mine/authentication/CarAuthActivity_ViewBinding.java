/*
 * Looks up the car-auth screen's text and image views inside a root view and assigns them to the
 * activity's fields. Taps on both images and on the see button all go to the activity's single
 * onViewClicked(View) handler. The three clickable views are also kept here so unbind can detach
 * their listeners, and after that the binding refuses a second unbind.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CarAuthActivity_ViewBinding implements Unbinder {
    private CarAuthActivity target;

    /**
     * Kept only so unbind can remove the click listener; the activity holds its own reference
     * through ivHomepage.
     */
    private View ivHomepageView;
    private View ivSecondView;
    /**
     * The see button has no activity field, so this is the only reference to it.
     */
    private View btnSeeView;

    public CarAuthActivity_ViewBinding(CarAuthActivity target) {
        // Binding against the window's decor view lets each lookup search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    public CarAuthActivity_ViewBinding(final CarAuthActivity target, View source) {
        this.target = target;

        View view;
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_homepage, "field 'ivHomepage' and method 'onViewClicked'");
        target.ivHomepage = Utils.castView(view, R.id.iv_homepage, "field 'ivHomepage'", ImageView.class);
        ivHomepageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three listeners call the same handler with the tapped view, so the activity
                // has to tell them apart from the view passed in.
                target.onViewClicked(p0);
            }
        });
        target.tvTagHomepage = Utils.findRequiredViewAsType(source, R.id.tv_tag_homepage, "field 'tvTagHomepage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_second, "field 'ivSecond' and method 'onViewClicked'");
        target.ivSecond = Utils.castView(view, R.id.iv_second, "field 'ivSecond'", ImageView.class);
        ivSecondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTagSecond = Utils.findRequiredViewAsType(source, R.id.tv_tag_second, "field 'tvTagSecond'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_see, "method 'onViewClicked'");
        btnSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CarAuthActivity target = this.target;
        // Clearing target first makes a second unbind fail here instead of running the cleanup
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvName = null;
        target.ivHomepage = null;
        target.tvTagHomepage = null;
        target.ivSecond = null;
        target.tvTagSecond = null;

        // Removing the listeners stops the views from keeping the anonymous listeners, which
        // reference the activity.
        ivHomepageView.setOnClickListener(null);
        ivHomepageView = null;
        ivSecondView.setOnClickListener(null);
        ivSecondView = null;
        btnSeeView.setOnClickListener(null);
        btnSeeView = null;
    }
}
