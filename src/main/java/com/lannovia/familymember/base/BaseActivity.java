/*
 * Base for the app's activities. onCreate registers the activity with AppManager, then builds a
 * RelativeLayout root holding a shared title bar, the subclass layout below it and, when offline
 * on any page but MainActivity, an empty page on top. It then binds views and calls initLayout,
 * initView and initPresenter in that order. Public helpers restyle the title bar and show or hide
 * one loading dialog. A touch outside the focused EditText hides the keyboard, and permission
 * results go to XPermissionUtils.
 */
package com.lannovia.familymember.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.AppManager;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.utils.NetworkUtil;
import com.lannovia.familymember.utils.permission.XPermissionUtils;
import com.lannovia.familymember.widget.dialog.LoadingDialog;

import java.lang.reflect.Method;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Id given to the title bar so the content and empty pages can be placed BELOW it with
     * RelativeLayout rules.
     */
    private int TITLE_ID = 1;

    private LayoutInflater inflater;
    /**
     * The view handed to setContentView, holding the title bar, the content page and, offline, the
     * empty page.
     */
    private RelativeLayout rootView;
    private RelativeLayout contentView;
    /**
     * Created only when onCreate finds no network and the activity is not a MainActivity, and null
     * otherwise.
     */
    private RelativeLayout emptyView;
    private View titleView;
    private View titleLine;   // 标题栏下面一根线

    public Context mContext;

    private ImageView mBackView;
    private ImageView mRightImg;
    private ImageView mRightImg2;
    private TextView mRightText;
    private TextView mTitleText;
    private LinearLayout titleLayout;
    private LoadingDialog loadingDialog;

    private int count = 0;
    /**
     * 在setContentView之前调用
     */
    private void doBeforeSetcontentView() {
        // 把activity放到application栈中管理
        AppManager.getAppManager().addActivity(this);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 设置不能横屏，8.0禁止竖屏方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O && !isTranslucentOrFloating()) {
            // Portrait is locked only when the API level is not 26 and the window is neither
            // translucent nor floating. Otherwise the orientation request is skipped.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Applies the horizontal open animation as this activity enters, and onBackPressed reuses
        // the same pair.
        overridePendingTransition(R.anim.open_enter_horizontal, R.anim.close_exit_horizontal);
    }

    /**
     * 判断Tag activity是否是全屏或沉浸式
     *
     * @return
     */
    private boolean isTranslucentOrFloating() {
        // Reads the window style attributes through the internal R.styleable.Window array by
        // reflection and passes them to ActivityInfo.isTranslucentOrFloating. Any exception is
        // logged and the result stays false, so portrait is then locked.
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            // The null receiver works only because the looked-up method is static.
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because requestWindowFeature is rejected once content
        // has been added to the window.
        doBeforeSetcontentView();
        inflater = LayoutInflater.from(this);
        // 初始化标题栏
        titleView = inflater.inflate(R.layout.title, null);
        titleLayout = titleView.findViewById(R.id.rl_title);
        mTitleText = titleView.findViewById(R.id.tv_title_text);
        // Set before the content and empty pages build their BELOW rules from titleView.getId().
        titleView.setId(TITLE_ID);

        mBackView = titleView.findViewById(R.id.iv_back);
        mBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mRightImg = titleView.findViewById(R.id.title_right_img);
        mRightImg2 = titleView.findViewById(R.id.title_right_img2);
        mRightText = titleView.findViewById(R.id.title_right_text);
        titleLine = titleView.findViewById(R.id.title_line);

        // 获取activity根布局
        rootView = new RelativeLayout(this);
        // 获取activity内容布局
        contentView = new RelativeLayout(this);
        // 不留padding边距
        contentView.setPadding(0, 0, 0, 0);
        // 把标题栏加入根布局
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rootView.addView(titleView, params);
        titleView.setVisibility(View.VISIBLE);

        // 初始化activity内容布局
        View view = inflater.inflate(initLayout(), null);
        contentView.addView(view, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        // 把内容布局加入根布局
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        param.addRule(RelativeLayout.BELOW, titleView.getId());
        rootView.addView(contentView, param);

        // 当没有网络的时候给根布局加一个空页面
        if (!NetworkUtil.isNetworkAvailable() && !(this instanceof MainActivity)) {
            emptyView = new RelativeLayout(this);
            View viewEmpty = inflater.inflate(R.layout.view_empty, null);
            emptyView.addView(viewEmpty, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
            RelativeLayout.LayoutParams param1 = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            param1.addRule(RelativeLayout.BELOW, titleView.getId());
            // Added after the content page, so it is drawn on top of it in the same position below
            // the title bar.
            rootView.addView(emptyView, param1);
        }

        setContentView(rootView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));

        // The title bar starts hidden unless the offline rule in hideTitleView keeps it visible. A
        // subclass calls showTitleView afterwards, for instance in initView, to show it.
        hideTitleView();
        mContext = this;

        // ButterKnife.bind runs after setContentView and before initView, so bound views are ready
        // in initView and initPresenter.
        ButterKnife.bind(this);
        initView();
        initPresenter();
    }

    public RelativeLayout getContentView() {
        return contentView;
    }

    public RelativeLayout getRootView() {
        return rootView;
    }

    /**
     * 初始化页面布局
     */
    public abstract int initLayout();

    /**
     * 初始化控件
     */
    public abstract void initView();

    /**
     * 初始化控制器
     */
    public abstract void initPresenter();

    /**
     * 隐藏标题
     */
    public void hideTitleView() {
        titleView.setVisibility(View.GONE);
        // Offline pages other than MainActivity keep the title bar, and with it the back button,
        // visible above the empty page.
        if (!NetworkUtil.isNetworkAvailable() && !(this instanceof MainActivity)) {
            titleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Activity Title
     *
     * @param title：标题
     */
    public void showTitleView(String title) {
        // Shows the bar whether or not hideTitleView ran before, and sets the text in the same
        // call.
        titleView.setVisibility(View.VISIBLE);
        mTitleText.setText(title);
    }

    /**
     * 隐藏返回按钮
     */
    public void hideBackView() {
        mBackView.setVisibility(View.GONE);
    }

    /**
     * 设置标题背景颜色
     */
    public void setTitleViewBgColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 标题线隐藏
     */
    public void hideTitleLine() {
        titleLine.setVisibility(View.GONE);
    }

    /**
     * 设置标题文字颜色
     */
    public void setTitleTextColor(int color) {
        mTitleText.setTextColor(color);
    }

    /**
     * 设置标题布局颜色
     */
    public void setTitleLayoutColor(int color) {
        titleLayout.setBackgroundColor(color);
    }

    /**
     * 设置标题右侧图片
     */
    public void setTitleRightResource(int res) {
        mRightImg.setImageResource(res);
    }

    /**
     * 设置右侧图片点击事件
     */
    public void setTitleRightClick(View.OnClickListener listener) {
        mRightImg.setOnClickListener(listener);
    }

    /**
     * 设置标题右侧图片
     */
    public void setTitleRightResource2(int res) {
        mRightImg2.setImageResource(res);
    }

    /**
     * 设置右侧图片点击事件
     */
    public void setTitleRightClick2(View.OnClickListener listener) {
        mRightImg2.setOnClickListener(listener);
    }

    /**
     * 获取标题右侧文字控件
     */
    public TextView getTitleRightTextView() {
        return mRightText;
    }

    /**
     * 设置标题右侧字符串
     */
    public void setTitleRightText(String str) {
        // Also makes the text visible, so one call is enough to show it.
        mRightText.setVisibility(View.VISIBLE);
        mRightText.setText(str);
    }

    /**
     * 设置标题右侧字体颜色
     */
    public void setTitleRightTextColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 设置标题右侧字体颜色
     */
    public void setTitleRightColor(int color) {
        mRightText.setTextColor(color);
    }

    /**
     * 设置标题右侧文字点击事件
     */
    public void setTitleRightTextClick(View.OnClickListener listener) {
        mRightText.setOnClickListener(listener);
    }

    public void showLoadingDialog() {
        // Any earlier dialog is dismissed first, so at most one loading dialog is held at a time.
        dismissDialog();
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    public void dismissDialog() {
        if (loadingDialog != null) {
            // The field is cleared only when dismiss returns normally, and exceptions from dismiss
            // are swallowed.
            try {
                loadingDialog.dismiss();
                loadingDialog = null;
            } catch (Exception e) {

            }
        }
    }

    /**
     * 点击空白处隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN is checked, so the keyboard is hidden once at the start of a touch. The
        // event is still passed to super, so the touched view receives it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View currentFocus = getCurrentFocus();
            if (isShouldHideKeyBord(currentFocus, event)) {
                hideSoftInput(currentFocus.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * 根据EditText所在坐标和用户点击的坐标 相对比，来判断是否隐藏键盘
     *
     * @param v 当前焦点
     * @param event
     * @return
     */
    protected boolean isShouldHideKeyBord(View v, MotionEvent event) {
        // Compares the touch point with the focused EditText's bounds in window coordinates. For
        // example, an EditText at (20, 100) sized 200x50 keeps the keyboard for a touch at (100,
        // 120) and hides it for (100, 160). Points on an edge count as outside because the
        // comparisons are strict, and a focus that is not an EditText never hides the keyboard.
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0];
            int top = l[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * 隐藏键盘
     *
     * @param token
     */
    private void hideSoftInput(IBinder token) {
        // A null token, as for a view not attached to a window, skips the call.
        if (token != null) {
            InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 请求权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The result goes to XPermissionUtils before the superclass handler.
        XPermissionUtils.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Notifies AppManager with finishActivity, pairing the addActivity call made before the
        // layout was set.
        AppManager.getAppManager().finishActivity(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applies the same animation pair that was used when opening.
        overridePendingTransition(R.anim.open_enter_horizontal, R.anim.close_exit_horizontal);
    }
}
