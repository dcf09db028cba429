/*
 * Connects the seventeen view fields of a RecommendAdapter.RecommendViewHolder to views found by
 * id in its row. They cover the introduction, three cover images, the see-all text, name, badge,
 * tag line, label list and its container, a background view, like and follow checkboxes, the share
 * icon, the more area, the build button and linear1. The constructor runs when ButterKnife.bind is
 * called from the holder's constructor, before buildText is read. unbind nulls every field so the
 * holder keeps no views.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class RecommendAdapter$RecommendViewHolder_ViewBinding implements Unbinder {
  private RecommendAdapter.RecommendViewHolder target;

  @UiThread
  public RecommendAdapter$RecommendViewHolder_ViewBinding(
      RecommendAdapter.RecommendViewHolder target, View source) {
    this.target = target;

    // Each typed lookup throws if the id is missing from the row or the view is of another class;
    // the quoted field name is placed in the message.
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.ivCoverOne = Utils.findRequiredViewAsType(source, R.id.iv_cover_one, "field 'ivCoverOne'", ImageView.class);
    target.ivCoverTwo = Utils.findRequiredViewAsType(source, R.id.iv_cover_two, "field 'ivCoverTwo'", ImageView.class);
    target.ivCoverThree = Utils.findRequiredViewAsType(source, R.id.iv_cover_three, "field 'ivCoverThree'", ImageView.class);
    target.tvSeeAll = Utils.findRequiredViewAsType(source, R.id.tv_see_all, "field 'tvSeeAll'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    // recyclerLabel is bound as the support RecyclerView, the type RecommendAdapter gives its
    // nested LabelAdapter.
    target.recyclerLabel = Utils.findRequiredViewAsType(source, R.id.recycler_label, "field 'recyclerLabel'", RecyclerView.class);
    // viewBg is declared as a plain View, so it needs only a presence check, not a type check.
    target.viewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'viewBg'");
    target.checkLike = Utils.findRequiredViewAsType(source, R.id.check_like, "field 'checkLike'", CheckBox.class);
    target.checkFollow = Utils.findRequiredViewAsType(source, R.id.check_follow, "field 'checkFollow'", CheckBox.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
    target.btnBuild = Utils.findRequiredViewAsType(source, R.id.btn_build, "field 'btnBuild'", TextView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear1, "field 'linear1'", LinearLayout.class);
    target.linearLabel = Utils.findRequiredViewAsType(source, R.id.linear_label, "field 'linearLabel'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecommendAdapter.RecommendViewHolder target = this.target;
    // Throws on a second unbind, since target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInfo = null;
    target.ivCoverOne = null;
    target.ivCoverTwo = null;
    target.ivCoverThree = null;
    target.tvSeeAll = null;
    target.tvName = null;
    target.tvIdentification = null;
    target.tvTag = null;
    target.recyclerLabel = null;
    target.viewBg = null;
    target.checkLike = null;
    target.checkFollow = null;
    target.ivShare = null;
    target.linearMore = null;
    target.btnBuild = null;
    target.linear1 = null;
    target.linearLabel = null;
  }
}
