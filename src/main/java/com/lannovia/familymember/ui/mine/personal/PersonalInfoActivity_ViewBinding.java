/*
 * Connects PersonalInfoActivity's view fields and click handlers to its inflated layout, and later
 * undoes that link. The constructor looks up every required view by ID and assigns it to the
 * activity's field with a type check. It also attaches a debounced listener to eight clickable
 * views, and each listener forwards the tapped view to the activity's onViewClicked(View). Those
 * eight views are kept in this object's own fields so that unbind can detach their listeners after
 * clearing the activity's fields. The constructor must run after the layout has been set, and
 * unbind may run only once.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.mlayout.ZTabLayout;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private PersonalInfoActivity target;

  /**
   * Held only so unbind can remove this view's click listener. The seven view fields below serve
   * the same purpose for their views.
   */
  private View ivEditView;

  private View btnFollowView;

  private View checkLikeView;

  private View btnInviteAppointmentView;

  private View btnReportView;

  private View backImgView;

  private View btnShareView;

  private View btnConnectView;

  /**
   * Uses the window's decor view as the search root, so the activity's content layout must already
   * be set when this runs.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the ID is absent under
    // source. The typed variant also fails when the found view is not of the given class, so the
    // layout and the field types must stay in step.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvNotCertified = Utils.findRequiredViewAsType(source, R.id.tv_not_certified, "field 'tvNotCertified'", TextView.class);
    target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tvCity'", TextView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvWork = Utils.findRequiredViewAsType(source, R.id.tv_work, "field 'tvWork'", TextView.class);
    target.tvCreditScore = Utils.findRequiredViewAsType(source, R.id.tv_credit_score, "field 'tvCreditScore'", TextView.class);
    target.lineOne = Utils.findRequiredView(source, R.id.line_one, "field 'lineOne'");
    target.lineTwo = Utils.findRequiredView(source, R.id.line_two, "field 'lineTwo'");
    target.lineThree = Utils.findRequiredView(source, R.id.line_three, "field 'lineThree'");
    target.lineDotted = Utils.findRequiredView(source, R.id.line_dotted, "field 'lineDotted'");
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", HeaderViewPager.class);
    // Clickable fields take two steps: one lookup whose description names both the field and the
    // method, then a cast to the field type. The same View object is therefore both stored on the
    // activity and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onViewClicked'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    ivEditView = view;
    // The debounced listener drops further taps until the main thread has handled the current one,
    // so a fast double tap does not run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view, so one activity method serves all eight clickable
        // views.
        target.onViewClicked(p0);
      }
    });
    target.ivLabel = Utils.findRequiredViewAsType(source, R.id.iv_label, "field 'ivLabel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linearFunction = Utils.findRequiredViewAsType(source, R.id.linear_function, "field 'linearFunction'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.check_like, "field 'checkLike' and method 'onViewClicked'");
    target.checkLike = Utils.castView(view, R.id.check_like, "field 'checkLike'", CheckBox.class);
    checkLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_appointment, "field 'btnInviteAppointment' and method 'onViewClicked'");
    target.btnInviteAppointment = Utils.castView(view, R.id.btn_invite_appointment, "field 'btnInviteAppointment'", TextView.class);
    btnInviteAppointmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.relativeBottom = Utils.findRequiredViewAsType(source, R.id.relative_bottom, "field 'relativeBottom'", RelativeLayout.class);
    target.tvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tvRealName'", TextView.class);
    target.tvEducation = Utils.findRequiredViewAsType(source, R.id.tv_education, "field 'tvEducation'", TextView.class);
    target.tvBox = Utils.findRequiredViewAsType(source, R.id.tv_box, "field 'tvBox'", TextView.class);
    target.tvHouse = Utils.findRequiredViewAsType(source, R.id.tv_house, "field 'tvHouse'", TextView.class);
    target.tvCurriculumVitae = Utils.findRequiredViewAsType(source, R.id.tv_curriculum_vitae, "field 'tvCurriculumVitae'", TextView.class);
    target.tvCar = Utils.findRequiredViewAsType(source, R.id.tv_car, "field 'tvCar'", TextView.class);
    target.tabPersonal = Utils.findRequiredViewAsType(source, R.id.tab_personal, "field 'tabPersonal'", ZTabLayout.class);
    target.vpPersonal = Utils.findRequiredViewAsType(source, R.id.vp_personal, "field 'vpPersonal'", ViewPager.class);
    // These four views get only a click handler and no activity field. The view is stored here
    // alone, and the activity cannot reach them through a field.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    backImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_report, "method 'onViewClicked'");
    btnReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClicked'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "method 'onViewClicked'");
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local before nulling this.target lets the rest of the method clear fields while
    // this binding already counts as unbound.
    PersonalInfoActivity target = this.target;
    // A second unbind finds target null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the views be released. Afterwards, any use of these
    // fields in the activity sees null.
    target.tvName = null;
    target.ivSex = null;
    target.ivHeader = null;
    target.tvIdentification = null;
    target.tvNotCertified = null;
    target.tvId = null;
    target.tvCity = null;
    target.tvAge = null;
    target.tvWork = null;
    target.tvCreditScore = null;
    target.lineOne = null;
    target.lineTwo = null;
    target.lineThree = null;
    target.lineDotted = null;
    target.tvInfo = null;
    target.scrollableLayout = null;
    target.ivEdit = null;
    target.ivLabel = null;
    target.btnFollow = null;
    target.linearFunction = null;
    target.checkLike = null;
    target.btnInviteAppointment = null;
    target.relativeBottom = null;
    target.tvRealName = null;
    target.tvEducation = null;
    target.tvBox = null;
    target.tvHouse = null;
    target.tvCurriculumVitae = null;
    target.tvCar = null;
    target.tabPersonal = null;
    target.vpPersonal = null;

    // Each anonymous listener captures the target activity, so the listeners are removed to keep
    // the views from holding the activity reachable.
    ivEditView.setOnClickListener(null);
    ivEditView = null;
    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    checkLikeView.setOnClickListener(null);
    checkLikeView = null;
    btnInviteAppointmentView.setOnClickListener(null);
    btnInviteAppointmentView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
    btnReportView.setOnClickListener(null);
    btnReportView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }
}
