/*
 * Binds PersonalDataFragment's view fields to their ids in the fragment's layout, and routes taps
 * on the avatar and the "see all" button to its onViewClicked. The constructor looks up each view
 * under the given root, checks its type and assigns it. It keeps the two clickable views so that
 * unbind can drop their listeners along with every field. unbind is meant to run once, after which
 * all of the fragment's bound view fields are null.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ShadowContainer;
import com.zhy.view.flowlayout.FlowLayout;

public class PersonalDataFragment_ViewBinding implements Unbinder {
    private PersonalDataFragment target;

    /**
     * Held only so unbind can remove the click listeners set in the constructor.
     */
    private View ivHeaderView;
    private View btnSeeAllView;

    @UiThread
    public PersonalDataFragment_ViewBinding(final PersonalDataFragment target, View source) {
        this.target = target;

        //关联控件，并添加点击事件
        View view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
        // findRequiredView throws if the id is missing, naming both the field and the method;
        // castView throws likewise if the view is not a CircleImageView.
        target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
        ivHeaderView = view;
        // DebouncingOnClickListener filters rapid repeat taps before doClick, which passes the
        // tapped view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvHouseNumber = Utils.findRequiredViewAsType(source, R.id.tv_house_number, "field 'tvHouseNumber'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);

        // Reuses the local view variable for the second clickable view, following the same pattern
        // as the avatar.
        view = Utils.findRequiredView(source, R.id.btn_see_all, "field 'btnSeeAll' and method 'onViewClicked'");
        target.btnSeeAll = Utils.castView(view, R.id.btn_see_all, "field 'btnSeeAll'", TextView.class);
        btnSeeAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        target.linearFamilyNumber = Utils.findRequiredViewAsType(source, R.id.linear_family_number, "field 'linearFamilyNumber'", LinearLayout.class);
        target.tvUpdatedAt = Utils.findRequiredViewAsType(source, R.id.tv_updated_at, "field 'tvUpdatedAt'", TextView.class);

        target.tvLabelStatus = Utils.findRequiredViewAsType(source, R.id.tv_label_status, "field 'tvLabelStatus'", TextView.class);
        target.flowStatus = Utils.findRequiredViewAsType(source, R.id.flow_status, "field 'flowStatus'", FlowLayout.class);
        target.tvLabelStandard = Utils.findRequiredViewAsType(source, R.id.tv_label_standard, "field 'tvLabelStandard'", TextView.class);
        target.flowStandard = Utils.findRequiredViewAsType(source, R.id.flow_standard, "field 'flowStandard'", FlowLayout.class);

        target.shadow = Utils.findRequiredViewAsType(source, R.id.shadow, "field 'shadow'", ShadowContainer.class);
        target.tvAsk = Utils.findRequiredViewAsType(source, R.id.tv_ask, "field 'tvAsk'", TextView.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.linearQuestion = Utils.findRequiredViewAsType(source, R.id.linear_question, "field 'linearQuestion'", LinearLayout.class);
        target.recyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_question, "field 'recyclerQuestion'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        PersonalDataFragment target = this.target;
        // A second unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After these assignments, any use of these fields from the fragment sees null until it is
        // bound again.
        target.ivHeader = null;
        target.tvName = null;
        target.tvHouseNumber = null;
        target.tvInfo = null;
        target.btnSeeAll = null;
        target.linearFamilyNumber = null;
        target.tvUpdatedAt = null;
        target.tvLabelStatus = null;
        target.flowStatus = null;
        target.tvLabelStandard = null;
        target.flowStandard = null;
        target.shadow = null;
        target.tvAsk = null;
        target.linearEmpty = null;
        target.linearQuestion = null;
        target.recyclerQuestion = null;

        // Removing the listeners means the views no longer reach the fragment through the
        // anonymous listeners that call its onViewClicked.
        ivHeaderView.setOnClickListener(null);
        ivHeaderView = null;
        btnSeeAllView.setOnClickListener(null);
        btnSeeAllView = null;
    }
}
