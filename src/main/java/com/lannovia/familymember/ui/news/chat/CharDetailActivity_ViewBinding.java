/*
 * Connects CharDetailActivity to its layout. The constructor finds the title, follow and quit
 * views, stores them in the activity's fields, and routes clicks on follow, quit and back to
 * onViewClicked through debouncing listeners, which filter rapid repeat taps. unbind reverses this
 * by clearing the fields and listeners, and it may run only once.
 */
package com.lannovia.familymember.ui.news.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class CharDetailActivity_ViewBinding implements Unbinder {
  private CharDetailActivity target;

  private View btnFollowView;

  private View btnQuitView;

  private View backImgView;

  @UiThread
  public CharDetailActivity_ViewBinding(CharDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CharDetailActivity_ViewBinding(final CharDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing view makes findRequiredView throw; the description names both the field and the
    // method in the error message.
    view = Utils.findRequiredView(source, R.id.btn_follow, "field 'btnFollow' and method 'onViewClicked'");
    target.btnFollow = Utils.castView(view, R.id.btn_follow, "field 'btnFollow'", TextView.class);
    btnFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_quit, "field 'btnQuit' and method 'onViewClicked'");
    target.btnQuit = Utils.castView(view, R.id.btn_quit, "field 'btnQuit'", TextView.class);
    btnQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image has no field in the activity; only the view is kept here so unbind can detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.backImg, "method 'onViewClicked'");
    backImgView = view;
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
    CharDetailActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.btnFollow = null;
    target.btnQuit = null;

    btnFollowView.setOnClickListener(null);
    btnFollowView = null;
    btnQuitView.setOnClickListener(null);
    btnQuitView = null;
    backImgView.setOnClickListener(null);
    backImgView = null;
  }
}
