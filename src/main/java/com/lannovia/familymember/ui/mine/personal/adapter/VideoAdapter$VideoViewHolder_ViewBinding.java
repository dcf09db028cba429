/*
 * Connects a VideoAdapter.VideoViewHolder to its item layout. The constructor looks up the
 * checkbox, the cover image, the delete bar and its two buttons in the source view by id, and
 * stores them in the holder's fields. unbind clears those fields again. Each lookup goes through
 * Utils.findRequiredViewAsType, so a missing or mistyped view fails at construction. Binding comes
 * first, and unbind may run only once.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class VideoAdapter$VideoViewHolder_ViewBinding implements Unbinder {
  private VideoAdapter.VideoViewHolder target;

  @UiThread
  public VideoAdapter$VideoViewHolder_ViewBinding(VideoAdapter.VideoViewHolder target, View source) {
    this.target = target;

    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.linearDelete = Utils.findRequiredViewAsType(source, R.id.linear_delete, "field 'linearDelete'", LinearLayout.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoAdapter.VideoViewHolder target = this.target;
    // A second unbind finds target already null and throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.checkbox = null;
    target.image = null;
    target.linearDelete = null;
    target.btnDelete = null;
    target.btnCancel = null;

    this.target = null;
  }
}
