/*
 * Screen for submitting a vocational certificate or, when started with the isDetail extra, showing
 * an existing one read-only. initView reads the extras and sets up either the editable form with a
 * submit action or the locked display. initPresenter uses isDetail and id, which initView sets,
 * and in detail mode loads the record by id. In edit mode the date dialog fills time, a successful
 * upload fills picture, and submit checks every field before calling vocationSubmit. Presenter
 * callbacks close the loading dialog and then either fill the fields from a VocationBean or show
 * the success dialog.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.VocationBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.VocationDetailPresenter;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.utils.DateUtil;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.wheel.TimeSelectDialog;

import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

public class VocationAuthActivity extends PicSingleSelectActivity
        implements ISimpleView, IDetailView<VocationBean> {
    @BindView(R.id.edit_title)
    EditText editTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edit_number)
    EditText editNumber;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.edit_info)
    EditText editInfo;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.icon_add)
    ImageView iconAdd;
    @BindView(R.id.btn_see)
    TextView btnSee;
    @BindView(R.id.tv_info)
    TextView tvInfo;

    /**
     * Sends the submission; it is created in both modes.
     */
    private SimplePresenter simplePresenter;

    private TimeSelectDialog timeSelectDialog;
    /**
     * Picked date as year-month-day text; it stays null until the user picks one, and submit
     * checks for that null.
     */
    private String time;
    /**
     * First entry of the upload's success list; null means no certificate has been uploaded yet,
     * which blocks submit.
     */
    private String picture;
    /**
     * True when opened from a list row to view a saved record; it decides which controls are
     * locked and whether the detail request runs.
     */
    private boolean isDetail;
    /**
     * Record id from the intent, 0 if the extra is missing; only read in detail mode.
     */
    private int id;

    //详情参数
    private VocationDetailPresenter vocationDetailPresenter;
    /**
     * Picture address from the detail response, passed to BigImgActivity when the image is tapped;
     * null until the detail loads.
     */
    private String imagePath;

    @Override
    public int initLayout() {
        return R.layout.activity_vocation_auth;
    }

    @Override
    public void initView() {
        showTitleView("职业认证");

        Intent intent = getIntent();
        isDetail = intent.getBooleanExtra("isDetail", false);
        if (isDetail) {
            id = intent.getIntExtra("id", 0);
            // Detail mode locks the form: inputs are disabled, the add icon, example button and
            // counter are hidden, and tvInfo is shown in place of editInfo.
            editTitle.setEnabled(false);
            tvTime.setTextColor(getResources().getColor(R.color.color_696969));
            tvTime.setCompoundDrawables(null, null, null, null);
            // Replaces the listener the view binding attached, so tapping the time no longer opens
            // the date dialog.
            tvTime.setOnClickListener(null);
            editNumber.setEnabled(false);
            iconAdd.setVisibility(View.GONE);
            btnSee.setVisibility(View.GONE);
            editInfo.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.GONE);
        } else {
            setTitleRightText("提交");
            setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
            setTitleRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Values are trimmed, so input made only of spaces counts as empty; checks run
                    // in form order and stop at the first missing field with a toast.
                    String title = editTitle.getText().toString().trim();
                    String number = editNumber.getText().toString().trim();
                    String info = editInfo.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show("请填写获得的职称");
                        return;
                    }
                    if (time == null) {
                        ToastUtil.show("请选择获得的时间");
                        return;
                    }
                    if (TextUtils.isEmpty(number)) {
                        ToastUtil.show("请填写证书编号");
                        return;
                    }
                    if (picture == null) {
                        ToastUtil.show("请上传证书");
                        return;
                    }

                    if (TextUtils.isEmpty(info)) {
                        ToastUtil.show("请填写职业介绍");
                        return;
                    }
                    // The loading dialog stays up until reqSuccess or reqError dismisses it.
                    showLoadingDialog();
                    simplePresenter.vocationSubmit(title, time, picture, number, info);
                }
            });

            editInfo.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length out of 150; for example, 42 typed characters
                    // display as 42/150.
                    tvNumber.setText(editInfo.getText().length() + "/150");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    /**
     * Built on the first tap of tvTime and reused for later taps, as onViewClicked checks for null
     * before calling this.
     */
    private void initTimeSelectDialog() {
        timeSelectDialog = new TimeSelectDialog(this, true, false, 2);
        timeSelectDialog.setOnSelectListener(new TimeSelectDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // Stores the date in the text form sent on submit and gives tvTime the same color
                // detail mode uses.
                time = DateUtil.dateToString(date, "yyyy-MM-dd");
                tvTime.setTextColor(getResources().getColor(R.color.color_696969));
                tvTime.setText(time);
            }
        });
    }


    @Override
    public void initPresenter() {
        simplePresenter = new SimplePresenter(this);
        // Only detail mode fetches the saved record; in form mode nothing loads until the user
        // submits.
        if (isDetail) {
            vocationDetailPresenter = new VocationDetailPresenter(this);
            showLoadingDialog();
            vocationDetailPresenter.vocationDetail(id);
        }
    }

    @Override
    protected void onPictureSelected(final String picPath, String picName) {
        showLoadingDialog();
        new OSSUtil(picPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(final List<String> success) {
                dismissDialog();
                // Field and view updates are posted with runOnUiThread because the upload callback
                // need not run on the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first uploaded entry is kept for a single picture; the preview
                        // loads from the local file rather than from the upload.
                        picture = success.get(0);
                        iconAdd.setVisibility(View.GONE);
                        ImageManager.loadLocalImage(image, picPath);
                    }
                });
            }

            @Override
            public void onUploadError() {
                // On failure picture keeps its earlier value, so submit still needs a successful
                // upload.
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.image, R.id.tv_time, R.id.btn_see})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.image:
                // In detail mode the image opens full size from imagePath; otherwise config(1)
                // starts the picture selection handled by the base class.
                if (isDetail) {
                    startActivity(new Intent(this, BigImgActivity.class)
                            .putExtra("url", imagePath));
                } else {
                    config(1);
                }
                break;
            case R.id.tv_time:
                if (timeSelectDialog == null) {
                    initTimeSelectDialog();
                }
                timeSelectDialog.show();
                break;
            case R.id.btn_see:
                BaseDialog.showSeeExampleDialog(this, "职业证书", R.mipmap.example_vocation, 0);
                break;
        }
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        // Confirming returns to MyAuthenticationActivity; FLAG_ACTIVITY_CLEAR_TOP removes
        // activities above an existing instance of it, and finish closes this screen.
        BaseDialog.showOneBtnDialog(VocationAuthActivity.this, R.mipmap.icon_yes, "提交成功",
                "工作人员将在3个工作日内进行审核", "确 定", new BaseDialog.OneClickListener() {
                    @Override
                    public void onBtnClick() {
                        VocationAuthActivity.this.startActivity(new Intent(VocationAuthActivity.this,
                                MyAuthenticationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(VocationBean data) {
        dismissDialog();
        imagePath = data.getVocational_certificate_picture();

        editTitle.setText(data.getGet_job_title());
        tvTime.setText(data.getGet_time());
        editNumber.setText(data.getCertificate_number());
        ImageManager.loadUrlImage(image, data.getVocational_certificate_picture());
        tvInfo.setText(data.getIntroduction());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}
