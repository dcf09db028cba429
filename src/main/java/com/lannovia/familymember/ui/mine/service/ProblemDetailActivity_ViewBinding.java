/*
 * Binds ProblemDetailActivity's question TextView and WebView, and sends clicks on the unresolved
 * and resolved buttons to onViewClicked, which switches on the view id. unbind clears the fields
 * and removes both listeners, and it may run only once.
 */
package com.lannovia.familymember.ui.mine.service;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class ProblemDetailActivity_ViewBinding implements Unbinder {
  private ProblemDetailActivity target;

  /**
   * The button views are kept only so unbind can remove their listeners.
   */
  private View btnUnresolvedView;

  private View btnResolvedView;

  public ProblemDetailActivity_ViewBinding(ProblemDetailActivity target) {
    // Searches the whole window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProblemDetailActivity_ViewBinding(final ProblemDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvProblem = Utils.findRequiredViewAsType(source, R.id.tv_problem, "field 'tvProblem'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    // Both buttons share one handler; onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.btn_unresolved, "method 'onViewClicked'");
    btnUnresolvedView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, which
    // limits duplicate requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_resolved, "method 'onViewClicked'");
    btnResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProblemDetailActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvProblem = null;
    target.webView = null;

    // Removing the listeners drops the anonymous listeners that hold the activity.
    btnUnresolvedView.setOnClickListener(null);
    btnUnresolvedView = null;
    btnResolvedView.setOnClickListener(null);
    btnResolvedView = null;
  }
}
