/*
 * Connects ResumeAuthActivity's fields to its layout and forwards taps on the industry field,
 * period field, picture and example button to onViewClicked. The constructor finds each required
 * view by id and stores it on the activity. For the four clickable views it also keeps the View
 * here so that unbind can remove the listener; the other nine views only get a field. unbind nulls
 * every field and listener, and it throws if called a second time.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ResumeAuthActivity_ViewBinding implements Unbinder {
  private ResumeAuthActivity target;

  private View tvIndustryView;

  private View tvTimeView;

  private View imageView;

  private View btnSeeView;

  @UiThread
  public ResumeAuthActivity_ViewBinding(ResumeAuthActivity target) {
    // Looking up from the decor view covers the whole window, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResumeAuthActivity_ViewBinding(final ResumeAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, with the
    // field named in the message, so layout ids and field types must match.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_industry, "field 'tvIndustry' and method 'onViewClicked'");
    target.tvIndustry = Utils.castView(view, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    tvIndustryView = view;
    // Clicks go through a debouncing listener, so a quick double tap calls onViewClicked once
    // instead of opening a picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editDepartment = Utils.findRequiredViewAsType(source, R.id.edit_department, "field 'editDepartment'", EditText.class);
    target.editPosition = Utils.findRequiredViewAsType(source, R.id.edit_position, "field 'editPosition'", EditText.class);
    target.editWorkContent = Utils.findRequiredViewAsType(source, R.id.edit_work_content, "field 'editWorkContent'", EditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvWorkContent = Utils.findRequiredViewAsType(source, R.id.tv_work_content, "field 'tvWorkContent'", TextView.class);
    target.relative = Utils.findRequiredViewAsType(source, R.id.relative, "field 'relative'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.image, "field 'image' and method 'onViewClicked'");
    target.image = Utils.castView(view, R.id.image, "field 'image'", ImageView.class);
    // This View is held only for removing the listener; it is separate from the activity's own
    // image field.
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.relativeWork = Utils.findRequiredViewAsType(source, R.id.relative_work, "field 'relativeWork'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResumeAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes a later unbind fail at the check above.
    this.target = null;

    target.editName = null;
    target.tvIndustry = null;
    target.tvTime = null;
    target.editDepartment = null;
    target.editPosition = null;
    target.editWorkContent = null;
    target.tvNumber = null;
    target.tvWorkContent = null;
    target.relative = null;
    target.image = null;
    target.iconAdd = null;
    target.btnSee = null;
    target.relativeWork = null;

    // Removing the listeners means the anonymous listeners, which hold the activity, can no longer
    // call into it after unbind.
    tvIndustryView.setOnClickListener(null);
    tvIndustryView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    imageView.setOnClickListener(null);
    imageView = null;
    btnSeeView.setOnClickListener(null);
    btnSeeView = null;
  }
}
