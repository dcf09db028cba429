/*
 * Binds EditDataActivity's profile-editing views with ButterKnife. The constructor finds the
 * avatar, the name box, the sex and birthday icons and labels, the text fields for each profile
 * item, two flow layouts, the introduction box, a counter and the question list, and stores each
 * one in the activity's fields. The avatar, the twelve btn_ views and the add-question text all
 * route their clicks to the single onViewClicked(View), which receives the clicked view. unbind
 * reverses this once, clearing every field and every listener.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ScrollEditText;
import com.zhy.view.flowlayout.FlowLayout;

public class EditDataActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private EditDataActivity target;
  /**
   * Each of these fourteen fields keeps a clicked view only so unbind can detach its listener. Of
   * these views, only the avatar is also written into the activity, as target.ivHeader.
   */
  private View ivHeaderView;
  private View btnSexView;
  private View btnBirthdayView;
  private View btnHeightView;
  private View btnWeightView;
  private View btnEducationView;
  private View btnCountryView;
  private View btnShapeView;
  private View btnIncomeView;
  private View btnIndustryView;
  private View btnWorkAreaView;
  private View btnMaritalStatusView;
  private View btnIntentionView;
  private View tvAddQuestionView;

  public EditDataActivity_ViewBinding(EditDataActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public EditDataActivity_ViewBinding(final EditDataActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, and castView throws if
    // the view is not a CircleImageView. The same view then gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_header, "field 'ivHeader' and method 'onViewClicked'");
    target.ivHeader = Utils.castView(view, R.id.iv_header, "field 'ivHeader'", CircleImageView.class);
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 lets onViewClicked tell the avatar apart from the other clickable views.
        target.onViewClicked(p0);
      }
    });
    // Field-only bindings: each lookup must find a view of the named class, or the constructor
    // throws. None of these views gets a listener here.
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", ImageView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.tvShape = Utils.findRequiredViewAsType(source, R.id.tv_shape, "field 'tvShape'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvIndustry = Utils.findRequiredViewAsType(source, R.id.tv_industry, "field 'tvIndustry'", TextView.class);
    target.tvWorkArea = Utils.findRequiredViewAsType(source, R.id.tv_work_area, "field 'tvWorkArea'", TextView.class);
    target.tvMaritalStatus = Utils.findRequiredViewAsType(source, R.id.tv_marital_status, "field 'tvMaritalStatus'", TextView.class);
    target.tvIntention = Utils.findRequiredViewAsType(source, R.id.tv_intention, "field 'tvIntention'", TextView.class);
    target.flowOther = Utils.findRequiredViewAsType(source, R.id.flow_other, "field 'flowOther'", FlowLayout.class);
    // The field editIntroduce is looked up by the id et_introduce, so the layout must keep that id
    // name.
    target.editIntroduce = Utils.findRequiredViewAsType(source, R.id.et_introduce, "field 'editIntroduce'", ScrollEditText.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.flowMyLabel = Utils.findRequiredViewAsType(source, R.id.flow_my_label, "field 'flowMyLabel'", FlowLayout.class);
    target.recyclerQuestion = Utils.findRequiredViewAsType(source, R.id.recycler_question, "field 'recyclerQuestion'", RecyclerView.class);
    // From here on, views are bound for clicks only and never stored in the activity. Each block
    // reuses the local view variable and keeps the view in its own field.
    view = Utils.findRequiredView(source, R.id.btn_sex, "method 'onViewClicked'");
    btnSexView = view;
    // The debouncing listener ignores repeat clicks that arrive before the main thread has run
    // again after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as btn_sex: look up, store, attach a listener. Only the id and the field
    // differ.
    view = Utils.findRequiredView(source, R.id.btn_birthday, "method 'onViewClicked'");
    btnBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_height, "method 'onViewClicked'");
    btnHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_weight, "method 'onViewClicked'");
    btnWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_education, "method 'onViewClicked'");
    btnEducationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_country, "method 'onViewClicked'");
    btnCountryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shape, "method 'onViewClicked'");
    btnShapeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_income, "method 'onViewClicked'");
    btnIncomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_industry, "method 'onViewClicked'");
    btnIndustryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_work_area, "method 'onViewClicked'");
    btnWorkAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_marital_status, "method 'onViewClicked'");
    btnMaritalStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_intention, "method 'onViewClicked'");
    btnIntentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The add-question text is the last click target bound. Like the btn_ views, it is not
    // assigned to any activity field.
    view = Utils.findRequiredView(source, R.id.tv_add_question, "method 'onViewClicked'");
    tvAddQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local before clearing the field, so the lines below still reach the
    // activity.
    EditDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the activity's old views be released, and any use after unbind
    // fails at once with a NullPointerException.
    target.ivHeader = null;
    target.editName = null;
    target.ivSex = null;
    target.tvSex = null;
    target.ivBirthday = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvWeight = null;
    target.tvEducation = null;
    target.tvCountry = null;
    target.tvShape = null;
    target.tvIncome = null;
    target.tvIndustry = null;
    target.tvWorkArea = null;
    target.tvMaritalStatus = null;
    target.tvIntention = null;
    target.flowOther = null;
    target.editIntroduce = null;
    target.tvNumber = null;
    target.flowMyLabel = null;
    target.recyclerQuestion = null;

    // Each stored view loses its listener, which would otherwise still reach the activity through
    // target; then the reference held here is dropped.
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    btnSexView.setOnClickListener(null);
    btnSexView = null;
    btnBirthdayView.setOnClickListener(null);
    btnBirthdayView = null;
    btnHeightView.setOnClickListener(null);
    btnHeightView = null;
    btnWeightView.setOnClickListener(null);
    btnWeightView = null;
    btnEducationView.setOnClickListener(null);
    btnEducationView = null;
    btnCountryView.setOnClickListener(null);
    btnCountryView = null;
    btnShapeView.setOnClickListener(null);
    btnShapeView = null;
    btnIncomeView.setOnClickListener(null);
    btnIncomeView = null;
    btnIndustryView.setOnClickListener(null);
    btnIndustryView = null;
    btnWorkAreaView.setOnClickListener(null);
    btnWorkAreaView = null;
    btnMaritalStatusView.setOnClickListener(null);
    btnMaritalStatusView = null;
    btnIntentionView.setOnClickListener(null);
    btnIntentionView = null;
    tvAddQuestionView.setOnClickListener(null);
    // After this line the binding holds no views and no activity, and a further unbind throws.
    tvAddQuestionView = null;
  }
}
