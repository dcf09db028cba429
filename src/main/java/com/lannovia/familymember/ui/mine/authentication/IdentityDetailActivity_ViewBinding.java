/*
 * Butter Knife binding for the verification detail screen. It finds six text views and two image
 * views by id and writes them into the activity's fields. Clicks on the two card images are sent
 * to onViewClicked through a debouncing listener. unbind reverses all of this and may run only
 * once.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class IdentityDetailActivity_ViewBinding implements Unbinder {
  private IdentityDetailActivity target;

  private View ivCardFaceView;
  private View ivCardBackView;

  public IdentityDetailActivity_ViewBinding(IdentityDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  public IdentityDetailActivity_ViewBinding(final IdentityDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout or if the view there has the wrong
    // type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNation = Utils.findRequiredViewAsType(source, R.id.tv_nation, "field 'tvNation'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_card_face, "field 'ivCardFace' and method 'onViewClicked'");
    target.ivCardFace = Utils.castView(view, R.id.iv_card_face, "field 'ivCardFace'", ImageView.class);
    // The image views are kept so unbind can remove their click listeners.
    ivCardFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    IdentityDetailActivity target = this.target;
    // target is cleared just below, so calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tvSex = null;
    target.tvNation = null;
    target.tvAddress = null;
    target.tvBirthday = null;
    target.tvNum = null;
    target.ivCardFace = null;
    target.ivCardBack = null;

    // Without removing these listeners, clicks would still reach the activity after its fields
    // were cleared.
    ivCardFaceView.setOnClickListener(null);
    ivCardFaceView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
  }
}
