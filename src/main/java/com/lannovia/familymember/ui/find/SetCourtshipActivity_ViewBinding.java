/*
 * Wires the views of SetCourtshipActivity to its fields and click handler. Construction looks up
 * twelve views by id in the source view, casts each one to its field's type and stores it on the
 * activity. Nine of them also get a debounced listener that forwards to target.onViewClicked, so
 * that one method handles all nine and must tell them apart by the clicked view. Those nine are
 * also kept in this object so that unbind can detach their listeners. unbind clears everything and
 * may run only once; a second call throws.
 */
package com.lannovia.familymember.ui.find;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.zhy.view.flowlayout.FlowLayout;

public class SetCourtshipActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind sets it to null and uses that null to detect a repeated call.
     */
    private SetCourtshipActivity target;

    /**
     * Raw references to the nine clickable views. They are held only so that unbind can remove
     * their listeners after the activity's fields are cleared.
     */
    private View tvAgeView;
    private View tvAddressView;
    private View tvEducationView;
    private View tvIncomeView;
    private View tvIndustryView;
    private View tvHeightView;
    private View tvWeightView;
    private View tvShapeView;
    private View tvMarriageStatusView;

    @UiThread
    public SetCourtshipActivity_ViewBinding(SetCourtshipActivity target) {
        // Binds against the window's decor view, so every id is searched for in the activity's
        // whole view tree. The activity must already have its content view set, or the lookups
        // fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetCourtshipActivity_ViewBinding(final SetCourtshipActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException when the id is absent, and the description
        // names the field and method in that message. castView then throws if the view is not a
        // TextView. The same lookup, cast, store and listen steps repeat below for each of the
        // nine clickable fields.
        view = Utils.findRequiredView(source, R.id.tv_age, "field 'tvAge' and method 'onViewClicked'");
        target.tvAge = Utils.castView(view, R.id.tv_age, "field 'tvAge'", TextView.class);
        tvAgeView = view;
        // DebouncingOnClickListener drops clicks that arrive before an earlier click has been
        // handled, so a fast double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
        target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
        tvAddressView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_income, "field 'tvIncome' and method 'onViewClicked'");
        target.tvIncome = Utils.castView(view, R.id.tv_income, "field 'tvIncome'", TextView.class);
        tvIncomeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
        target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        tvIndustryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_height, "field 'tvHeight' and method 'onViewClicked'");
        target.tvHeight = Utils.castView(view, R.id.tv_height, "field 'tvHeight'", TextView.class);
        tvHeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_weight, "field 'tvWeight' and method 'onViewClicked'");
        target.tvWeight = Utils.castView(view, R.id.tv_weight, "field 'tvWeight'", TextView.class);
        tvWeightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shape, "field 'tvShape' and method 'onViewClicked'");
        target.tvShape = Utils.castView(view, R.id.tv_shape, "field 'tvShape'", TextView.class);
        tvShapeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_marriage_status, "field 'tvMarriageStatus' and method 'onViewClicked'");
        target.tvMarriageStatus = Utils.castView(view, R.id.tv_marriage_status, "field 'tvMarriageStatus'", TextView.class);
        tvMarriageStatusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // These three views get fields but no listener, so unbind has nothing to detach for them.
        target.flowOther = Utils.findRequiredViewAsType(source, R.id.flow_other, "field 'flowOther'", FlowLayout.class);
        target.editExpect = Utils.findRequiredViewAsType(source, R.id.edit_expect, "field 'editExpect'", EditText.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        SetCourtshipActivity target = this.target;
        // Reading and nulling target first makes a second unbind throw instead of running again on
        // cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields releases the views, so code in the activity that reads
        // them after unbind sees null.
        target.tvAge = null;
        target.tvAddress = null;
        target.tvEducation = null;
        target.tvIncome = null;
        target.tvIndustry = null;
        target.tvHeight = null;
        target.tvWeight = null;
        target.tvShape = null;
        target.tvMarriageStatus = null;
        target.flowOther = null;
        target.editExpect = null;
        target.tvNumber = null;

        // Each listener holds the activity through the captured target, so the listeners are
        // removed before the view references are dropped.
        tvAgeView.setOnClickListener(null);
        tvAgeView = null;
        tvAddressView.setOnClickListener(null);
        tvAddressView = null;
        tvEducationView.setOnClickListener(null);
        tvEducationView = null;
        tvIncomeView.setOnClickListener(null);
        tvIncomeView = null;
        tvIndustryView.setOnClickListener(null);
        tvIndustryView = null;
        tvHeightView.setOnClickListener(null);
        tvHeightView = null;
        tvWeightView.setOnClickListener(null);
        tvWeightView = null;
        tvShapeView.setOnClickListener(null);
        tvShapeView = null;
        tvMarriageStatusView.setOnClickListener(null);
        tvMarriageStatusView = null;
    }
}
