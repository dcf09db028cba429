/*
 * Binds the ten views of a ScreenAdapter row holder: five text fields, four buttons declared as
 * TextView, and the nested recycler_other RecyclerView. Each lookup throws IllegalStateException
 * when the id is absent from the row view, with the quoted field name in the message, and it also
 * fails when the view is of another class. No listeners are attached here, because ScreenAdapter
 * sets them on every bind. unbind nulls all ten fields and throws if called a second time.
 */
package com.lannovia.familymember.ui.find.adapter;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ScreenAdapter$ScreenViewHolder_ViewBinding implements Unbinder {
    private ScreenAdapter.ScreenViewHolder target;

    @UiThread
    public ScreenAdapter$ScreenViewHolder_ViewBinding(ScreenAdapter.ScreenViewHolder target, View source) {
        this.target = target;

        target.tvSearchDate = Utils.findRequiredViewAsType(source, R.id.tv_search_date, "field 'tvSearchDate'", TextView.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", TextView.class);
        target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
        target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
        target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
        target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
        target.recyclerOther = Utils.findRequiredViewAsType(source, R.id.recycler_other, "field 'recyclerOther'", RecyclerView.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
        target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", TextView.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btn_apply, "field 'btnApply'", TextView.class);
    }

    @Override
    public void unbind() {
        ScreenAdapter.ScreenViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first is what makes a repeated unbind throw.
        this.target = null;

        target.tvSearchDate = null;
        target.btnEdit = null;
        target.tvIncome = null;
        target.tvIndustry = null;
        target.tvTag = null;
        target.tvHeight = null;
        target.recyclerOther = null;
        target.btnDelete = null;
        target.btnDefault = null;
        target.btnApply = null;
    }
}
