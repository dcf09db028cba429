/*
 * Connects FamilyMemberActivity to its layout. Each view field of the activity is looked up by id
 * in a source view and cast to its type. Five clickable views get listeners that all forward to
 * the activity's onViewClicked. unbind reverses this by clearing the activity's fields and every
 * listener it set, and it may run only once per binding.
 */
package com.lannovia.familymember.ui.mine.member;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.ShadowContainer;
import com.zhy.view.flowlayout.FlowLayout;

public class FamilyMemberActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind sets it to null and uses that to reject a second call.
   */
  private FamilyMemberActivity target;

  /**
   * The clickable views are kept so unbind can detach their listeners. btn_add, tv_see_all and
   * btn_cancel have no activity field, so these are the only references held to them.
   */
  private View btnConfirmView;
  private View shadowDetailView;
  private View btnAddView;
  private View tvSeeAllView;
  private View btnCancelView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public FamilyMemberActivity_ViewBinding(FamilyMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FamilyMemberActivity_ViewBinding(final FamilyMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing from
    // the layout or the view has a different type.
    target.shadowAdd = Utils.findRequiredViewAsType(source, R.id.shadow_add, "field 'shadowAdd'", ShadowContainer.class);
    target.flowHouseNumber = Utils.findRequiredViewAsType(source, R.id.flow_house_number, "field 'flowHouseNumber'", FlowLayout.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivCoverOne = Utils.findRequiredViewAsType(source, R.id.iv_cover_one, "field 'ivCoverOne'", ImageView.class);
    target.ivCoverTwo = Utils.findRequiredViewAsType(source, R.id.iv_cover_two, "field 'ivCoverTwo'", ImageView.class);
    target.ivCoverThree = Utils.findRequiredViewAsType(source, R.id.iv_cover_three, "field 'ivCoverThree'", ImageView.class);
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onViewClicked'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", TextView.class);
    btnConfirmView = view;
    // The debouncing listener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap cannot, for instance, send the same request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadow_detail, "field 'shadowDetail' and method 'onViewClicked'");
    target.shadowDetail = Utils.castView(view, R.id.shadow_detail, "field 'shadowDetail'", ShadowContainer.class);
    shadowDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    // Only the click is bound for this id; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onViewClicked'");
    btnAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_see_all, "method 'onViewClicked'");
    tvSeeAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FamilyMemberActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowAdd = null;
    target.flowHouseNumber = null;
    target.tvInfo = null;
    target.ivCoverOne = null;
    target.ivCoverTwo = null;
    target.ivCoverThree = null;
    target.recyclerLabel = null;
    target.tvName = null;
    target.tvIdentification = null;
    target.tvTag = null;
    target.btnConfirm = null;
    target.shadowDetail = null;
    target.linear1 = null;

    // Detaching the listeners means the views no longer point at the activity through the
    // anonymous listeners.
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    shadowDetailView.setOnClickListener(null);
    shadowDetailView = null;
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvSeeAllView.setOnClickListener(null);
    tvSeeAllView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
