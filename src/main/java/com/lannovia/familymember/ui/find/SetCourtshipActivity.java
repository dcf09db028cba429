/*
 * Edits a user's partner-preference criteria (age, city, education, income, industry, height,
 * weight, body type, marital status, extra tags and a free-text remark with a counter out of 30)
 * and submits them through SimplePresenter. The intent's id picks the mode: zero means a new
 * record, so only the tag list is loaded via PublicInfoPresenter; otherwise the saved record is
 * fetched via ScreenDetailPresenter and prefilled in getDetailSuccess. Each server-backed picker
 * fetches its options on first tap, and chooseType records which picker asked, so getDataSuccess
 * can build, cache and show the matching dialog. Selections go into plain fields that the
 * title-bar button sends on save.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.find.ScreenDetailPresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.utils.StringUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.IndustryDialog;
import com.lannovia.familymember.widget.wheel.ChooseDialog;
import com.lannovia.familymember.widget.wheel.ChooseRegionDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 设置求偶信息
 */
public class SetCourtshipActivity extends BaseActivity implements ISimpleView, ISimpleListView<NameBean>, IDetailView<ScreenDetailBean> {

    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_education)
    TextView tvEducation;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_marriage_status)
    TextView tvMarriageStatus;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_shape)
    TextView tvShape;
    @BindView(R.id.flow_other)
    FlowLayout flowOther;
    @BindView(R.id.edit_expect)
    EditText editExpect;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    /**
     * Record id from the intent extra "id"; 0 when the activity is opened without one, which
     * selects create mode, and it is passed unchanged to courtshipSave.
     */
    private int id;
    // 1 设置 2 编辑
    private int type;

    /**
     * Built locally by initAgeDialog on first tap, unlike the other range pickers, whose options
     * come from the server.
     */
    private ChooseRegionDialog ageDialog;
    /**
     * Range fields start at the values that getDetailSuccess treats as unset: a loaded range equal
     * to 18–60 (likewise 3–100 income, 120–220 height, 30–130 weight) leaves its label untouched.
     */
    private int ageStart=18;
    private int ageEnd=60;

    private int cityId;
    private String cityName="";

    // 学历
    private int educationId;
    private String educationName="";
    private ChooseDialog educationDialog;

    // 年收入
    private int incomeStart=3;
    private int incomeEnd=100;
    private ChooseRegionDialog incomeDialog;

    // 行业
    private int industryId;
    private String industryName="";
    private IndustryDialog industryDialog;

    // 身高
    private int heightStart=120;
    private int heightEnd=220;
    private ChooseRegionDialog heightDialog;

    // 体重
    private int weightStart=30;
    private int weightEnd=130;
    private ChooseRegionDialog weightDialog;

    /**
     * Ids of the checked extra tags, stored as strings and joined by StringUtil.listToString at
     * save time. Id 0 (不限) is never added; tapping it clears this list instead.
     */
    private List<String> otherIds = new ArrayList<>();

    private SimplePresenter simplePresenter;
    private PublicInfoPresenter publicInfoPresenter;
    private ScreenDetailPresenter screenDetailPresenter;

    /**
     * Category of the pending getPublicInfo request. getDataSuccess switches on it to decide where
     * the returned list goes, so it must be set before each request, and a response is routed by
     * whatever value is current when it arrives.
     */
    private int chooseType;
    // 体型
    private int bodyTypeId;
    private String bodyTypeName="";
    private ChooseDialog shapeDialog;
    // 婚姻状态
    private int marriageId;
    private String marriageName="";
    private ChooseDialog maritalStatusDialog;

    @Override
    public int initLayout() {
        return R.layout.activity_set_courtship;
    }

    @Override
    public void initView() {
        id = getIntent().getIntExtra("id", 0);
        // Id 0 gives type 1 (create, title button "发布"); any other id gives type 2 (edit, title
        // button "保存").
        type = id == 0 ? 1 : 2;

        showTitleView("设置求偶信息");
        setTitleRightText(type == 1 ? "发布" : "保存");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        // Sends every current field, including the defaults of pickers the user never touched;
        // completion arrives at reqSuccess or reqError, and both dismiss the loading dialog shown
        // here.
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String remark = editExpect.getText().toString().trim();
                showLoadingDialog();
                simplePresenter.courtshipSave(type, id, ageStart, ageEnd, cityId, cityName, educationId,
                        educationName, incomeStart, incomeEnd, industryId, industryName, heightStart,
                        heightEnd, weightStart, weightEnd, StringUtil.listToString(otherIds), remark,
                        bodyTypeId,bodyTypeName,marriageId,marriageName);
            }
        });

        editExpect.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the field's current length rather than the callback arguments, e.g. typing
                // "abc" shows "3/30". It also runs when getDetailSuccess sets the saved remark, so
                // the counter matches loaded text.
                tvNumber.setText(editExpect.length() + "/30");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initPresenter() {
        // Reads type, which initView sets from the intent, so this depends on initView having run
        // first.
        simplePresenter = new SimplePresenter(this);
        publicInfoPresenter = new PublicInfoPresenter(this);

        // Create mode loads only the tag list (category 9, rendered by setFlowOther). Edit mode
        // fetches the saved record, whose others list supplies the tags with their checked states,
        // so no separate tag request is made.
        if (type == 1) {
            showLoadingDialog();
            chooseType = 9;
            getChooseInfo(chooseType);
        } else {
            screenDetailPresenter = new ScreenDetailPresenter(this);
            showLoadingDialog();
            screenDetailPresenter.screenDetail(id);
        }
    }

    @OnClick({R.id.tv_address, R.id.tv_age, R.id.tv_education, R.id.tv_income, R.id.tv_marriage_status,
            R.id.tv_industry, R.id.tv_height, R.id.tv_weight, R.id.tv_shape})
    public void onViewClicked(View view) {
        // Every picker except address and age is created only after its options arrive: the first
        // tap requests them and getDataSuccess shows the dialog, while later taps reuse the cached
        // dialog. If the request fails, the field stays null and the next tap asks again.
        switch (view.getId()) {
            case R.id.tv_address:
                // Request code 1000; onActivityResult does not check the code and reads the chosen
                // city from the "city_id" and "city" extras.
                startActivityForResult(new Intent(this, ProvinceActivity.class), 1000);
                break;
            case R.id.tv_age:
                if (ageDialog == null) {
                    initAgeDialog();
                }
                ageDialog.show();
                break;
            case R.id.tv_education:
                if (educationDialog == null) {
                    showLoadingDialog();
                    chooseType = 1;
                    getChooseInfo(chooseType);
                } else {
                    educationDialog.show();
                }
                break;
            case R.id.tv_income:
                if (incomeDialog == null) {
                    showLoadingDialog();
                    chooseType = 7;
                    getChooseInfo(chooseType);
                } else {
                    incomeDialog.show();
                }
                break;
            case R.id.tv_industry:
                if (industryDialog == null) {
                    showLoadingDialog();
                    chooseType = 2;
                    getChooseInfo(chooseType);
                } else {
                    industryDialog.show();
                }
                break;
            case R.id.tv_height:
                if (heightDialog == null) {
                    showLoadingDialog();
                    chooseType = 5;
                    getChooseInfo(chooseType);
                } else {
                    heightDialog.show();
                }
                break;
            case R.id.tv_weight:
                if (weightDialog == null) {
                    showLoadingDialog();
                    chooseType = 6;
                    getChooseInfo(chooseType);
                } else {
                    weightDialog.show();
                }
                break;
            case R.id.tv_marriage_status:
                if (maritalStatusDialog == null) {
                    showLoadingDialog();
                    chooseType = 3;
                    getChooseInfo(chooseType);
                } else {
                    maritalStatusDialog.show();
                }
                break;
            case R.id.tv_shape:
                if (shapeDialog == null) {
                    showLoadingDialog();
                    chooseType = 4;
                    getChooseInfo(chooseType);
                } else {
                    shapeDialog.show();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the province picker returns early, so the previously chosen city stays.
        if (resultCode != RESULT_OK) return;
        cityId = data.getIntExtra("city_id", 0);
        cityName = data.getStringExtra("city");
        tvAddress.setText(cityName);
    }

    /**
     * The parameter named type shadows the mode field; here it is the info category passed to
     * getPublicInfo.
     */
    private void getChooseInfo(int type) {
        publicInfoPresenter.getPublicInfo(type);
    }

    /**
     * Adds one checkbox per entry to the tag flow layout. In create mode a synthetic 不限 entry with
     * id 0 is inserted into the given list at index 0, so it becomes child 0, which the listener
     * below restyles as the "nothing selected" marker.
     */
    private void setFlowOther(List<NameBean> list) {
        if (type == 1) {
            NameBean unlimitedBean = new NameBean();
            unlimitedBean.setId(0);
            unlimitedBean.setName("不限");
            list.add(0, unlimitedBean);
        }
        for (NameBean nameBean : list) {
            final CheckBox label = (CheckBox) LayoutInflater.from(this).inflate(R.layout.flow_other_label, flowOther, false);
            label.setText(nameBean.getName());
            label.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Tapping 不限 acts only when some tag is selected. It clears the id list,
                    // unchecks every checked box (their listeners then find nothing to remove and
                    // reset their own colors), and restyles 不限 as highlighted. With no tag
                    // selected, this branch changes no state.
                    if (nameBean.getId() == 0) {
                        if (otherIds.size() > 0) {
                            otherIds.clear();
                            for (int i = 0; i < flowOther.getChildCount(); i++) {
                                CheckBox c = (CheckBox) flowOther.getChildAt(i);
                                if (c.isChecked()) {
                                    c.setChecked(false);
                                }
                            }
                            label.setTextColor(getResources().getColor(R.color.color_ff416c));
                            label.setBackgroundResource(R.drawable.circle14_slide_ff416c);
                        }
                    } else {
                        // Ids are kept as String so that remove(Object) matches by equality
                        // instead of treating the number as a list index.
                        if (isChecked) {
                            otherIds.add(String.valueOf(nameBean.getId()));
                        } else {
                            otherIds.remove(String.valueOf(nameBean.getId()));
                        }

                        // Child 0 is greyed once any tag is selected and highlighted again when
                        // none is, e.g. checking one tag greys it and unchecking that tag restores
                        // the highlight.
                        CheckBox unlimitedLabel = (CheckBox) flowOther.getChildAt(0);
                        unlimitedLabel.setTextColor(getResources().getColor(otherIds.size() > 0 ?
                                R.color.color_696969 : R.color.color_ff416c));
                        flowOther.getChildAt(0).setBackgroundResource(otherIds.size() > 0 ?
                                R.drawable.circle14_slide_e0e0e0 : R.drawable.circle14_slide_ff416c);

                        label.setTextColor(getResources().getColor(isChecked ? R.color.color_ff416c : R.color.color_696969));
                        label.setBackgroundResource(isChecked ? R.drawable.circle14_slide_ff416c : R.drawable.circle14_slide_e0e0e0);
                    }
                }
            });

            // 填写状态
            if (type == 2 && nameBean.getStatus() == 1) {
                label.setChecked(true);
            }

            // 不限内容颜色
            if (nameBean.getId() == 0) {
                label.setTextColor(getResources().getColor(R.color.color_ff416c));
                label.setBackgroundResource(R.drawable.circle14_slide_ff416c);
            }

            flowOther.addView(label);
        }
    }

    /**
     * Age options are generated rather than fetched: i from 0 to 42 gives 43 labels, "18岁" through
     * "60岁", which covers the default range.
     */
    private void initAgeDialog() {
        final List<NameBean> ageList = new ArrayList<>();
        for (int i = 0; i <= 42; i++) {
            NameBean bean = new NameBean();
            bean.setName((i + 18) + "岁");
            ageList.add(bean);
        }
        ageDialog = new ChooseRegionDialog(this, "选择年龄段", ageList);
        ageDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
            @Override
            public void onSelect(int startPosition, int endPosition) {
                // Positions index into ageList, e.g. positions 2 and 10 give "20岁" and "28岁". The
                // numbers StringUtil.getNumber returns for these labels become the saved range.
                String start = ageList.get(startPosition).getName();
                String end = ageList.get(endPosition).getName();
                ageStart = StringUtil.getNumber(start);
                ageEnd = StringUtil.getNumber(end);
                tvAge.setText(ageStart+"～"+end);
            }
        });
    }

    @Override
    public void getDataSuccess(final List<NameBean> list) {
        // Each case stores the new dialog in its field so onViewClicked shows it directly next
        // time. It is also shown now because the user's tap started this load.
        dismissDialog();
        switch (chooseType) {
            case 1:
                educationDialog = new ChooseDialog(this, "选择学历", list);
                educationDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean nameBean) {
                        educationId = nameBean.getId();
                        educationName = nameBean.getName();
                        tvEducation.setText(educationName);
                    }
                });
                educationDialog.show();
                break;
            case 2:
                // The industry dialog reports a parent and a child entry; only the child's id and
                // name are kept.
                industryDialog = new IndustryDialog(this, list);
                industryDialog.setOnSelectListener(new IndustryDialog.OnSelectListener() {
                    @Override
                    public void onSelectClick(NameBean parent, NameBean child) {
                        industryId = child.getId();
                        industryName = child.getName();
                        tvIndustry.setText(industryName);
                    }
                });
                industryDialog.show();
                break;
            case 3:
                maritalStatusDialog = new ChooseDialog(this, "选择婚姻状况", list);
                maritalStatusDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean nameBean) {
                        marriageId = nameBean.getId();
                        marriageName = nameBean.getName();
                        tvMarriageStatus.setText(nameBean.getName());
                    }
                });
                maritalStatusDialog.show();
                break;
            case 4:
                shapeDialog = new ChooseDialog(this, "选择体型", list);
                shapeDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean nameBean) {
                        bodyTypeId = nameBean.getId();
                        bodyTypeName = nameBean.getName();
                        tvShape.setText(bodyTypeName);
                    }
                });
                shapeDialog.show();
                break;
            case 5:
                // Height, weight and income keep the server's label text for display, and the
                // value StringUtil.getNumber returns for each label as the submitted bound.
                heightDialog = new ChooseRegionDialog(this, "选择身高", list);
                heightDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int startPosition, int endPosition) {
                        String start = list.get(startPosition).getName();
                        String end = list.get(endPosition).getName();
                        heightStart = StringUtil.getNumber(start);
                        heightEnd = StringUtil.getNumber(end);
                        tvHeight.setText(start+"～"+end);
                    }
                });
                heightDialog.show();
                break;
            case 6:
                weightDialog = new ChooseRegionDialog(this, "选择体重", list);
                weightDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int startPosition, int endPosition) {
                        String start = list.get(startPosition).getName();
                        String end = list.get(endPosition).getName();
                        weightStart = StringUtil.getNumber(start);
                        weightEnd = StringUtil.getNumber(end);
                        tvWeight.setText(start+"～"+end);
                    }
                });
                weightDialog.show();
                break;
            case 7:
                incomeDialog = new ChooseRegionDialog(this, "选择年收入", list);
                incomeDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
                    @Override
                    public void onSelect(int startPosition, int endPosition) {
                        String start = list.get(startPosition).getName();
                        String end = list.get(endPosition).getName();
                        incomeStart = StringUtil.getNumber(start);
                        incomeEnd = StringUtil.getNumber(end);
                        tvIncome.setText(start+"～"+end);
                    }
                });
                incomeDialog.show();
                break;
            // Category 9 has no dialog; its list fills the tag layout instead.
            case 9:
                setFlowOther(list);
                break;
        }
    }

    @Override
    public void getDetailSuccess(ScreenDetailBean bean) {
        dismissDialog();
        ageStart = bean.getAge_start();
        ageEnd = bean.getAge_end();
        incomeStart = bean.getIncome_start();
        incomeEnd = bean.getIncome_end();
        heightStart = bean.getHeight_start();
        heightEnd = bean.getHeight_end();
        weightStart = bean.getWeight_start();
        weightEnd = bean.getWeight_end();

        if (!(ageStart == 18 && ageEnd == 60)) {
            tvAge.setText(ageStart + "～" + ageEnd + "岁");
        }

        if (!(incomeStart == 3 && incomeEnd == 100)) {
            tvIncome.setText(StringUtil.strAppend(incomeStart, incomeEnd, "w"));
        }

        if (!(heightStart == 120 && heightEnd == 220)) {
            tvHeight.setText(StringUtil.strAppend(heightStart, heightEnd, "cm"));
        }

        if (!(weightStart == 30 && weightEnd == 130)) {
            tvWeight.setText(StringUtil.strAppend(weightStart, weightEnd, "kg"));
        }

        if (bean.getCity().getId() != 0) {
            cityId=bean.getCity().getId();
            cityName=bean.getCity().getName();
            tvAddress.setText(cityName);
        }
        if (bean.getEducation().getId() != 0) {
            educationId=bean.getEducation().getId();
            educationName=bean.getEducation().getName();
            tvEducation.setText(educationName);
        }
        if (bean.getIndustry().getId() != 0) {
            industryId=bean.getIndustry().getId();
            industryName = bean.getIndustry().getName();
           tvIndustry.setText(industryName);
        }
        if (bean.getBody().getId() != 0) {
            bodyTypeId=bean.getBody().getId();
            bodyTypeName = bean.getBody().getName();
            tvShape.setText(bodyTypeName);
        }
        if (bean.getMarriage().getId() != 0) {
            marriageId=bean.getMarriage().getId();
            marriageName = bean.getMarriage().getName();
            tvMarriageStatus.setText(marriageName);
        }
        // The saved tags arrive with status flags, and setFlowOther prechecks those with status 1.
        setFlowOther(bean.getOthers());
        // Setting the text fires the TextWatcher, so the counter updates to the loaded remark's
        // length.
        editExpect.setText(bean.getRemark());
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        setResult(RESULT_OK);
        onBackPressed();
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }
}
