/*
 * Looks up a FunctionViewHolder's icon and label views by id inside its item view and assigns them
 * to the holder. unbind releases both references and can be called only once per binder.
 */
package com.lannovia.familymember.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class FunctionAdapter$FunctionViewHolder_ViewBinding implements Unbinder {
  private FunctionAdapter.FunctionViewHolder target;

  public FunctionAdapter$FunctionViewHolder_ViewBinding(FunctionAdapter.FunctionViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType requires the view to exist and to have the given type. The field
    // description string names the field when that requirement fails.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  public void unbind() {
    FunctionAdapter.FunctionViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind throw "Bindings already cleared."
    this.target = null;

    target.image = null;
    target.tvName = null;
  }
}
