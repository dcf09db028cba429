/*
 * Shows an invite card with an avatar, a gender icon, a nickname, a tag line and a QR code, all
 * filled from one InviteFriendPresenter request started in initPresenter. The presenter answers
 * through getDetailSuccess or getDetailError, and each of them dismisses the loading dialog. The
 * share button opens a ShareDialog built from the shareBean taken from the last successful
 * response.
 */
package com.lannovia.familymember.ui.mine.invite;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.InviteFriendBean;
import com.lannovia.familymember.model.bean.other.ShareBean;
import com.lannovia.familymember.presenter.mine.InviteFriendPresenter;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.ZXingUtils;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.dialog.ShareDialog;

/**
 * 邀请好友
 */
public class ShareInviteActivity extends BaseActivity implements IDetailView<InviteFriendBean> {
    CircleImageView ivHeader;
    ImageView ivSex;
    TextView tvName;
    TextView tvTag;
    ImageView ivCode;
    LinearLayout linear;

    private InviteFriendPresenter inviteFriendPresenter;
    private ShareDialog shareDialog;

    private ShareBean shareBean;

    @Override
    public void initView() {
        showTitleView("邀请好友");
    }

    @Override
    public void initPresenter() {
        inviteFriendPresenter = new InviteFriendPresenter(this);
        showLoadingDialog();
        inviteFriendPresenter.inviteFriend();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_invite_friend;
    }

    /**
     * The dialog is created on click and reused until new invite data arrives, so it keeps the
     * latest shareBean.
     */
    public void onViewClicked() {
        if (shareDialog == null) {
            shareDialog = new ShareDialog(this, shareBean);
        }
        shareDialog.show();
    }

    /**
     * Measures the view with UNSPECIFIED specs so it takes its content's natural size, lays it out
     * at that size from the origin, then builds the drawing cache and returns a Bitmap created
     * from it. Without the measure and layout steps, a view that has not been laid out would have
     * zero size.
     */
    private Bitmap getViewBitmap(View view) {
        view.setDrawingCacheEnabled(true); //允许当前控件使用缓存
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        view.layout(0, 0, width, height);
        view.buildDrawingCache();
        return Bitmap.createBitmap(view.getDrawingCache());
    }

    @Override
    public void getDetailSuccess(InviteFriendBean inviteFriendBean) {
        dismissDialog();

        // Dropping the cached dialog makes the next share click build a new one with this
        // shareBean.
        shareBean = inviteFriendBean.getRegistration();
        shareDialog = null;

        ImageManager.loadUrlImage(ivHeader, inviteFriendBean.getAvatar());
        // Only the exact string male selects sex_m, and any other gender value shows sex_w.
        ivSex.setImageResource(inviteFriendBean.getGender().equals("male") ?
                R.mipmap.sex_m : R.mipmap.sex_w);
        tvName.setText(inviteFriendBean.getNickname());

        // Joins the non-empty city, after and constellation values with " | ". With all three
        // present: "C | A | K". With no city: "A | K".
        StringBuffer sb = new StringBuffer();
        if (!TextUtils.isEmpty(inviteFriendBean.getCity())) {
            sb.append(inviteFriendBean.getCity());
        }

        if (!TextUtils.isEmpty(inviteFriendBean.getAfter())) {
            sb.append(sb.length() > 0 ? " | " : "").append(inviteFriendBean.getAfter());
        }
        if (!TextUtils.isEmpty(inviteFriendBean.getConstellation())) {
            sb.append(sb.length() > 0 ? " | " : "").append(inviteFriendBean.getConstellation());
        }
        tvTag.setText(sb.toString());
        // Encodes the numeric id as a decimal string into a square QR image, with both sides sized
        // by ViewUtil.dip2px2(175).
        Bitmap bitmap = ZXingUtils.createQRImage(String.valueOf(inviteFriendBean.getId()),
                ViewUtil.dip2px2(175), ViewUtil.dip2px2(175));
        ivCode.setImageBitmap(bitmap);
    }

    @Override
    public void getDetailError() {
        // On failure the views keep whatever they showed before, and shareBean is left unchanged.
        dismissDialog();
    }
}
