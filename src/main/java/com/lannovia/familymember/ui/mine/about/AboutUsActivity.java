/*
 * Shows the about page. initPresenter opens a loading dialog and requests the details once.
 * getDetailSuccess fills the logo, a version line and HTML-rendered text from AboutUsBean, and
 * either callback closes the dialog.
 */
package com.lannovia.familymember.ui.mine.about;

import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.AboutUsBean;
import com.lannovia.familymember.presenter.mine.AboutUsPresenter;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;

/**
 * 关于我们
 */
public class AboutUsActivity extends BaseActivity implements IDetailView<AboutUsBean> {

    private ImageView ivLogo;
    private TextView tvVersion;
    private TextView tvContent;

    @Override
    public int initLayout() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initView() {
        showTitleView("关于我们");
        ivLogo = findViewById(R.id.iv_logo);
        tvVersion = findViewById(R.id.tv_version);
        tvContent = findViewById(R.id.tv_content);
    }

    @Override
    public void initPresenter() {
        showLoadingDialog();
        // The presenter is not kept in a field; the answer comes back to this activity as an
        // IDetailView.
        new AboutUsPresenter(this).about();
    }

    @Override
    public void getDetailSuccess(AboutUsBean bean) {
        dismissDialog();
        ImageManager.loadUrlImage(ivLogo, bean.getLogo());
        // The version gets a prefix, so version 1.2 shows "版本 1.2".
        tvVersion.setText("版本 " + bean.getVersion());
        // Html.fromHtml turns the tags in content into styled text.
        tvContent.setText(Html.fromHtml(bean.getContent()));
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}
