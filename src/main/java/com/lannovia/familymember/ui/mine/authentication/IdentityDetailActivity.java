/*
 * Shows the user's real-name verification record. initPresenter requests the detail, and
 * getDetailSuccess fills the text fields and loads both card photos with rounded corners. Tapping
 * a photo opens BigImgActivity with that photo's URL under the "url" extra.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.IdentificationBean;
import com.lannovia.familymember.presenter.mine.IdentifyPresenter;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;

/**
 * 我的 - 实名认证详情
 */

public class IdentityDetailActivity extends BaseActivity implements IDetailView<IdentificationBean> {

    TextView tvName;
    TextView tvSex;
    TextView tvNation;
    TextView tvAddress;
    TextView tvBirthday;
    TextView tvNum;
    ImageView ivCardFace;
    ImageView ivCardBack;

    /**
     * The photo URLs are kept so onViewClicked can pass them on; they stay null until the detail
     * arrives, so an earlier tap passes a null url.
     */
    private String face;
    private String back;

    private IdentifyPresenter identifyPresenter;

    @Override
    public int initLayout() {
        return R.layout.activity_identity_detail;
    }

    @Override
    public void initView() {
        showTitleView("实名认证");
    }

    @Override
    public void initPresenter() {
        identifyPresenter = new IdentifyPresenter(this);

        // Closed by getDetailSuccess or getDetailError.
        showLoadingDialog();
        identifyPresenter.identityDetail();
    }

    @Override
    public void getDetailSuccess(IdentificationBean bean) {
        dismissDialog();

        // A null bean leaves every field blank; the loading dialog has already been closed above.
        if (bean == null) {
            return;
        }

        face = bean.getFront_photo();
        back = bean.getReverse_photo();

        tvName.setText(bean.getName());
        // Exactly "male" shows 男 and any other value shows 女; getGender() must be non-null,
        // because equals is called on it.
        tvSex.setText(bean.getGender().equals("male") ? "男" : "女");
        tvNation.setText(bean.getNation());
        tvAddress.setText(bean.getAddress());
        tvBirthday.setText(bean.getBirthday());
        tvNum.setText(bean.getNum());
        ImageManager.loadRoundImage(ivCardFace, bean.getFront_photo(), 2f);
        ImageManager.loadRoundImage(ivCardBack, bean.getReverse_photo(), 2f);
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_card_back:
                startActivity(new Intent(IdentityDetailActivity.this, BigImgActivity.class).putExtra("url", back));
                break;
            case R.id.iv_card_face:
                startActivity(new Intent(IdentityDetailActivity.this, BigImgActivity.class).putExtra("url", face));
                break;
            default:
                break;
        }
    }
}
