/*
 * Connects a WorkAdapter.WorkViewHolder to its item layout. The constructor looks up the company,
 * time, industry and content texts, the status icon, the reason row with its text, and the delete
 * button by id, and stores them in the holder. unbind nulls the same eight fields and the target.
 * A second call throws IllegalStateException because target is already null. Each lookup goes
 * through Utils.findRequiredViewAsType, so a layout missing any of these ids fails when the holder
 * is built.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class WorkAdapter$WorkViewHolder_ViewBinding implements Unbinder {
  private WorkAdapter.WorkViewHolder target;

  @UiThread
  public WorkAdapter$WorkViewHolder_ViewBinding(WorkAdapter.WorkViewHolder target, View source) {
    this.target = target;

    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tvCompany'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivTag = Utils.findRequiredViewAsType(source, R.id.iv_tag, "field 'ivTag'", ImageView.class);
    // The reason text sits inside linearReason, which WorkAdapter shows only for certification
    // status 2.
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.linearReason = Utils.findRequiredViewAsType(source, R.id.linear_reason, "field 'linearReason'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
  }

  @Override
  public void unbind() {
    WorkAdapter.WorkViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCompany = null;
    target.tvTime = null;
    target.tvIndustry = null;
    target.tvContent = null;
    target.ivTag = null;
    target.tvReason = null;
    target.linearReason = null;
    target.btnDelete = null;

    this.target = null;
  }
}
