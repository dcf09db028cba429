/*
 * Binds AlbumFragment's views with ButterKnife. The constructor looks up the recovery text, the
 * album list and the empty-state views in source, writes them into the fragment's fields, and
 * routes recovery clicks to onViewClicked. unbind must run once, after the views are no longer
 * used; it clears those fields and the click listener.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class AlbumFragment_ViewBinding implements Unbinder {
  private AlbumFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view.
   */
  private View tvRecoveryView;

  public AlbumFragment_ViewBinding(final AlbumFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_recovery, "field 'tvRecovery' and method 'onViewClicked'");
    target.tvRecovery = Utils.castView(view, R.id.tv_recovery, "field 'tvRecovery'", TextView.class);
    tvRecoveryView = view;
    // The debouncing listener drops further clicks until the main thread has run again after the
    // first one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.recyclerAlbum = Utils.findRequiredViewAsType(source, R.id.recycler_album, "field 'recyclerAlbum'", XRecyclerView.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", ImageView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AlbumFragment target = this.target;
    // A second unbind throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRecovery = null;
    target.recyclerAlbum = null;
    target.ivEmpty = null;
    target.tvEmpty = null;
    target.linearEmpty = null;

    tvRecoveryView.setOnClickListener(null);
    tvRecoveryView = null;
  }
}
