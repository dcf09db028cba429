/*
 * Runs identity-card real-name verification from two photos. Tapping either card image starts a
 * single picture pick through PicSingleSelectActivity. onPictureSelected uploads the picked image
 * with OSSUtil and asks IdentifyPresenter to recognise it, tagged with the side being picked.
 * getDetailSuccess keeps the front's recognition data or the back's photo URL and shows the image.
 * Submit needs both; it calls identityAuth, and reqSuccess chains identitySave using isSave as a
 * two-step flag before updating the cached login info.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.bean.mine.IdentificationBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.IdentifyPresenter;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.List;

public class RealNameAuthActivity extends PicSingleSelectActivity implements ISimpleView, IDetailView<IdentificationBean> {

    ImageView ivCardFace;
    ImageView iconFace;
    ImageView ivCardBack;
    ImageView iconBack;

    private IdentifyPresenter identifyPresenter;
    private SimplePresenter simplePresenter;

    /**
     * The side of the most recent pick, either "front" or "back". getDetailSuccess reads it when
     * the recognition reply arrives, not when the request was sent.
     */
    private String side;
    /**
     * The front's recognition result; it supplies name and num to identityAuth and every field
     * except the back photo to identitySave.
     */
    private IdentificationBean faceInfo;
    /**
     * URL of the back photo returned by recognition; it is sent to identitySave as the reverse
     * photo.
     */
    private String reverse_photo;

    // 是否待保存
    private boolean isSave = false;

    @Override
    public int initLayout() {
        return R.layout.activity_rn_auth;
    }

    @Override
    public void initView() {
        showTitleView("实名认证");
        setTitleRightText("提交");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both sides must be recognised before submitting; this check is the only guard
                // before faceInfo is dereferenced below.
                if (faceInfo == null || reverse_photo == null) {
                    ToastUtil.show("请先上传身份证照片");
                    return;
                }
                showLoadingDialog();
                // Step one of two: a success reply reaches reqSuccess while isSave is still false.
                simplePresenter.identityAuth(faceInfo.getNum(), faceInfo.getName());
            }
        });
    }

    @Override
    public void initPresenter() {
        identifyPresenter = new IdentifyPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onPictureSelected(String imgPath, String flag) {
        // Saved before the asynchronous upload so that getDetailSuccess can file the result under
        // this side.
        side = flag;
        showLoadingDialog();
        new OSSUtil(imgPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(List<String> fileList) {
                // A single picture is picked, so only the first uploaded path is sent for
                // recognition. The dialog stays open until getDetailSuccess or getDetailError.
                identifyPresenter.identifyDiscern(fileList.get(0), side);
            }

            @Override
            public void onUploadError() {
                // A failed upload only closes the dialog; faceInfo and reverse_photo keep their
                // previous values.
                dismissDialog();
            }
        });
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_see:
                BaseDialog.showSeeExampleDialog(this, "身份证", R.mipmap.example_face, R.mipmap.example_back);
                break;
            case R.id.iv_card_back:
                // These side strings are the ones getDetailSuccess switches on.
                config("back", 1);
                break;
            case R.id.iv_card_face:
                config("front", 1);
                break;
        }
    }

    /**
     * Two-step chain. The first success comes from identityAuth with isSave false, so isSave is
     * set to true and identitySave is sent while the dialog stays open. The second success, now
     * with isSave true, updates the cached login flag and shows the result dialog.
     */
    @Override
    public void reqSuccess(String msg) {
        if (isSave) {
            LoginBean loginInfo = MyApplication.getInstance().getUserInfo();
            // Marks the cached login info as authenticated so other screens that read it see the
            // new state.
            loginInfo.setIs_user_authentication(1);
            MyApplication.getInstance().setLoginInfo(loginInfo);
            dismissDialog();
            BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "认证成功", "", "确 定", new BaseDialog.OneClickListener() {
                @Override
                public void onBtnClick() {
                    startActivity(new Intent(RealNameAuthActivity.this, IdentityDetailActivity.class));
                    // Finishing removes this screen, so going back from the detail screen does not
                    // return to the upload form.
                    finish();
                }
            });
        } else {
            isSave = true;
            simplePresenter.identitySave(faceInfo.getName(), faceInfo.getGender(), faceInfo.getBirthday(),
                    faceInfo.getNation(), faceInfo.getAddress(), faceInfo.getNum(),
                    faceInfo.getFront_photo(), reverse_photo);
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
        // a failed save must restart from the verification step on the next submit
        isSave = false;
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_no, "认证失败", "", "重新认证", new BaseDialog.OneClickListener() {
            @Override
            public void onBtnClick() {
            }
        });
    }

    /**
     * Shows the same toast again on each one-second tick until duration milliseconds have passed,
     * then cancels it. CountDownTimer ticks once at start, so a duration of 5000 gives roughly
     * five shows.
     */
    public void myToast(final int duration, String content) {
        final Toast toast = Toast.makeText(this, content, Toast.LENGTH_SHORT);
        CountDownTimer timer = new CountDownTimer(duration, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        };
        timer.start();
    }

    /**
     * The front keeps the whole bean because its fields are needed for submission; the back keeps
     * only its photo URL. Hiding the placeholder icon reveals the loaded image.
     */
    @Override
    public void getDetailSuccess(IdentificationBean data) {
        dismissDialog();
        switch (side) {
            case "front":
                faceInfo = data;
                iconFace.setVisibility(View.GONE);
                ImageManager.loadUrlImage(ivCardFace, faceInfo.getFront_photo());
                break;
            case "back":
                reverse_photo = data.getReverse_photo();
                iconBack.setVisibility(View.GONE);
                ImageManager.loadUrlImage(ivCardBack, reverse_photo);
                break;
        }
    }

    @Override
    public void getDetailError() {
        // Only the dialog closes; a side recognised earlier stays stored and still counts for
        // submission.
        dismissDialog();
    }
}
