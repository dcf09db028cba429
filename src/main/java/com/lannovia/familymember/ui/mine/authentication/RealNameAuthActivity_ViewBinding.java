/*
 * Binds RealNameAuthActivity's card images, their icons and the example button to the layout, and
 * sends taps on the two card images and the button to onViewClicked. The constructor stores each
 * view on the activity and attaches the listeners; unbind undoes all of it. A binding can be
 * cleared only once, and afterwards the activity's view fields are null.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class RealNameAuthActivity_ViewBinding implements Unbinder {
  private RealNameAuthActivity target;

  private View ivCardFaceView;

  private View ivCardBackView;

  private View btnSeeView;

  @UiThread
  public RealNameAuthActivity_ViewBinding(RealNameAuthActivity target) {
    // Searches the whole window from the decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RealNameAuthActivity_ViewBinding(final RealNameAuthActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, and castView throws if the view is not
    // an ImageView, so a layout mismatch fails here rather than later.
    view = Utils.findRequiredView(source, R.id.iv_card_face, "field 'ivCardFace' and method 'onViewClicked'");
    target.ivCardFace = Utils.castView(view, R.id.iv_card_face, "field 'ivCardFace'", ImageView.class);
    ivCardFaceView = view;
    // The debouncing listener drops a click that arrives while another is still being handled, so
    // a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_card_back, "field 'ivCardBack' and method 'onViewClicked'");
    target.ivCardBack = Utils.castView(view, R.id.iv_card_back, "field 'ivCardBack'", ImageView.class);
    ivCardBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.iconBack = Utils.findRequiredViewAsType(source, R.id.icon_back, "field 'iconBack'", ImageView.class);
    // The example button has no field on the activity; its View is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btn_see, "method 'onViewClicked'");
    btnSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RealNameAuthActivity target = this.target;
    // A second unbind ends here with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCardFace = null;
    target.iconFace = null;
    target.ivCardBack = null;
    target.iconBack = null;

    ivCardFaceView.setOnClickListener(null);
    ivCardFaceView = null;
    ivCardBackView.setOnClickListener(null);
    ivCardBackView = null;
    btnSeeView.setOnClickListener(null);
    btnSeeView = null;
  }
}
