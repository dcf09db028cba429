/*
 * Edits the user's profile: it loads the current profile through a presenter and fills every
 * field. Each field can then be changed through picker dialogs, child activities or a photo
 * upload, and the whole profile is sent back in one save call. Picker option lists are fetched
 * only when first needed: a tap stores a numeric kind in chooseType and requests that list, and
 * getDataSuccess then builds, caches and shows the matching dialog. Chosen values live in id and
 * value fields, which the save handler checks in a fixed order before posting. Questions, tags and
 * work area come back from child activities through onActivityResult, keyed by the request codes.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.PicSingleSelectActivity;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.bean.mine.QuestionAnswerBean;
import com.lannovia.familymember.model.bean.mine.ShowMaterialBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.ShowMaterialPresenter;
import com.lannovia.familymember.presenter.other.AreaListPresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.ui.mine.personal.adapter.QuestionAdapter;
import com.lannovia.familymember.utils.DateUtil;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.OSSUtil;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ScrollEditText;
import com.lannovia.familymember.widget.dialog.IndustryDialog;
import com.lannovia.familymember.widget.wheel.ChooseDialog;
import com.lannovia.familymember.widget.wheel.TimeSelectDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * Serves as the view for four presenters. IDetailView receives the loaded profile and ISimpleView
 * the raw save response. ISimpleListView receives option lists from both publicInfoPresenter and
 * areaListPresenter, so getDataSuccess cannot tell them apart by itself and relies on chooseType.
 */
public class EditDataActivity extends PicSingleSelectActivity implements
        IDetailView<ShowMaterialBean>, ISimpleView, ISimpleListView<NameBean> {

    /**
     * Request codes for the child activities; onActivityResult switches on them, so each must stay
     * distinct.
     */
    public static final int REQUEST_CODE_TAG = 1001;
    public static final int REQUEST_CODE_QUESTION = 1002;
    public static final int REQUEST_CODE_AREA = 1003;
    public static final int REQUEST_CODE_EDIT_QUESTION = 1004;

    private ShowMaterialPresenter showMaterialPresenter;
    private SimplePresenter simplePresenter;
    private PublicInfoPresenter publicInfoPresenter;
    private AreaListPresenter areaListPresenter;
    /**
     * Null until the profile has loaded; the gender and birthday pickers refuse to open while it
     * is null.
     */
    private ShowMaterialBean detail;
    /**
     * The adapter is built around this same list instance, so it is only ever changed in place
     * (add, remove, clear, addAll), never reassigned.
     */
    private List<QuestionAnswerBean> questionList;
    /**
     * Parallel to questionList index for index: entry i holds the problem_id of question i as a
     * string, and it is sent to AddQuestionActivity as "idList".
     */
    private ArrayList<String> problemIdList = new ArrayList<>();
    private QuestionAdapter questionAdapter;
    /**
     * Kind of option list last requested: 1 education, 2 industry, 3 marital status, 4 body type,
     * 5 height, 6 weight, 7 income, 8 intention, 9 country. It is set just before a request and
     * read when the list arrives.
     */
    private int chooseType;//选择项载入类型

    private ChooseDialog genderDialog;
    private TimeSelectDialog timeSelectDialog;
    private ChooseDialog educationDialog;
    private ChooseDialog heightDialog;
    private ChooseDialog weightDialog;
    private ChooseDialog countryDialog;
    private ChooseDialog shapeDialog;
    private ChooseDialog incomeDialog;
    private IndustryDialog industryDialog;
    private ChooseDialog maritalStatusDialog;
    private ChooseDialog intentionDialog;

    /**
     * gender holds "male", "female" or the loaded value; avatar holds the current image address
     * and is replaced only after an upload succeeds.
     */
    private String avatar, gender;
    /**
     * Plain numbers parsed from picker labels or copied from the profile, not option ids; 0 means
     * not chosen and fails the save check.
     */
    private int height, weight, income;
    private int countryId;
    private int educationId;
    /**
     * Option ids start at 0, which the save check treats as not chosen.
     */
    private int bodyTypeId = 0;
    private int industryId = 0, industryNextId = 0;
    private int provinceId = 0, cityId = 0;
    private String province = "", city = "";
    private int marriageId = 0;
    private int intentionId = 0;
    /**
     * Ids of checked "other" tags as strings, maintained by the checkbox listeners in setFlowOther
     * and joined with StringUtil.listToString on save.
     */
    private List<String> otherIds = new ArrayList<>();
    /**
     * Tag names without the "#" shown on screen; sent to MyTagActivity and replaced wholesale from
     * its result.
     */
    private ArrayList<String> myTagList = new ArrayList<>();

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_sex)
    TextView tvSex;
    @BindView(R.id.iv_birthday)
    ImageView ivBirthday;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_work_area)
    TextView tvWorkArea;
    @BindView(R.id.tv_marital_status)
    TextView tvMaritalStatus;
    @BindView(R.id.tv_intention)
    TextView tvIntention;
    @BindView(R.id.flow_other)
    FlowLayout flowOther;
    @BindView(R.id.et_introduce)
    ScrollEditText editIntroduce;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.flow_my_label)
    FlowLayout flowMyLabel;
    @BindView(R.id.recycler_question)
    RecyclerView recyclerQuestion;

    @Override
    public int initLayout() {
        return R.layout.activity_edit_data;
    }

    @Override
    public void initView() {
        showTitleView("编辑资料");
        setTitleRightText("保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        // Save handler: builds the request from the field values, validates them, and posts only
        // when every check passes.
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editName.getText().toString().trim();
                String introduce = editIntroduce.getText().toString().trim();
                // Each entry is copied with only problem_id and answer set, so the question text
                // and any other fields are not carried into the serialized JSON.
                List<QuestionAnswerBean> newQuestionList = new ArrayList<>();
                for (QuestionAnswerBean questionAnswerBean : questionList) {
                    QuestionAnswerBean newItem = new QuestionAnswerBean();
                    newItem.setProblem_id(questionAnswerBean.getProblem_id());
                    newItem.setAnswer(questionAnswerBean.getAnswer());
                    newQuestionList.add(newItem);
                }
                // Checks run in this order and only the first failure is toasted. For example,
                // with a name but no gender, only the gender prompt appears. Industry passes if
                // either id is non-zero, while the work area needs both province and city.
                if (TextUtils.isEmpty(name)) {
                    ToastUtil.show("请输入昵称");
                } else if (TextUtils.isEmpty(gender)) {
                    ToastUtil.show("请选择性别");
                } else if (TextUtils.isEmpty(tvBirthday.getText().toString())) {
                    ToastUtil.show("请选择生日");
                } else if (height == 0) {
                    ToastUtil.show("请选择身高");
                } else if (weight == 0) {
                    ToastUtil.show("请选择体重");
                } else if (bodyTypeId == 0) {
                    ToastUtil.show("请选择体型");
                } else if (countryId == 0) {
                    ToastUtil.show("请选择国籍");
                } else if (educationId == 0) {
                    ToastUtil.show("请选择学历");
                } else if (income == 0) {
                    ToastUtil.show("请选择年收入");
                } else if (industryId == 0 && industryNextId == 0) {
                    ToastUtil.show("请选择行业");
                } else if (provinceId == 0 || cityId == 0) {
                    ToastUtil.show("请选择工作地区");
                } else if (marriageId == 0) {
                    ToastUtil.show("请选择婚姻状况");
                } else if (intentionId == 0) {
                    ToastUtil.show("请选择到平台的目的");
                } else if (otherIds.size() == 0) {
                    ToastUtil.show("请选择其他标签");
                } else if (TextUtils.isEmpty(introduce)) {
                    ToastUtil.show("请填写自我介绍");
                } else if (myTagList.size() == 0) {
                    ToastUtil.show("请添加我的标签");
                } else if (newQuestionList.size() == 0) {
                    ToastUtil.show("请添加问答");
                } else {
                    // The loading dialog is closed by reqSuccess or reqError.
                    showLoadingDialog();
                    // Arguments are positional and must match editMaterial's parameter order.
                    // Birthday is sent as the displayed "yyyy-MM-dd" text, the two id lists are
                    // sent as joined strings, and the questions as a JSON array.
                    simplePresenter.editMaterial(avatar, gender, name, tvBirthday.getText().toString(),
                            height, weight, educationId, countryId, bodyTypeId, income, industryId,
                            industryNextId, provinceId, cityId, marriageId, intentionId,
                            StringUtil.listToString(otherIds), introduce, StringUtil.listToString(myTagList),
                            new Gson().toJson(newQuestionList));
                }
            }
        });

        recyclerQuestion.setLayoutManager(new LinearLayoutManager(this));
        questionList = new ArrayList<>();
        // The adapter shares questionList, so later changes to that list show up after
        // notifyDataSetChanged.
        questionAdapter = new QuestionAdapter(questionList);
        recyclerQuestion.setAdapter(questionAdapter);
        questionAdapter.setOnItemListener(new QuestionAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {

            }

            @Override
            public void onDeleteClick(int position) {
                // The same index is removed from both lists so problemIdList stays aligned with
                // questionList.
                questionList.remove(position);
                problemIdList.remove(position);
                questionAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEditClick(int position) {
                // Opens the answer editor with the entry's current id, question and answer. The
                // result returns under REQUEST_CODE_EDIT_QUESTION and is matched back by
                // problem_id, not by position.
                startActivityForResult(new Intent(EditDataActivity.this, AnswerQuestionActivity.class)
                        .putExtra("problem_id", questionList.get(position).getProblem_id())
                        .putExtra("question", questionList.get(position).getQuestion())
                        .putExtra("answer", questionList.get(position).getAnswer()),
                        REQUEST_CODE_EDIT_QUESTION);
            }
        });

        timeSelectDialog = new TimeSelectDialog(this, true, false, 1);
        timeSelectDialog.setOnSelectListener(new TimeSelectDialog.OnSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The birthday label doubles as the stored value. For example, 5 March 1990 is
                // shown as "1990-03-05", and this text is what the save checks and sends.
                tvBirthday.setText(DateUtil.dateToString(date, "yyyy-MM-dd"));
            }
        });
        editIntroduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the full untrimmed text. For example, 42 characters show "42/150",
                // whereas the save trims the text before checking and sending it.
                tvNumber.setText(editIntroduce.getText().length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initPresenter() {
        // Each presenter gets this activity as its view, so its results come back through the
        // interface methods below.
        showMaterialPresenter = new ShowMaterialPresenter(this);
        simplePresenter = new SimplePresenter(this);
        publicInfoPresenter = new PublicInfoPresenter(this);
        areaListPresenter = new AreaListPresenter(this);

        showLoadingDialog();
        // The profile result arrives at getDetailSuccess or getDetailError, and both close the
        // loading dialog.
        showMaterialPresenter.showMaterial();
    }

    @Override
    protected void onPictureSelected(String path, String flag) {
        ImageManager.loadLocalImage(ivHeader, path);
        showLoadingDialog();
        // The local image is shown right away, but avatar only changes once the upload returns. If
        // the upload fails, the previous avatar is shown again and the save sends that.
        new OSSUtil(path, Constant.IMAGE).setUploadListener(new OSSUtil.UploadListener() {
            @Override
            public void onUploadComplete(List<String> result) {
                dismissDialog();
                // Only the first address in the result list is used.
                avatar = result.get(0);
            }

            @Override
            public void onUploadError() {
                dismissDialog();
                // Reloading the previous avatar touches a view, so it is posted with runOnUiThread
                // and runs on the main thread whatever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ImageManager.loadUrlImage(ivHeader, avatar);
                    }
                });
            }
        });
    }

    @OnClick({R.id.iv_header, R.id.btn_sex, R.id.btn_birthday, R.id.btn_height,
            R.id.btn_weight, R.id.btn_education, R.id.btn_country, R.id.btn_shape,
            R.id.btn_income, R.id.btn_industry, R.id.btn_work_area, R.id.btn_marital_status,
            R.id.btn_intention, R.id.tv_add_question})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                config(true);
                break;
            case R.id.btn_sex:
                // Gender can be picked only when the loaded profile had none. This checks detail,
                // not the gender field, so a value picked in this session can still be changed
                // before saving.
                if (detail == null || !detail.getGender().isEmpty()) {
                    return;
                }
                if (genderDialog == null) {
                    initGenderDialog();
                }
                genderDialog.show();
                break;
            case R.id.btn_birthday:
                // Same rule as gender: birthday is editable only when the loaded profile had none.
                if (detail == null || !detail.getBirthday().isEmpty()) {
                    return;
                }
                timeSelectDialog.show();
                break;
            case R.id.btn_height:
                // First tap fetches the options, and getDataSuccess creates, caches and shows the
                // dialog. Later taps reuse the cached dialog without another request. The other
                // pickers follow the same pattern.
                if (heightDialog == null) {
                    chooseType = 5;
                    getChooseInfo(chooseType);
                } else {
                    heightDialog.show();
                }
                break;
            case R.id.btn_weight:
                if (weightDialog == null) {
                    chooseType = 6;
                    getChooseInfo(chooseType);
                } else {
                    weightDialog.show();
                }
                break;
            case R.id.btn_education:
                if (educationDialog == null) {
                    chooseType = 1;
                    getChooseInfo(chooseType);
                } else {
                    educationDialog.show();
                }
                break;
            case R.id.btn_country:
                if (countryDialog == null) {
                    // Countries come from areaListPresenter rather than getChooseInfo, but they
                    // land in the same getDataSuccess, where chooseType 9 routes them.
                    chooseType = 9;
                    showLoadingDialog();
                    areaListPresenter.getCountry();
                } else {
                    countryDialog.show();
                }
                break;
            case R.id.btn_shape:
                if (shapeDialog == null) {
                    chooseType = 4;
                    getChooseInfo(chooseType);
                } else {
                    shapeDialog.show();
                }
                break;
            case R.id.btn_income:
                if (incomeDialog == null) {
                    chooseType = 7;
                    getChooseInfo(chooseType);
                } else {
                    incomeDialog.show();
                }
                break;
            case R.id.btn_industry:
                if (industryDialog == null) {
                    chooseType = 2;
                    getChooseInfo(chooseType);
                } else {
                    industryDialog.show();
                }
                break;
            case R.id.btn_work_area:
                // Passes the current province name; the chosen area returns under
                // REQUEST_CODE_AREA.
                startActivityForResult(new Intent(this, ProvinceActivity.class)
                        .putExtra("province", province), REQUEST_CODE_AREA);
                break;
            case R.id.btn_marital_status:
                if (maritalStatusDialog == null) {
                    chooseType = 3;
                    getChooseInfo(chooseType);
                } else {
                    maritalStatusDialog.show();
                }
                break;
            case R.id.btn_intention:
                if (intentionDialog == null) {
                    chooseType = 8;
                    getChooseInfo(chooseType);
                } else {
                    intentionDialog.show();
                }
                break;
            case R.id.tv_add_question:
                // Passes the ids of questions already in the list as "idList".
                startActivityForResult(new Intent(EditDataActivity.this, AddQuestionActivity.class)
                                .putStringArrayListExtra("idList", problemIdList),
                        REQUEST_CODE_QUESTION);
                break;
        }
    }

    /**
     * 加载学历、行业、婚姻状况、体型、身高、体重、年收入、目的等公共信息
     */
    private void getChooseInfo(int type) {
        // type is one of the chooseType kinds other than 9; the loading dialog is closed in
        // getDataSuccess or getDataError.
        showLoadingDialog();
        publicInfoPresenter.getPublicInfo(type);
    }

    /**
     * 选择性别弹窗
     */
    private void initGenderDialog() {
        // The two gender options are built locally, so this dialog needs no server request.
        List<NameBean> list = new ArrayList<>();
        NameBean item1 = new NameBean();
        item1.setName("男士");
        list.add(item1);
        NameBean item2 = new NameBean();
        item2.setName("女士");
        list.add(item2);
        genderDialog = new ChooseDialog(this, "选择性别", list);
        genderDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
            @Override
            public void onSelect(NameBean item) {
                // Maps the label to the value sent on save: "男士" becomes "male", and any other
                // label becomes "female".
                gender = item.getName().equals("男士") ? "male" : "female";
                tvSex.setText(item.getName());
            }
        });
    }

    /**
     * 其他标签flow
     */
    private void setFlowOther(List<ShowMaterialBean.OtherBean> others) {
        // Adds one checkbox per tag. Views are appended without clearing flowOther, and the method
        // is called from getDetailSuccess.
        for (final ShowMaterialBean.OtherBean otherBean : others) {
            final CheckBox checkBox = (CheckBox) LayoutInflater.from(this)
                    .inflate(R.layout.flow_other_label, flowOther, false);
            // The listener is attached before setChecked below, so a tag loaded with status 1
            // fires it and gets its id added to otherIds and its checked style. With the order
            // reversed, pre-checked tags would be missing from otherIds.
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        otherIds.add(String.valueOf(otherBean.getId()));
                    } else {
                        otherIds.remove(String.valueOf(otherBean.getId()));
                    }
                    checkBox.setTextColor(getResources().getColor(
                            isChecked ? R.color.color_ff416c : R.color.color_696969));
                    checkBox.setBackgroundResource(isChecked ? R.drawable.circle14_slide_ff416c
                            : R.drawable.circle14_slide_e0e0e0);
                }
            });
            checkBox.setText(otherBean.getName());
            if (otherBean.getStatus() == 1) {
                checkBox.setChecked(true);
            }
            flowOther.addView(checkBox);
        }
    }

    /**
     * 我的标签flow
     */
    private void setFlowMyLabel(List<String> labels) {
        // Clears and rebuilds the whole row, so it can be called again after tags are edited.
        flowMyLabel.removeAllViews();
        for (String label : labels) {
            TextView textView = (TextView) LayoutInflater.from(this)
                    .inflate(R.layout.flow_label, flowMyLabel, false);
            // Tags are shown with a leading "#", e.g. "travel" shows as "#travel"; myTagList keeps
            // the bare name.
            textView.setText("#" + label);
            flowMyLabel.addView(textView);
        }

        // The "add" chip is always appended last, after every tag.
        TextView addView = (TextView) LayoutInflater.from(this)
                .inflate(R.layout.flow_label, flowMyLabel, false);
        addView.setTextColor(getResources().getColor(R.color.color_696969));
        addView.setBackgroundResource(R.drawable.circle12_slide_e0e0e0);
        addView.setText("添加新标签+");
        addView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the tag editor with the current list; its result replaces myTagList under
                // REQUEST_CODE_TAG.
                startActivityForResult(new Intent(EditDataActivity.this, MyTagActivity.class)
                        .putStringArrayListExtra("myTag", myTagList), REQUEST_CODE_TAG);
            }
        });
        flowMyLabel.addView(addView);
    }

    @Override
    public void getDetailSuccess(ShowMaterialBean result) {
        dismissDialog();
        detail = result;

        // Raw values are copied as loaded, so a 0 or empty value stays "not chosen" for the save
        // checks.
        avatar = detail.getAvatar();
        height = detail.getHeight();
        weight = detail.getWeight();
        income = detail.getIncome();
        gender = detail.getGender();

        ImageManager.loadUrlImage(ivHeader, detail.getAvatar());
        editName.setText(detail.getNickname());
        // An empty gender shows the ivSex marker. "male" and "female" set the label, and any other
        // value leaves both unchanged.
        switch (detail.getGender()) {
            case "":
                ivSex.setVisibility(View.VISIBLE);
                break;
            case "male":
                tvSex.setText("男士");
                break;
            case "female":
                tvSex.setText("女士");
                break;
        }

        // The marker appears only when the birthday is empty, the same condition that lets the
        // birthday picker open.
        ivBirthday.setVisibility(detail.getBirthday().isEmpty() ? View.VISIBLE : View.GONE);
        tvBirthday.setText(detail.getBirthday());

        if (detail.getHeight() != 0) {
            // Adds the unit suffix, e.g. 170 shows "170cm", the same form the height picker's
            // labels are parsed from.
            tvHeight.setText(detail.getHeight() + "cm");
        }
        if (detail.getWeight() != 0) {
            tvWeight.setText(detail.getWeight() + "kg");
        }
        // A null nested object leaves the id at 0 and the label empty, so the save check will ask
        // for it.
        if (detail.getEducation() != null) {
            educationId = detail.getEducation().getId();
            tvEducation.setText(detail.getEducation().getName());
        }
        if (detail.getCountry() != null) {
            countryId = detail.getCountry().getId();
            tvCountry.setText(detail.getCountry().getName());
        }
        if (detail.getBody_type() != null) {
            bodyTypeId = detail.getBody_type().getId();
            tvShape.setText(detail.getBody_type().getName());
        }

        if (detail.getIncome() != 0) {
            // Adds a "w" suffix, e.g. 20 shows "20w", matching the income picker's labels.
            tvIncome.setText(detail.getIncome() + "w");
        }
        // Industry is filled only when both levels are present; province and city below follow the
        // same rule.
        if (detail.getIndustry() != null && detail.getIndustry_next() != null) {
            industryId = detail.getIndustry().getId();
            industryNextId = detail.getIndustry_next().getId();
            tvIndustry.setText(detail.getIndustry().getName() + "-" + detail.getIndustry_next().getName());
        }
        if (detail.getProvince() != null && detail.getCity() != null) {
            provinceId = detail.getProvince().getId();
            // The province name is also kept to pass to ProvinceActivity.
            province = detail.getProvince().getName();
            cityId = detail.getCity().getId();
            city = detail.getCity().getName();
            tvWorkArea.setText(province + "-" + city);
        }
        if (detail.getMarriage() != null) {
            marriageId = detail.getMarriage().getId();
            tvMaritalStatus.setText(detail.getMarriage().getName());
        }
        if (detail.getIntention() != null) {
            intentionId = detail.getIntention().getId();
            tvIntention.setText(detail.getIntention().getName());
        }

        setFlowOther(detail.getOther());
        editIntroduce.setText(detail.getSelf_introduction());
        tvNumber.setText(editIntroduce.getText().length() + "/150");

        // Names are appended to myTagList before the row is drawn.
        for (NameBean myTag : detail.getMy_tag()) {
            myTagList.add(myTag.getName());
        }
        setFlowMyLabel(myTagList);

        // Refilled in place because the adapter holds this list. problemIdList is then rebuilt
        // from the same entries so both stay index-aligned.
        questionList.clear();
        questionList.addAll(detail.getMy_problem());
        problemIdList.clear();
        for (QuestionAnswerBean questionAnswerBean : questionList) {
            problemIdList.add(String.valueOf(questionAnswerBean.getProblem_id()));
        }
        questionAdapter.notifyDataSetChanged();
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqSuccess(String result) {
        dismissDialog();
        // Status 403 keeps the screen open and replaces the introduction with the response's
        // "data" text, with the cursor placed at its end. Any other status counts as success.
        int status = JsonUtil.getFieldIntValue(result, "status");
        if (status == 403) {
            editIntroduce.setText(JsonUtil.getFieldStringValue(result, "data"));
            editIntroduce.setSelection(editIntroduce.getText().length());
        } else {
            // Success marks the stored user info as filled in (is_fill_in = 1), saves it back,
            // shows a toast and leaves the screen.
            LoginBean loginBean = MyApplication.getInstance().getUserInfo();
            loginBean.setIs_fill_in(1);
            MyApplication.getInstance().setLoginInfo(loginBean);
            ToastUtil.show("保存成功");
            onBackPressed();
        }
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    public void getDataSuccess(List<NameBean> result) {
        dismissDialog();
        // chooseType still holds the kind set when the request was sent, and it decides which
        // dialog is built from the list.
        switch (chooseType) {
            case 1:
                educationDialog = new ChooseDialog(this, "选择学历", result);
                educationDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        educationId = item.getId();
                        tvEducation.setText(item.getName());
                    }
                });
                educationDialog.show();
                break;
            case 2:
                industryDialog = new IndustryDialog(this, result);
                industryDialog.setOnSelectListener(new IndustryDialog.OnSelectListener() {
                    @Override
                    public void onSelectClick(NameBean itemFirst, NameBean itemSecond) {
                        industryId = itemFirst.getId();
                        industryNextId = itemSecond.getId();
                        tvIndustry.setText(itemFirst.getName() + "-" + itemSecond.getName());
                    }
                });
                industryDialog.show();
                break;
            case 3:
                maritalStatusDialog = new ChooseDialog(this, "选择婚姻状况", result);
                maritalStatusDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        marriageId = item.getId();
                        tvMaritalStatus.setText(item.getName());
                    }
                });
                maritalStatusDialog.show();
                break;
            case 4:
                shapeDialog = new ChooseDialog(this, "选择体型", result);
                shapeDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        bodyTypeId = item.getId();
                        tvShape.setText(item.getName());
                    }
                });
                shapeDialog.show();
                break;
            case 5:
                heightDialog = new ChooseDialog(this, "选择身高", result);
                heightDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        // The last two characters are dropped before parsing, e.g. "170cm" becomes
                        // "170" and then 170. parseInt throws if the remaining text is not an
                        // integer.
                        height = Integer.parseInt(item.getName().substring(0, item.getName().length() - 2));
                        tvHeight.setText(item.getName());
                    }
                });
                heightDialog.show();
                break;
            case 6:
                weightDialog = new ChooseDialog(this, "选择体重", result);
                weightDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        // Same parsing as height, e.g. "60kg" gives 60.
                        weight = Integer.parseInt(item.getName().substring(0, item.getName().length() - 2));
                        tvWeight.setText(item.getName());
                    }
                });
                weightDialog.show();
                break;
            case 7:
                incomeDialog = new ChooseDialog(this, "选择年收入", result);
                incomeDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        // Only one character is dropped here, e.g. "20w" gives 20.
                        income = Integer.parseInt(item.getName().substring(0, item.getName().length() - 1));
                        tvIncome.setText(item.getName());
                    }
                });
                incomeDialog.show();
                break;
            case 8:
                intentionDialog = new ChooseDialog(this, "", result);
                intentionDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        intentionId = item.getId();
                        tvIntention.setText(item.getName());
                    }
                });
                intentionDialog.show();
                break;
            case 9:
                // The list here came from areaListPresenter.getCountry.
                countryDialog = new ChooseDialog(this, "选择国籍", result);
                countryDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean item) {
                        countryId = item.getId();
                        tvCountry.setText(item.getName());
                    }
                });
                countryDialog.show();
                break;
        }
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so data is read only after this check.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case REQUEST_CODE_QUESTION:
                QuestionAnswerBean questionAnswer = (QuestionAnswerBean)
                        data.getSerializableExtra("question_answer");
                // The new question and its id are appended together, keeping both lists at the
                // same index.
                questionList.add(questionAnswer);
                problemIdList.add(String.valueOf(questionAnswer.getProblem_id()));
                questionAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CODE_EDIT_QUESTION:
                QuestionAnswerBean question = (QuestionAnswerBean)
                        data.getSerializableExtra("question_answer");
                // Matches by problem_id and copies only the answer into every matching entry; the
                // question text stays as it was.
                for (QuestionAnswerBean questionAnswerBean : questionList) {
                    if (question.getProblem_id() == questionAnswerBean.getProblem_id()) {
                        questionAnswerBean.setAnswer(question.getAnswer());
                    }
                }
                questionAdapter.notifyDataSetChanged();
                break;
            case REQUEST_CODE_AREA:
                // Missing ids default to 0, which the save check rejects.
                provinceId = data.getIntExtra("province_id", 0);
                province = data.getStringExtra("province");
                cityId = data.getIntExtra("city_id", 0);
                city = data.getStringExtra("city");
                tvWorkArea.setText(province + "-" + city);
                break;
            case REQUEST_CODE_TAG:
                ArrayList<String> tags = data.getStringArrayListExtra("myTag");
                // The list is refilled in place and the tag row redrawn from it.
                myTagList.clear();
                myTagList.addAll(tags);
                setFlowMyLabel(myTagList);
                break;
        }
    }
}
