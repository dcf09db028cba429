/*
 * A modal form that collects gender, birthday, industry and marital status and submits them as the
 * user's profile. Constructing it creates both presenters, builds the view and shows the dialog at
 * once. The industry and marital-status choices come from a list request made the first time each
 * row is tapped. chooseType records which request is pending, so the shared getDataSuccess
 * callback knows which picker to build. A successful submit marks the cached login info as filled
 * in and closes the dialog.
 */
package com.lannovia.familymember.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.other.PublicInfoPresenter;
import com.lannovia.familymember.utils.DateUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.wheel.ChooseDialog;
import com.lannovia.familymember.widget.wheel.TimeSelectDialog;

import java.util.Date;
import java.util.List;

/**
 * Function: 完善资料
 */
public class PerfectingInfoDialog extends Dialog implements ISimpleListView<NameBean>, ISimpleView, View.OnClickListener {

    private Context context;
    private PublicInfoPresenter publicInfoPresenter;
    private SimplePresenter simplePresenter;

    private TextView tvBirthday, tvIndustry, tvMarriageStatus;
    private TimeSelectDialog timeSelectDialog;
    private IndustryDialog industryDialog;
    private ChooseDialog maritalStatusDialog;

    /**
     * gender stays null until a radio button is checked, and birthday stays null until a date is
     * picked. Submit refuses while either is null.
     */
    private String gender;
    private String birthday;
    /**
     * Zero means not chosen. The ids come from NameBean entries returned by the list requests.
     */
    private int industryId;
    private int industryNextId;
    private int marriageId;

    /**
     * 选择资料类型
     */
    private int chooseType;

    public PerfectingInfoDialog(Context context) {
        super(context, R.style.MyDialog);
        this.context = context;

        publicInfoPresenter = new PublicInfoPresenter(this);
        simplePresenter = new SimplePresenter(this);
        init();
    }

    private void init() {
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_perfecting_info, null);


        RadioGroup radioGroup = view.findViewById(R.id.radioGroup);
        tvBirthday = view.findViewById(R.id.tv_birthday);
        tvIndustry = view.findViewById(R.id.tv_industry);
        tvMarriageStatus = view.findViewById(R.id.tv_marriage_status);

        view.findViewById(R.id.rl_birthday).setOnClickListener(this);
        view.findViewById(R.id.rl_industry).setOnClickListener(this);
        view.findViewById(R.id.rl_marriage_status).setOnClickListener(this);
        view.findViewById(R.id.btn_submit).setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        // Only the two known radio ids assign a value; any other id leaves gender unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radio_male:
                        gender = "male";
                        break;
                    case R.id.radio_female:
                        gender = "female";
                        break;
                }
            }
        });

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The dialog is three quarters of the screen width, truncated to an int; for example, a
        // 1080 px screen gives 810 px.
        params.width = (int) (ViewUtil.getScreenWidth(context) * 0.75);
        // Touching outside does not close the form, so a partly filled form is not lost by
        // accident.
        setCanceledOnTouchOutside(false);
        setContentView(view, params);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_submit:
                // Fields are checked in form order, and the first missing one stops the submit
                // with a toast. Each tap therefore shows at most one prompt.
                if (gender == null) {
                    ToastUtil.show("请选择性别");
                    return;
                }
                if (birthday == null) {
                    ToastUtil.show("请选择生日");
                    return;
                }
                // Industry counts as chosen if either id is non-zero. The picker sets both ids
                // together.
                if (industryId == 0 && industryNextId == 0) {
                    ToastUtil.show("请选择行业");
                    return;
                }
                if (marriageId == 0) {
                    ToastUtil.show("请选择婚姻状况");
                    return;
                }
                simplePresenter.information(gender, birthday, industryId, industryNextId, marriageId);
                break;
            case R.id.rl_birthday:
                // The date picker is built on the first tap and reused afterwards. Later taps
                // reopen it with its listener already attached.
                if (timeSelectDialog == null) {
                    timeSelectDialog = new TimeSelectDialog(context, true, false, 1);
                    timeSelectDialog.setOnSelectListener(new TimeSelectDialog.OnSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {
                            birthday = DateUtil.dateToString(date, "yyyy-MM-dd");
                            tvBirthday.setText(birthday);
                        }
                    });
                }
                timeSelectDialog.show();
                break;
            case R.id.rl_industry:
                if (industryDialog == null) {
                    // A list request for either row is already pending, so this tap is dropped.
                    // Otherwise a second request would be sent whose reply chooseType could not
                    // tell apart.
                    if (chooseType != 0) {
                        break;
                    }
                    chooseType = 2;
                    getChooseInfo(chooseType);
                } else {
                    industryDialog.show();
                }
                break;
            case R.id.rl_marriage_status:
                if (maritalStatusDialog == null) {
                    if (chooseType != 0) {
                        break;
                    }
                    chooseType = 3;
                    getChooseInfo(chooseType);
                } else {
                    maritalStatusDialog.show();
                }
                break;
        }
    }

    private void getChooseInfo(int type) {
        publicInfoPresenter.getPublicInfo(type);
    }

    @Override
    public void getDataSuccess(List<NameBean> nameBeans) {
        // Only one list request is outstanding at a time, so the response belongs to the type
        // chooseType holds; it is cleared here so the next request can be made.
        int type = chooseType;
        chooseType = 0;
        switch (type) {
            case 2:
                // The picker is kept, so later taps on the row reopen it without a new request.
                industryDialog = new IndustryDialog(context, nameBeans);
                industryDialog.setOnSelectListener(new IndustryDialog.OnSelectListener() {
                    @Override
                    public void onSelectClick(NameBean bean, NameBean next) {
                        // The industry picker returns a parent entry and a child entry. Both ids
                        // are stored, but only the child's name is shown.
                        industryId = bean.getId();
                        industryNextId = next.getId();
                        tvIndustry.setText(next.getName());
                    }
                });
                industryDialog.show();
                break;
            case 3:
                maritalStatusDialog = new ChooseDialog(context, "选择婚姻状况", nameBeans);
                maritalStatusDialog.setOnSelectListener(new ChooseDialog.OnSelectListener() {
                    @Override
                    public void onSelect(NameBean bean) {
                        marriageId = bean.getId();
                        tvMarriageStatus.setText(bean.getName());
                    }
                });
                maritalStatusDialog.show();
                break;
        }
    }

    @Override
    public void getDataError() {
        // Clearing the pending type lets the next tap on the row retry the request.
        chooseType = 0;
    }

    @Override
    public void reqSuccess(String message) {
        // Marks the cached login info as having filled in the profile and stores it back. Later
        // reads of the user info then see the flag, and the dialog closes.
        LoginBean loginBean = MyApplication.getInstance().getUserInfo();
        loginBean.setIs_fill_in(1);

        MyApplication.getInstance().setLoginInfo(loginBean);

        dismiss();
    }

    @Override
    public void reqError() {

    }
}
