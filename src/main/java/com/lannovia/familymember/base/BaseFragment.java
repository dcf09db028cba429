/*
 * Base for the app's fragments. The first onCreateView wraps initLayout's view in a RelativeLayout
 * that is kept across view recreations, adds an empty page on top when offline, binds views and
 * calls initView then initPresenter. Visibility reported through setUserVisibleHint and
 * onViewCreated is turned into onFragmentVisibleChange calls for lazy loading. Helpers swap the
 * root's children between content, loading and empty views and manage one loading dialog.
 */
package com.lannovia.familymember.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.utils.NetworkUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.widget.dialog.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    /**
     * 是否可见状态为true的话切换状态，为false的话不可见状态
     */
    private boolean isFragmentVisible;
    /**
     * 标志位，视图创建后setUserVisibleHint已被调用过。
     * 为false时在onViewCreated中按getUserVisibleHint()通知可见
     */
    private boolean hasCreateView;

    protected ViewGroup viewGroup;
    protected LinearLayout mLoadView = null;
    protected LayoutInflater inflater;

    private LoadingDialog loadingDialog;

    private RelativeLayout rootView;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.viewGroup = container;
        // rootView is never reset here, so initLayout, binding, initView and initPresenter run
        // once per fragment instance.
        if (rootView == null) {
            rootView = new RelativeLayout(getActivity());
            // 初始化fragment内容布局
            mContentView = initLayout();
            rootView.addView(mContentView);
            // mContentView is the only child here, so this returns early and the empty page added
            // below stays on top.
            showContentView();
            // 当没有网络的时候给根布局加一个空页面
            if (!NetworkUtil.isNetworkAvailable()) {
                // Passing viewGroup supplies layout params without attaching the view, because
                // rootView adds it.
                View view = inflater.inflate(R.layout.view_empty, viewGroup, false);
                rootView.addView(view);
            }
            ButterKnife.bind(this, rootView);
            initView();
            initPresenter();
        }
        // Because rootView is reused, it may still sit in an earlier container when it is returned
        // again.
        ViewUtil.removeSelfFromParent(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initVariable();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers a hint that arrived before any view existed, when setUserVisibleHint returned
        // early and hasCreateView stayed false. If the fragment is visible, that is reported now.
        if (!hasCreateView && getUserVisibleHint()) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
        }
    }

    /**
     * 初始化变量
     */
    private void initVariable() {
        hasCreateView = false;
        isFragmentVisible = false;
    }

    /**
     * 设置Fragment要显示的布局
     *
     * @return 布局的View
     */
    public abstract View initLayout();

    /**
     * 初始化View控件
     */
    public abstract void initView();

    /**
     * 初始化Presenter
     */
    public abstract void initPresenter();

    /**
     * Fragment数据的懒加载
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Without a view there is nothing to load into, so only super records the hint, and
        // onViewCreated reports it later.
        if (rootView == null) {
            return;
        }
        hasCreateView = true;
        // Every true hint reports visible, even a repeated one, while false reports invisible only
        // after a visible report.
        if (isVisibleToUser) {
            onFragmentVisibleChange(true);
            isFragmentVisible = true;
            return;
        }
        if (isFragmentVisible) {
            isFragmentVisible = false;
            onFragmentVisibleChange(false);
        }
    }

    /**
     * Override to load data lazily. It is called with true when the fragment becomes visible and
     * with false when it stops being visible.
     */
    protected void onFragmentVisibleChange(boolean isVisible) {

    }

    public void showContentView() {
        // No-op when mContentView is already the only child.
        if (rootView.getChildCount() == 1 && mContentView == rootView.getChildAt(0)) {
            return;
        }
        rootView.removeAllViews();
        ViewUtil.removeSelfFromParent(mContentView);
        rootView.addView(mContentView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 初始化Loading 视图
     */
    public void initLoadView() {
        // Inflated with no parent, so MATCH_PARENT params are set explicitly.
        mLoadView = (LinearLayout) inflater.inflate(R.layout.view_loading_dialog, null);
        mLoadView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    /**
     * 显示Loading 视图
     */
    public void showLoadView() {
        // Returns early only when the loading view is already the first child. Otherwise it is
        // added on top of the current children without clearing them.
        if (rootView.getChildCount() > 0 && mLoadView == rootView.getChildAt(0)) {
            return;
        }
        if (mLoadView == null) {
            initLoadView();
        }
        ViewUtil.removeSelfFromParent(mLoadView);
        rootView.addView(mLoadView);
    }

    /**
     * 显示空界面
     */
    public void showEmptyView(View view) {
        // Replaces every child with the given view sized to fill rootView, unless it is already
        // the first child.
        if (rootView.getChildCount() > 0 && view == rootView.getChildAt(0)) {
            return;
        }
        rootView.removeAllViews();
        ViewUtil.removeSelfFromParent(view);
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootView.addView(view);
    }

    public void showLoadingDialog(FragmentActivity activity) {
        dismissDialog();
        // dismissDialog clears the field, so a new dialog is created for the
        // given activity.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
        }
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            try {
                loadingDialog.dismiss();
            } catch (Exception ignored) {
            }
            // Cleared even when dismiss throws.
            loadingDialog = null;
        }
    }

}
