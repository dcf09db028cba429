/*
 * Lets the user add one work-experience record with a proof picture, or view a stored record
 * read-only, depending on the "isDetail" intent extra. In add mode the title-bar submit button
 * checks the form and sends it through SimplePresenter. Industry choices come from a list loaded
 * by PublicInfoPresenter, period choices from PeriodDialog, and a picked picture is uploaded with
 * OSSUtil; all three are kept in fields that the submit reads. In detail mode the form is locked
 * and ResumeDetailPresenter fills it. Results arrive through the view-interface callbacks, each of
 * which first dismisses the loading dialog.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ResumeDetailPresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.IndustryDialog;
import com.lannovia.familymember.widget.wheel.PeriodDialog;

import java.util.List;

public class ResumeAuthActivity extends PicSingleSelectActivity implements ISimpleView,
        ISimpleListView<NameBean>, IDetailView<WorkExperienceBean> {

    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.edit_department)
    EditText editDepartment;
    @BindView(R.id.edit_position)
    EditText editPosition;
    @BindView(R.id.edit_work_content)
    EditText editWorkContent;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_work_content)
    TextView tvWorkContent;
    @BindView(R.id.relative)
    RelativeLayout relative;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.icon_add)
    ImageView iconAdd;
    @BindView(R.id.btn_see)
    TextView btnSee;
    @BindView(R.id.relative_work)
    RelativeLayout relativeWork;
    /**
     * Top-level and second-level industry names from IndustryDialog; both are assigned in the same
     * selection callback, so they are null only until the first choice.
     */
    private String industry;
    private String industryNext;
    /**
     * Start and end dates from PeriodDialog, likewise assigned as a pair.
     */
    private String start_date;
    private String end_date;
    /**
     * Category code passed to getPublicInfo when the industry list is loaded.
     */
    private int type = 2;
    private boolean isDetail;
    private int id;
    /**
     * URL of the stored proof picture; filled only in detail mode and opened full size when the
     * picture is tapped.
     */
    private String imagePath;
    private PeriodDialog periodDialog;
    private IndustryDialog industryDialog;
    private PublicInfoPresenter publicInfoPresenter;
    private ResumeDetailPresenter resumeDetailPresenter;
    private SimplePresenter simplePresenter;
    /**
     * URL from the last successful upload; it stays null if nothing was uploaded, and resumeSubmit
     * then receives null.
     */
    private String picture;

    @Override
    public int initLayout() {
        return R.layout.activity_resume_auth;
    }

    @Override
    public void initView() {
        showTitleView("添加工作经历");
        Intent intent = getIntent();
        isDetail = intent.getBooleanExtra("isDetail", false);
        if (isDetail) {
            // Id of the record to load; 0 if the extra is absent.
            id = intent.getIntExtra("id", 0);
            editName.setEnabled(false);
            // Strips the drawables and click listener so the industry and period pickers cannot
            // open in read-only mode.
            setTextUI(tvIndustry);
            setTextUI(tvTime);
            editPosition.setEnabled(false);
            editWorkContent.setEnabled(false);
            editDepartment.setEnabled(false);
            iconAdd.setVisibility(View.GONE);
            btnSee.setVisibility(View.GONE);
            relative.setVisibility(View.GONE);
        } else {
            setTitleRightText("提交");
            setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
            setTitleRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String companyName = editName.getText().toString().trim();
                    String section = editDepartment.getText().toString().trim();
                    String position = editPosition.getText().toString().trim();
                    String workContent = editWorkContent.getText().toString().trim();
                    // Checks run in order and stop at the first failure, so one tap shows at most
                    // one toast; for example, an empty company name with everything else filled
                    // shows only the company-name message. Because industry and date values are
                    // set in pairs, their checks pass as soon as any choice has been made.
                    if (TextUtils.isEmpty(companyName)) {
                        ToastUtil.show("请填写公司名称");
                    } else if (industry == null && industryNext == null) {
                        ToastUtil.show("请选择行业");
                    } else if (start_date == null && end_date == null) {
                        ToastUtil.show("请选择起始时间");
                    } else if (section.isEmpty()) {
                        ToastUtil.show("请填写部门");
                    } else if (TextUtils.isEmpty(position)) {
                        ToastUtil.show("请填写职位");
                    } else if (TextUtils.isEmpty(workContent)) {
                        ToastUtil.show("请填写工作内容");
                    } else {
                        // reqSuccess or reqError dismisses this dialog.
                        showLoadingDialog();
                        simplePresenter.resumeSubmit(companyName, industry, industryNext, start_date,
                                end_date, section, position, workContent, picture);
                    }
                }
            });
            editWorkContent.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Shows the current length against 150; typing 12 characters shows "12/150".
                    // The 150 is only displayed here, not enforced.
                    tvNumber.setText(editWorkContent.getText().length() + "/150");
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

        }
    }

    /**
     * Puts a picker TextView into display-only form: no compound drawables, no click listener, and
     * the same gray used for picked values.
     */
    private void setTextUI(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
        textView.setOnClickListener(null);
        textView.setTextColor(getResources().getColor(R.color.color_696969));
    }

    @Override
    public void initPresenter() {
        // isDetail is read from the intent in initView, so initView has to run before this method
        // or the detail request is never sent.
        publicInfoPresenter = new PublicInfoPresenter(this);
        simplePresenter = new SimplePresenter(this);
        if (isDetail) {
            resumeDetailPresenter = new ResumeDetailPresenter(this);
            showLoadingDialog();
            resumeDetailPresenter.resumeDetail(id);
        }
    }

    @Override
    protected void onPictureSelected(final String picPath, String picName) {
        showLoadingDialog();
        // The loading dialog stays up until the upload either completes or fails.
        new OSSUtil(picPath, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(final List<String> uploadImages) {
                dismissDialog();
                // runOnUiThread moves the field write and the view updates onto the main thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only the first URL is kept, since one path was uploaded; the preview
                        // loads from the local file, not from the uploaded URL.
                        picture = uploadImages.get(0);
                        iconAdd.setVisibility(View.GONE);
                        ImageManager.loadLocalImage(image, picPath);
                    }
                });
            }

            @Override
            public void onUploadError() {
                // On failure picture keeps its previous value, so an earlier successful upload is
                // still what gets submitted.
                dismissDialog();
            }
        });
    }

    @OnClick({R.id.tv_industry, R.id.tv_time, R.id.btn_see, R.id.image})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_industry:
                // The industry list is fetched only on the first tap; getDataSuccess then builds
                // and shows the dialog, and later taps reuse it without a request.
                if (industryDialog == null) {
                    showLoadingDialog();
                    publicInfoPresenter.getPublicInfo(type);
                } else {
                    industryDialog.show();
                }
                break;
            case R.id.tv_time:
                // The period dialog needs no server data, so it is built on first use and then
                // kept.
                if (periodDialog == null) {
                    periodDialog = new PeriodDialog(this, "起始时间");
                    periodDialog.setOnSelectListener(new PeriodDialog.OnSelectListener() {
                        @Override
                        public void onSelect(String startTime, String endTime) {
                            start_date = startTime;
                            end_date = endTime;
                            tvTime.setTextColor(getResources().getColor(R.color.color_696969));
                            tvTime.setText(start_date + "~" + end_date);
                        }
                    });
                }
                periodDialog.show();
                break;

            case R.id.btn_see:
                BaseDialog.showSeeExampleDialog(this, "工作证", R.mipmap.example_resume, 0);
                break;
            case R.id.image:
                // In detail mode the picture opens full size in BigImgActivity; otherwise the tap
                // calls the inherited config with 1.
                if (isDetail) {
                    startActivity(new Intent(this, BigImgActivity.class).putExtra("url", imagePath));
                } else {
                    config(1);
                }
                break;
        }
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "提交成功", "工作人员将在3个工作日内进行审核",
                "确 定", new BaseDialog.OneClickListener() {
                    @Override
                    public void onBtnClick() {
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MyAuthenticationActivity in
                        // the task to the front and removes the activities above it; finish also
                        // closes this screen.
                        startActivity(new Intent(ResumeAuthActivity.this, MyAuthenticationActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDataSuccess(List<NameBean> dataList) {
        dismissDialog();
        // Each successful fetch creates a new dialog; storing it makes later taps on the industry
        // field skip the request.
        industryDialog = new IndustryDialog(this, dataList);
        industryDialog.setOnSelectListener(new IndustryDialog.OnSelectListener() {
            @Override
            public void onSelectClick(NameBean nameBean, NameBean nameBean1) {
                // The picked pair is shown joined by "-", so choices A and B display as "A-B".
                industry = nameBean.getName();
                industryNext = nameBean1.getName();
                tvIndustry.setTextColor(getResources().getColor(R.color.color_696969));
                tvIndustry.setText(industry + "-" + industryNext);
            }
        });
        industryDialog.show();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(WorkExperienceBean workExperienceBean) {
        dismissDialog();
        imagePath = workExperienceBean.getWork_prove_picture();
        editName.setText(workExperienceBean.getCompany_name());
        // Uses the same display formats as the pickers: industries joined by "-", dates joined by
        // "~".
        tvIndustry.setText(workExperienceBean.getIndustry() + "-" + workExperienceBean.getIndustry_next());
        tvTime.setText(workExperienceBean.getStart_date() + "~" + workExperienceBean.getEnd_date());
        editPosition.setText(workExperienceBean.getPosition());
        editDepartment.setText(workExperienceBean.getDepartment());
        // In detail mode the work content goes to the read-only TextView, not the edit field.
        tvWorkContent.setText(workExperienceBean.getWork_content());
        // An empty picture URL hides the proof-picture row.
        relativeWork.setVisibility(workExperienceBean.getWork_prove_picture().isEmpty() ? View.GONE : View.VISIBLE);
        ImageManager.loadUrlImage(image, workExperienceBean.getWork_prove_picture());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }
}
