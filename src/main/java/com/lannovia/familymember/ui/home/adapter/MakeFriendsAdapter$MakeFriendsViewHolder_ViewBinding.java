/*
 * Connects the seven view fields of a MakeFriendsAdapter.MakeFriendsViewHolder to views looked up
 * by id in the row: a photo, grade, introduction, name, identification badge, tag line and the
 * more button. The constructor fills them all at once, and unbind clears them so the holder drops
 * its view references.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class MakeFriendsAdapter$MakeFriendsViewHolder_ViewBinding implements Unbinder {
  private MakeFriendsAdapter.MakeFriendsViewHolder target;

  @UiThread
  public MakeFriendsAdapter$MakeFriendsViewHolder_ViewBinding(
      MakeFriendsAdapter.MakeFriendsViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view has another type, so a layout missing any
    // of these views fails when the holder is created, not on bind.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvGrade = Utils.findRequiredViewAsType(source, R.id.tv_grade, "field 'tvGrade'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIdentification = Utils.findRequiredViewAsType(source, R.id.tv_identification, "field 'tvIdentification'", TextView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.btnMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'btnMore'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeFriendsAdapter.MakeFriendsViewHolder target = this.target;
    // Only one unbind is allowed per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.tvGrade = null;
    target.tvInfo = null;
    target.tvName = null;
    target.tvIdentification = null;
    target.tvTag = null;
    target.btnMore = null;
  }
}
