/*
 * Fills the three view fields of CityAdapter's row holder from the inflated item view and nulls
 * them on unbind. The holder's constructor runs this through ButterKnife.bind before it hides
 * ivInto, so those fields must already be set at that point.
 */
package com.lannovia.familymember.ui.area.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CityAdapter$ProvinceViewHolder_ViewBinding implements Unbinder {
  private CityAdapter.ProvinceViewHolder target;

  @UiThread
  public CityAdapter$ProvinceViewHolder_ViewBinding(CityAdapter.ProvinceViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or holds a different view type there.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivInto = Utils.findRequiredViewAsType(source, R.id.iv_into, "field 'ivInto'", ImageView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CityAdapter.ProvinceViewHolder target = this.target;
    // Guards against unbinding twice by throwing once target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.ivInto = null;
    target.ivSelect = null;
  }
}
