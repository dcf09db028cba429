/*
 * Runs the settings screen: it shows the image cache size, opens the account security and privacy
 * screens, clears the cache after confirmation, and logs out. Logout asks the server through
 * SimplePresenter first. Only its reqSuccess callback tears down the local session; reqError just
 * closes the loading dialog.
 */
package com.lannovia.familymember.ui.mine.set;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.utils.GlideCacheUtil;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.ISimpleView;

import butterknife.OnClick;
import io.rong.imkit.RongIM;

public class SetActivity extends BaseActivity implements ISimpleView {
    TextView btnClean;
    private SimplePresenter simplePresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_set;
    }

    @Override
    public void initView() {
        showTitleView("设置");
        long cacheSize = GlideCacheUtil.getInstance().getCacheSize(this);
        // The size is measured only here, so it changes only through the clean action or by
        // reopening the screen.
        btnClean.setText(GlideCacheUtil.getInstance().getFormatSize(cacheSize));
    }

    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
    }

    @OnClick({R.id.btn_account, R.id.btn_clean, R.id.btn_log_out, R.id.btn_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_account:
                startActivity(new Intent(this, SecurityActivity.class));
                break;
            case R.id.btn_clean:
                BaseDialog.showTwoBtnDialog(SetActivity.this, R.mipmap.icon_ask, "是否清除缓存？", "", "取消", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnTwoClick() {
                        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
                        // After clearing, the label is set to a fixed "0M" instead of being
                        // measured again.
                        btnClean.setText("0M");
                        ToastUtil.show("清除缓存成功");
                    }

                    @Override
                    public void onBtnOneClick() {
                    }
                });
                break;
            case R.id.btn_privacy:
                startActivity(new Intent(this, PrivacySetActivity.class));
                break;
            case R.id.btn_log_out:
                BaseDialog.showTwoBtnDialog(SetActivity.this, R.mipmap.icon_ask, "您确认退出登录？", "", "再想想", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnTwoClick() {
                        // Either reqSuccess or reqError closes the dialog opened here.
                        showLoadingDialog();
                        simplePresenter.loginOut();
                    }

                    @Override
                    public void onBtnOneClick() {
                    }
                });
                break;
        }
    }

    @Override
    public void reqSuccess(String json) {
        dismissDialog();
        // Teardown disconnects RongIM, drops cached images, blanks the Rong id and the in-memory
        // token, and wipes stored preferences before onBackPressed leaves the screen.
        RongIM.getInstance().disconnect();
        GlideCacheUtil.getInstance().clearImageAllCache(mContext);
        Constant.RONG_ID = "";
        MyApplication.getInstance().getUserInfo().setToken("");
        SpUtil.clearData();
        onBackPressed();
    }

    @Override
    public void reqError() {
        // A failed logout leaves the session untouched; only the dialog closes.
        dismissDialog();
    }

}
