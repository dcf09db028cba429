/*
 * Lets the user fill in and submit an education certification, or view a submitted one read-only
 * when the screen is started with the isDetail extra set to true. initView picks the mode from the
 * intent. In submit mode, the title's right-hand text checks each field in turn and sends them
 * through SimplePresenter. In detail mode, initPresenter loads the record by id. Values picked in
 * the status, education and period dialogs, and the result of the picture upload, are kept in
 * fields that the submit check reads. Honors returned from AddHonorActivity build up in one list,
 * which HonorAdapter shows and which is sent as JSON. Every presenter callback closes the loading
 * dialog before it updates the screen.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.model.bean.mine.HonorBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.EducationDetailPresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.HonorAdapter;
import com.lannovia.familymember.ui.other.BigImgActivity;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.wheel.ChooseDialog;
import com.lannovia.familymember.widget.wheel.ChooseRegionDialog;
import com.lannovia.familymember.widget.wheel.PeriodDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 教育认证
 */

public class EducationAuthActivity extends PicSingleSelectActivity implements ISimpleView, ISimpleListView<NameBean>,
        IDetailView<EducationBean> {

    EditText editSchool;
    TextView tvStatus;
    TextView tvEducation;
    EditText editProfession;
    EditText editClass;
    TextView tvTime;
    ImageView image;
    ImageView iconAdd;
    TextView btnSee;
    TextView btnAdd;
    RecyclerView recyclerHonor;

    /**
     * In detail mode, the stored diploma picture URL, opened full size when the image is tapped;
     * it stays null in submit mode.
     */
    private String imagePath;
    /**
     * Passed unchanged to getPublicInfo when fetching the education choices.
     */
    private int type = 1;
    /**
     * 0 means no education has been chosen yet; the submit check refuses to send until a NameBean
     * id is stored here.
     */
    private int education_id;
    /**
     * 0 means no status has been chosen; the status dialog stores 1 or 2.
     */
    private int status;
    /**
     * Null until a period is picked; the submit check rejects null.
     */
    private String time;
    /**
     * Record id read from the intent, used only to load the detail.
     */
    private int id;
    private boolean isDetail;
    /**
     * The status, education and period dialogs are created on their first tap and reused
     * afterwards.
     */
    private ChooseDialog statusDialog;
    private ChooseDialog educationDialog;
    private ChooseRegionDialog timeDialog;
    private PeriodDialog periodDialog;
    /**
     * First entry returned by a successful upload; null until one succeeds, which blocks
     * submission.
     */
    private String picture;
    private List<HonorBean> honorBeanList;
    private HonorAdapter honorAdapter;
    private PublicInfoPresenter publicInfoPresenter;
    private SimplePresenter simplePresenter;
    private EducationDetailPresenter educationDetailPresenter;

    @Override
    public void initView() {
        showTitleView("教育认证");
        Intent intent = getIntent();
        // A missing extra gives false, so a plain start opens the editable submit form.
        isDetail = intent.getBooleanExtra("isDetail", false);
        if (isDetail) {
            id = intent.getIntExtra("id", 0);
            // Detail mode locks every input and hides the add, example and picture-add controls,
            // so nothing can be changed or submitted.
            editSchool.setEnabled(false);
            setTextUI(tvStatus);
            setTextUI(tvEducation);
            editProfession.setEnabled(false);
            editClass.setEnabled(false);
            setTextUI(tvTime);
            iconAdd.setVisibility(View.GONE);
            btnSee.setVisibility(View.GONE);
            btnAdd.setVisibility(View.GONE);
        } else {
            setTitleRightText("提交");
            setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
            setTitleRightTextClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Trimmed, so text made only of spaces counts as empty.
                    String school = editSchool.getText().toString().trim();
                    String profession = editProfession.getText().toString().trim();
                    String className = editClass.getText().toString().trim();
                    // The checks run in on-screen order and stop at the first gap, so each tap
                    // shows at most one toast.
                    if (TextUtils.isEmpty(school)) {
                        ToastUtil.show("请填写毕业院校");
                        return;
                    }
                    if (status == 0) {
                        ToastUtil.show("请选择当前状态");
                        return;
                    }
                    if (education_id == 0) {
                        ToastUtil.show("请选择学历");
                        return;
                    }
                    if (TextUtils.isEmpty(profession)) {
                        ToastUtil.show("请填写所学专业");
                        return;
                    }
                    if (TextUtils.isEmpty(className)) {
                        ToastUtil.show("请填写所在班级");
                        return;
                    }
                    if (time == null) {
                        ToastUtil.show("请选择起始时间");
                        return;
                    }
                    if (picture == null) {
                        ToastUtil.show("请上传学信网截图/毕业证书");
                        return;
                    }

                    // Honors are optional; an empty list serializes as "[]".
                    String json = new Gson().toJson(honorBeanList);

                    // The loading dialog is closed by reqSuccess or reqError.
                    showLoadingDialog();
                    simplePresenter.educationSubmit(school, status, education_id, profession,
                            className, time, picture, json);

                }
            });
        }

        // Built in both modes; getDetailSuccess and onActivityResult add to this same list
        // instance, so it must not be replaced.
        recyclerHonor.setLayoutManager(new LinearLayoutManager(this));
        honorBeanList = new ArrayList<>();
        honorAdapter = new HonorAdapter(honorBeanList);
        recyclerHonor.setAdapter(honorAdapter);

        honorAdapter.setOnImageListener(new HonorAdapter.OnImageListener() {
            @Override
            public void onImgClick(String url) {
                // Honor images open the viewer only in detail mode.
                if (isDetail) {
                    startActivity(new Intent(EducationAuthActivity.this, BigImgActivity.class)
                            .putExtra("url", url));
                }
            }
        });
    }

    /**
     * Removes the arrow drawables and the click listener so the selector can no longer open its
     * dialog, and greys the text.
     */
    private void setTextUI(TextView textView) {
        textView.setCompoundDrawables(null, null, null, null);
        textView.setOnClickListener(null);
        textView.setTextColor(getResources().getColor(R.color.color_696969));
    }

    @Override
    public void initPresenter() {
        // isDetail and id are read here, so initView must already have run to set them.
        publicInfoPresenter = new PublicInfoPresenter(this);
        simplePresenter = new SimplePresenter(this);
        if (isDetail) {
            educationDetailPresenter = new EducationDetailPresenter(this);
            showLoadingDialog();
            educationDetailPresenter.educationDetail(id);
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_education_auth;
    }

    @Override
    protected void onPictureSelected(String picPath, String fileName) {
        showLoadingDialog();
        OSSUtil ossUtil = new OSSUtil(picPath, Constant.IMAGE);
        ossUtil.setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(List<String> success) {
                dismissDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        picture = success.get(0);
                        iconAdd.setVisibility(View.GONE);
                        // The preview shows the local file rather than the uploaded copy.
                        ImageManager.loadLocalImage(image, picPath);
                    }
                });
            }

            @Override
            public void onUploadError() {
                // On failure, picture keeps its earlier value, so a previous successful upload
                // still counts.
                dismissDialog();
            }
        });
    }

    private void initTimeDialog() {
        final List<NameBean> list = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 0; i < 50; i++) {
            NameBean bean = new NameBean();
            bean.setName(String.valueOf(year - i));
            list.add(bean);
        }
        timeDialog = new ChooseRegionDialog(this, "时间段", list);
        timeDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
            @Override
            public void onSelect(int firstIndex, int secondIndex) {
                EducationAuthActivity.this.time = list.get(firstIndex).getName() + "-" + list.get(secondIndex).getName();
                tvTime.setTextColor(getResources().getColor(R.color.color_696969));
                tvTime.setText(time);
            }
        });
    }

    /**
     * Shared click handler for the bound views, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_status:
                if (statusDialog == null)
                    initStatusDialog();
                statusDialog.show();
                break;
            case R.id.tv_education:
                // The first tap fetches the choices, and getDataSuccess builds and shows the
                // dialog; later taps reuse it. If the fetch fails, the dialog stays null and the
                // next tap fetches again.
                if (educationDialog == null) {
                    showLoadingDialog();
                    publicInfoPresenter.getPublicInfo(type);
                } else
                    educationDialog.show();
                break;
            case R.id.tv_time:
                if (periodDialog == null) {
                    periodDialog = new PeriodDialog(this, "起始时间");
                    periodDialog.setOnSelectListener(new PeriodDialog.OnSelectListener() {
                        @Override
                        public void onSelect(String startTime, String endTime) {
                            // For example, a start of 2015 and an end of 2019 give "2015~2019".
                            time = startTime + "~" + endTime;
                            tvTime.setTextColor(getResources().getColor(R.color.color_696969));
                            tvTime.setText(time);
                        }
                    });
                }
                periodDialog.show();
                break;
            case R.id.image:
                // Detail mode enlarges the stored picture; submit mode hands over to the base
                // class's picture selection.
                if (isDetail) {
                    startActivity(new Intent(this, BigImgActivity.class).putExtra("url", imagePath));
                } else {
                    config(1);
                }
                break;
            case R.id.btn_add:
                // Request code 1000 is matched in onActivityResult.
                startActivityForResult(new Intent(this, AddHonorActivity.class), 1000);
                break;
            case R.id.btn_see:
                BaseDialog.showEducationExampleDialog(this);
                break;
        }
    }

    /**
     * 选择学生状态弹框
     */
    private void initStatusDialog() {
        // Ids 1 and 2 are both non-zero, so picking either passes the status check, while 0 still
        // means unchosen.
        final List<NameBean> list = new ArrayList<>();
        NameBean bean = new NameBean();
        bean.setId(1);
        bean.setName("在读");
        list.add(bean);

        NameBean bean1 = new NameBean();
        bean1.setId(2);
        bean1.setName("已毕业");
        list.add(bean1);

        statusDialog = new ChooseDialog(this, "选择状态", list);
        statusDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
            @Override
            public void onSelect(NameBean bean) {
                status = bean.getId();
                tvStatus.setTextColor(getResources().getColor(R.color.color_696969));
                tvStatus.setText(bean.getName());
            }
        });
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        // On success, a one-button dialog is shown; leaving the screen waits for that button.
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "提交成功",
                "工作人员将在3个工作日内进行审核", "确 定", new BaseDialog.OneClickListener() {
                    @Override
                    public void onBtnClick() {
                        // CLEAR_TOP returns to an existing MyAuthenticationActivity by removing
                        // the activities above it, and finish closes this screen too.
                        startActivity(new Intent(EducationAuthActivity.this, MyAuthenticationActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        finish();
                    }
                });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        educationDialog = new ChooseDialog(this, "选择学历", list);
        educationDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
            @Override
            public void onSelect(NameBean bean) {
                education_id = bean.getId();
                tvEducation.setTextColor(getResources().getColor(R.color.color_696969));
                tvEducation.setText(bean.getName());
            }
        });
        educationDialog.show();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(EducationBean bean) {
        dismissDialog();
        imagePath = bean.getDiploma_picture();
        editSchool.setText(bean.getInstitution_name());
        tvStatus.setText(bean.getCurrent_status());
        tvEducation.setText(bean.getEducation());
        editProfession.setText(bean.getProfession());
        editClass.setText(bean.getClass_name());
        tvTime.setText(bean.getPeriod());
        ImageManager.loadUrlImage(image, bean.getDiploma_picture());

        // Appended to the list the adapter already holds.
        honorBeanList.addAll(bean.getHonor());
        honorAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled add, for example pressing back in AddHonorActivity, changes nothing.
        if (resultCode != RESULT_OK)
            return;

        if (requestCode == 1000) {
            // Expects the new honor as a Serializable HonorBean under the "honor" key.
            HonorBean bean = (HonorBean) data.getSerializableExtra("honor");
            honorBeanList.add(bean);
            honorAdapter.notifyDataSetChanged();
        }
    }
}
