/*
 * Collects the user's expected job (position, employment status, industry and sub-industry,
 * province and city, monthly salary and a remark), pre-fills it from a detail request and submits
 * it from the title bar's right-hand text. initPresenter starts the detail load, and
 * getDetailSuccess copies the server values into the shared status, id and salary fields. Picks
 * from the status, industry and salary dialogs, and the result of the province screen, overwrite
 * those same fields. The submit handler checks them in a fixed order before calling
 * positionSubmit. The status and salary dialogs are built locally on first tap; the industry
 * dialog is built only after the public-info request returns its list.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.model.bean.mine.PositionDetailBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.PositionDetailPresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.dialog.IndustryDialog;
import com.lannovia.familymember.widget.wheel.ChooseDialog;
import com.lannovia.familymember.widget.wheel.ChooseRegionDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 期望职位
 */

public class ExpectPositionActivity extends BaseActivity implements ISimpleView, IDetailView<PositionDetailBean>, ISimpleListView<NameBean> {
    EditText editPosition;
    TextView tvStatus;
    TextView tvIndustry;
    TextView tvAddress;
    TextView tvSalary;
    EditText editRemark;
    TextView tvNumber;

    private SimplePresenter simplePresenter;
    private PositionDetailPresenter positionDetailPresenter;
    private PublicInfoPresenter publicInfoPresenter;
    /**
     * Passed to getPublicInfo when the industry list is fetched; it is read nowhere else in this
     * class.
     */
    private int type = 2;//公共信息类型

    private ChooseDialog statusDialog;
    private IndustryDialog industryDialog;
    private ChooseRegionDialog salaryDialog;

    /**
     * 0 means not chosen; the status dialog sets 1 or 2, and the submit check rejects 0.
     */
    private int status;              //状态
    /**
     * Both industry ids start at 0 and are set together, either from the detail response or from
     * the industry dialog; submit is blocked only when both are still 0.
     */
    private int industry_id;         //行业id
    private int industry_next_id;    //子行业id
    /**
     * Province and city ids default to 0; submit is blocked if either one is 0.
     */
    private int province_id;         //省id
    private int city_id;             //市id
    /**
     * Stays null until a salary is picked or loaded; it then holds either 面议 or a range such as
     * "3k-35k".
     */
    private String salary;           //期望月薪


    @Override
    public int initLayout() {
        return R.layout.activity_expect_position;
    }

    @Override
    public void initView() {
        showTitleView("期望职业");
        setTitleRightText("提交");
        setTitleRightTextColor(getResources().getColor(R.color.color_ff416c));
        setTitleRightTextClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String position = editPosition.getText().toString().trim();
                String remark = editRemark.getText().toString().trim();

                // Checks run top to bottom and only the first failure is shown as a toast, so
                // nothing is sent until every field passes; the loading dialog opened below is
                // closed in reqSuccess or reqError.
                if (TextUtils.isEmpty(position)) {
                    ToastUtil.show("请输入职位");
                } else if (status == 0) {
                    ToastUtil.show("请选择当前状态");
                } else if (industry_id == 0 && industry_next_id == 0) {
                    ToastUtil.show("请选择行业");
                } else if (province_id == 0 || city_id == 0) {
                    ToastUtil.show("请选择地区");
                } else if (salary == null) {
                    ToastUtil.show("请选择月薪");
                } else if (TextUtils.isEmpty(remark)) {
                    ToastUtil.show("请填写备注");
                } else {
                    showLoadingDialog();
                    simplePresenter.positionSubmit(position, status, industry_id, industry_next_id, province_id, city_id, salary, remark);
                }
            }
        });

        editRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Shows the current length against fixed text, so a remark of 42 characters
                // displays "42/150".
                tvNumber.setText(editRemark.getText().length() + "/150");
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void initPresenter() {
        publicInfoPresenter = new PublicInfoPresenter(this);
        positionDetailPresenter = new PositionDetailPresenter(this);
        simplePresenter = new SimplePresenter(this);

        // Closed again by getDetailSuccess or getDetailError.
        showLoadingDialog();
        positionDetailPresenter.positionDetail();
    }

    /**
     * 选择当前状态
     */
    private void initStatusDialog() {
        // Ids 1 and 2 match getDetailSuccess, which shows 在职 for 1 and 离职 for any other non-zero
        // status.
        List<NameBean> list = new ArrayList<>();
        NameBean onJob = new NameBean();
        onJob.setId(1);
        onJob.setName("在职");
        list.add(onJob);
        NameBean offJob = new NameBean();
        offJob.setId(2);
        offJob.setName("离职");
        list.add(offJob);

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

    /**
     * 选择月薪
     */
    private void initSalaryDialog() {
        // Builds 61 entries: index 0 is 面议, indices 1 to 30 are 1k to 30k, indices 31 to 44 are
        // 35k to 100k in steps of 5, and indices 45 to 60 are 110k to 260k in steps of 10.
        List<NameBean> salaryList = new ArrayList<>();
        NameBean bean = new NameBean();
        bean.setName("面议");
        salaryList.add(bean);

        for (int i = 1; i <= 30; i++) {
            NameBean namebean = new NameBean();
            namebean.setName(i + "k");
            salaryList.add(namebean);
        }

        for (int i = 7; i <= 20; i++) {
            NameBean namebean = new NameBean();
            namebean.setName(i * 5 + "k");
            salaryList.add(namebean);
        }

        for (int i = 11; i <= 26; i++) {
            NameBean namebean = new NameBean();
            namebean.setName(i * 10 + "k");
            salaryList.add(namebean);
        }

        salaryDialog = new ChooseRegionDialog(this, "期望月薪", salaryList);

        salaryDialog.setOnSelectListener(new ChooseRegionDialog.OnSelectListener() {
            @Override
            public void onSelect(int first, int second) {
                // first and second are indices into salaryList, and index 0 is 面议, so picking it
                // on either side gives 面议; otherwise first 3 and second 31 give "3k-35k".
                if (first == 0 || second == 0) {
                    salary = "面议";
                } else {
                    salary = salaryList.get(first).getName() + "-" + salaryList.get(second).getName();
                }
                tvSalary.setTextColor(getResources().getColor(R.color.color_696969));
                tvSalary.setText(salary);
            }
        });
    }

    public void onViewClicked(View view) {
        // Reached through the click listeners that the binding class attaches to the four selector
        // views.
        switch (view.getId()) {
            case R.id.tv_status:
                if (statusDialog == null) {
                    initStatusDialog();
                }
                statusDialog.show();
                break;
            case R.id.tv_industry:
                // On the first tap the list is fetched and the dialog is shown from
                // getDataSuccess; if the fetch fails, industryDialog stays null and the next tap
                // fetches again.
                if (industryDialog == null) {
                    showLoadingDialog();
                    publicInfoPresenter.getPublicInfo(type);
                } else {
                    industryDialog.show();
                }
                break;
            case R.id.tv_address:
                Intent intent = new Intent(ExpectPositionActivity.this, ProvinceActivity.class);
                // onActivityResult checks only the result code, not this request code.
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_salary:
                if (salaryDialog == null) {
                    initSalaryDialog();
                }
                salaryDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Switches a field from its hint colour to the value colour; only getDetailSuccess uses it,
     * while the dialog listeners set the same colour inline.
     */
    private void setTextColor(TextView textView) {
        textView.setTextColor(getResources().getColor(R.color.color_696969));  //字体改颜色
    }


    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        // Tapping the dialog's only button leaves the screen through onBackPressed.
        BaseDialog.showOneBtnDialog(this, R.mipmap.icon_yes, "提交成功", "有适合你的工作时，我们将会联系您",
                "我知道了", new BaseDialog.OneClickListener() {
                    @Override
                    public void onBtnClick() {
                        onBackPressed();
                    }
                });
    }

    @Override
    public void reqError() {
        dismissDialog();
    }


    @Override
    public void getDetailSuccess(PositionDetailBean positionDetailBean) {
        dismissDialog();

        editPosition.setText(positionDetailBean.getPosition());

        // A status of 0 from the server is treated as unset, so the label keeps its hint and
        // submit still asks for a choice.
        if (positionDetailBean.getStatus() != 0) {
            setTextColor(tvStatus);
            status = positionDetailBean.getStatus();
            tvStatus.setText(status == 1 ? "在职" : "离职");
        }

        // Industry, and the address below, are applied only when both of their parts are present;
        // otherwise the ids stay 0 and the user must pick them.
        if (positionDetailBean.getIndustry() != null &&
                positionDetailBean.getIndustry_next() != null) {
            setTextColor(tvIndustry);
            industry_id = positionDetailBean.getIndustry().getId();
            industry_next_id = positionDetailBean.getIndustry_next().getId();
            tvIndustry.setText(positionDetailBean.getIndustry().getName() + "-" +
                    positionDetailBean.getIndustry_next().getName());
        }

        if (positionDetailBean.getProvince() != null && positionDetailBean.getCity() != null) {
            setTextColor(tvAddress);
            province_id = positionDetailBean.getProvince().getId();
            city_id = positionDetailBean.getCity().getId();
            tvAddress.setText(positionDetailBean.getProvince().getName() + "-" +
                    positionDetailBean.getCity().getName());
        }


        // A null or empty salary leaves the field null, so submit still asks for it.
        if (!TextUtils.isEmpty(positionDetailBean.getExpect_salary())) {
            setTextColor(tvSalary);
            salary = positionDetailBean.getExpect_salary();
            tvSalary.setText(salary);
        }

        editRemark.setText(positionDetailBean.getRemark());
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }


    @Override
    public void getDataSuccess(List<NameBean> list) {
        dismissDialog();
        // The dialog is created here once per successful fetch and kept, so later taps reuse it
        // without another request.
        industryDialog = new IndustryDialog(this, list);
        industryDialog.setOnSelectListener(new IndustryDialog.OnSelectListener() {
            @Override
            public void onSelectClick(NameBean industry, NameBean next_industry) {
                industry_id = industry.getId();
                industry_next_id = next_industry.getId();
                tvIndustry.setTextColor(getResources().getColor(R.color.color_696969));
                tvIndustry.setText(industry.getName() + "-" + next_industry.getName());
            }
        });
        industryDialog.show();
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled return leaves the previous address and ids untouched.
        if (resultCode != RESULT_OK) {
            return;
        }

        // Missing extras default the ids to 0, which the submit check then rejects.
        province_id = data.getIntExtra("province_id", 0);
        String province = data.getStringExtra("province");
        city_id = data.getIntExtra("city_id", 0);
        String city = data.getStringExtra("city");

        tvAddress.setTextColor(getResources().getColor(R.color.color_696969));
        tvAddress.setText(province + "-" + city);
    }
}
