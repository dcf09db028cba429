/*
 * Connects SecurityActivity's layout views to its fields and click handler, and undoes that on
 * unbind. The constructor looks up each view by id, stores the five TextView fields on the
 * activity, and routes clicks on the five clickable views to onViewClicked. unbind clears those
 * fields and listeners and may run only once.
 */
package com.lannovia.familymember.ui.mine.set;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lannovia.familymember.R;

public class SecurityActivity_ViewBinding implements Unbinder {
    /**
     * unbind clears this field; a null value marks the bindings as already released.
     */
    private SecurityActivity target;

    /**
     * Kept so unbind can detach the click listeners from the same views they were set on.
     */
    private View btnSetPwdView;
    private View tvWechatBindView;
    private View tvAlipayBindView;
    private View btnReplaceView;
    private View btnDeleteView;

    public SecurityActivity_ViewBinding(SecurityActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SecurityActivity_ViewBinding(final SecurityActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing from the layout, and castView throws when
        // the view is not a TextView; the quoted text only names the field and method in that
        // error message.
        view = Utils.findRequiredView(source, R.id.btn_set_pwd, "field 'btnSetPwd' and method 'onViewClicked'");
        target.btnSetPwd = Utils.castView(view, R.id.btn_set_pwd, "field 'btnSetPwd'", TextView.class);
        btnSetPwdView = view;
        // DebouncingOnClickListener drops a click that follows another too closely, so a quick
        // double tap starts one request or screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_wechat_bind, "field 'tvWechatBind' and method 'onViewClicked'");
        target.tvWechatBind = Utils.castView(view, R.id.tv_wechat_bind, "field 'tvWechatBind'", TextView.class);
        tvWechatBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_alipay_bind, "field 'tvAlipayBind' and method 'onViewClicked'");
        target.tvAlipayBind = Utils.castView(view, R.id.tv_alipay_bind, "field 'tvAlipayBind'", TextView.class);
        tvAlipayBindView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These two labels only display text, so they get no listener and no stored view.
        target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
        target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_replace, "method 'onViewClicked'");
        btnReplaceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onViewClicked'");
        btnDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SecurityActivity target = this.target;
        // A second unbind fails here instead of calling methods on view fields that are already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnSetPwd = null;
        target.tvWechatBind = null;
        target.tvAlipayBind = null;
        target.tvWechat = null;
        target.tvAlipay = null;

        // Removing the listeners stops the views from holding references back to the activity.
        btnSetPwdView.setOnClickListener(null);
        btnSetPwdView = null;
        tvWechatBindView.setOnClickListener(null);
        tvWechatBindView = null;
        tvAlipayBindView.setOnClickListener(null);
        tvAlipayBindView = null;
        btnReplaceView.setOnClickListener(null);
        btnReplaceView = null;
        btnDeleteView.setOnClickListener(null);
        btnDeleteView = null;
    }
}
