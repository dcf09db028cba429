/*
 * Wires the cover image and three TextViews of a CardAdapter card row to the holder's fields, and
 * later releases them. ButterKnife.bind in CardViewHolder locates this class by the holder's
 * binary name plus _ViewBinding, so the two names must stay in step. All four ids must exist in
 * the inflated item_card layout.
 */
package com.lannovia.familymember.ui.mine.card;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CardAdapter$CardViewHolder_ViewBinding implements Unbinder {
  private CardAdapter.CardViewHolder target;

  public CardAdapter$CardViewHolder_ViewBinding(CardAdapter.CardViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException when the id is absent or the view has a different
    // type.
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvOverdue = Utils.findRequiredViewAsType(source, R.id.tv_overdue, "field 'tvOverdue'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
  }

  @Override
  public void unbind() {
    CardAdapter.CardViewHolder target = this.target;
    // Unbinding twice is rejected; target is nulled first so a repeat call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCover = null;
    target.tvName = null;
    target.tvOverdue = null;
    target.tvExplain = null;
  }
}
