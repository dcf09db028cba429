/*
 * Links EducationAuthActivity's layout views to its fields by id using ButterKnife's helper calls.
 * It sends taps on the status, education, time, image, example and add views to the activity's
 * onViewClicked. Those six views are also kept here so that unbind can take their listeners off
 * again. unbind clears every field it set and may run only once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class EducationAuthActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a second call is detected.
     */
    private EducationAuthActivity target;

    /**
     * Clickable views held so that unbind can remove their listeners.
     */
    private View tvStatusView;
    private View tvEducationView;
    private View tvTimeView;
    private View imageView;
    private View btnSeeView;
    private View btnAddView;

    public EducationAuthActivity_ViewBinding(EducationAuthActivity target) {
        // Searches the window's decor view, so any view in the activity's layout can be found.
        this(target, target.getWindow().getDecorView());
    }

    public EducationAuthActivity_ViewBinding(final EducationAuthActivity target, View source) {
        this.target = target;

        View view;
        // The required-view lookups throw if the id is missing or the view has a different type,
        // with a message naming the field.
        target.editSchool = Utils.findRequiredViewAsType(source, R.id.edit_school, "field 'editSchool'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_status, "field 'tvStatus' and method 'onViewClicked'");
        target.tvStatus = Utils.castView(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
        tvStatusView = view;
        // The debouncing listener drops a click that follows another too closely, so a quick
        // double tap does not open a dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_education, "field 'tvEducation' and method 'onViewClicked'");
        target.tvEducation = Utils.castView(view, R.id.tv_education, "field 'tvEducation'", TextView.class);
        tvEducationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.editProfession = Utils.findRequiredViewAsType(source, R.id.edit_profession, "field 'editProfession'", EditText.class);
        target.editClass = Utils.findRequiredViewAsType(source, R.id.edit_class, "field 'editClass'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
        tvTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
        target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
        imageView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.iconAdd = Utils.findRequiredViewAsType(source, R.id.icon_add, "field 'iconAdd'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_see, "field 'btnSee' and method 'onViewClicked'");
        target.btnSee = Utils.castView(view, R.id.btn_see, "field 'btnSee'", TextView.class);
        btnSeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
        target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
        btnAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.recyclerHonor = Utils.findRequiredViewAsType(source, R.id.recycler_honor, "field 'recyclerHonor'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EducationAuthActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so they no longer point at the destroyed layout.
        target.editSchool = null;
        target.tvStatus = null;
        target.tvEducation = null;
        target.editProfession = null;
        target.editClass = null;
        target.tvTime = null;
        target.image = null;
        target.iconAdd = null;
        target.btnSee = null;
        target.btnAdd = null;
        target.recyclerHonor = null;

        // Removes each listener, since each one holds the activity, then drops the view reference.
        tvStatusView.setOnClickListener(null);
        tvStatusView = null;
        tvEducationView.setOnClickListener(null);
        tvEducationView = null;
        tvTimeView.setOnClickListener(null);
        tvTimeView = null;
        imageView.setOnClickListener(null);
        imageView = null;
        btnSeeView.setOnClickListener(null);
        btnSeeView = null;
        btnAddView.setOnClickListener(null);
        btnAddView = null;
    }
}
