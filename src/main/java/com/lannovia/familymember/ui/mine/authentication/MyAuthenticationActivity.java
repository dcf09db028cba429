/*
 * Shows the user's verification status for identity, estate, vocational, education, resume and
 * vehicle records, and opens the matching detail or start screen when one is tapped. Each onResume
 * shows a loading dialog and asks AuthStatusPresenter for the status. The result comes back
 * through getDetailSuccess, which shows or hides each tag, detail entry and go entry and sets the
 * recommend state. Tapping the checkbox sends the opposite recommend value through
 * SimplePresenter. reqSuccess or reqError then brings isEdit, the checkbox and the recommend row
 * back in step with the outcome.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.AuthStatusBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.AuthStatusPresenter;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

public class MyAuthenticationActivity extends BaseActivity implements IDetailView<AuthStatusBean>, ISimpleView {

    /**
     * These view fields are package-visible because MyAuthenticationActivity_ViewBinding assigns
     * them from the layout and sets them to null again in its unbind.
     */
    TextView tvUserTag;
    TextView btnUserDetail;
    RelativeLayout btnUserGo;
    TextView tvEstateTag;
    TextView btnEstateDetail;
    RelativeLayout btnEstateGo;
    TextView tvVocationalTag;
    TextView btnVocationalDetail;
    RelativeLayout btnVocationalGo;
    TextView tvEducationTag;
    TextView btnEducationDetail;
    RelativeLayout btnEducationGo;
    TextView tvResumeTag;
    TextView btnResumeDetail;
    RelativeLayout btnResumeGo;
    TextView tvVehicleTag;
    TextView btnVehicleDetail;
    RelativeLayout btnVehicleGo;
    CheckBox checkbox;
    RelativeLayout relativeRecommend;

    private AuthStatusPresenter authStatusPresenter;
    private SimplePresenter simplePresenter;
    /**
     * Last known recommend state: it becomes true only when the server reports
     * is_recommend_position == 1 or a toggle succeeds. It decides both the value the checkbox tap
     * sends and whether btn_edit may open its screen.
     */
    private boolean isEdit = false;

    @Override
    public int initLayout() {
        return R.layout.activity_my_authentication;
    }

    @Override
    public void initView() {
        showTitleView("我的认证");
    }

    @Override
    public void initPresenter() {
        authStatusPresenter = new AuthStatusPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    @Override
    protected void onResume() {
        // Reloading on every resume refreshes the tags and entries after the user returns from any
        // of the screens started below. The dialog is closed in getDetailSuccess or
        // getDetailError.
        super.onResume();
        showLoadingDialog();
        authStatusPresenter.getAuthStatus();
    }

    /**
     * Called by the click listeners that the binding class installs; it dispatches on the clicked
     * view's id, and an id with no case does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_user_detail:
                startActivity(new Intent(this, IdentityDetailActivity.class));
                break;
            case R.id.btn_user_go:
                startActivity(new Intent(this, RealNameAuthActivity.class));
                break;
            case R.id.btn_estate_detail:
                startActivity(new Intent(this, EstateListActivity.class));
                break;
            case R.id.btn_estate_go:
                startActivity(new Intent(this, EstateAuthActivity.class));
                break;
            case R.id.btn_vocational_detail:
                startActivity(new Intent(this, VocationListActivity.class));
                break;
            case R.id.btn_vocational_go:
                startActivity(new Intent(this, VocationAuthActivity.class));
                break;
            case R.id.btn_education_detail:
                startActivity(new Intent(this, EducationListActivity.class));
                break;
            case R.id.btn_education_go:
                startActivity(new Intent(this, EducationAuthActivity.class));
                break;
            case R.id.btn_resume_detail:
                startActivity(new Intent(this, ResumeListActivity.class));
                break;
            case R.id.btn_resume_go:
                startActivity(new Intent(this, ResumeAuthActivity.class));
                break;
            case R.id.btn_vehicle_detail:
                startActivity(new Intent(this, CarListActivity.class));
                break;
            case R.id.btn_vehicle_go:
                startActivity(new Intent(this, CarAuthActivity.class));
                break;
            // By the time this runs, CompoundButton has already flipped the box. reqError undoes
            // that flip if the request fails.
            case R.id.checkbox:
                showLoadingDialog();
                // Sends the opposite of the current state: with isEdit false it sends 1 to turn
                // recommending on, and with isEdit true it sends 0 to turn it off.
                simplePresenter.isRecommend(isEdit ? 0 : 1);
                break;
            case R.id.btn_edit:
                if (isEdit) {
                    startActivity(new Intent(this, ExpectPositionActivity.class));
                } else {
                    ToastUtil.show("不可编辑");
                }
                break;
        }
    }

    /**
     * For identity, the tag, the detail entry and the go entry all follow is_user_authentication.
     * With a value of 1 the tag and detail are visible and go is gone; with any other value, for
     * example 0, only go is visible.
     */
    @Override
    public void getDetailSuccess(AuthStatusBean data) {
        dismissDialog();
        tvUserTag.setVisibility(data.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
        btnUserDetail.setVisibility(data.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
        btnUserGo.setVisibility(data.getIs_user_authentication() == 1 ? View.GONE : View.VISIBLE);

        tvEstateTag.setVisibility(data.getIs_user_estate_certification() == 1 ? View.VISIBLE : View.GONE);
        // For the other types, the tag follows the is_user flag while detail and go follow the
        // count: any record shows the detail entry (its list), none shows the go entry.
        btnEstateDetail.setVisibility(data.getEstate_certification_count() > 0 ? View.VISIBLE : View.GONE);
        btnEstateGo.setVisibility(data.getEstate_certification_count() > 0 ? View.GONE : View.VISIBLE);

        tvVocationalTag.setVisibility(data.getIs_user_vocational_certification() == 1 ? View.VISIBLE : View.GONE);
        btnVocationalDetail.setVisibility(data.getVocational_certification_count() > 0 ? View.VISIBLE : View.GONE);
        btnVocationalGo.setVisibility(data.getVocational_certification_count() > 0 ? View.GONE : View.VISIBLE);

        tvEducationTag.setVisibility(data.getIs_user_education_certification() == 1 ? View.VISIBLE : View.GONE);
        btnEducationDetail.setVisibility(data.getEducation_certification_count() > 0 ? View.VISIBLE : View.GONE);
        btnEducationGo.setVisibility(data.getEducation_certification_count() > 0 ? View.GONE : View.VISIBLE);

        tvResumeTag.setVisibility(data.getIs_user_resume_certification() == 1 ? View.VISIBLE : View.GONE);
        btnResumeDetail.setVisibility(data.getResume_certification_count() > 0 ? View.VISIBLE : View.GONE);
        btnResumeGo.setVisibility(data.getResume_certification_count() > 0 ? View.GONE : View.VISIBLE);

        tvVehicleTag.setVisibility(data.getIs_user_vehicle_certification() == 1 ? View.VISIBLE : View.GONE);
        btnVehicleDetail.setVisibility(data.getVehicle_certification_count() > 0 ? View.VISIBLE : View.GONE);
        btnVehicleGo.setVisibility(data.getVehicle_certification_count() > 0 ? View.GONE : View.VISIBLE);

        // Only a value of 1 changes state here. Any other value leaves isEdit, the checkbox and
        // the recommend row as they already are.
        if (data.getIs_recommend_position() == 1) {
            isEdit = true;
            checkbox.setChecked(true);
            relativeRecommend.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getDetailError() {
        // On failure only the dialog closes, so every tag and entry keeps the visibility it had
        // before.
        dismissDialog();
    }

    /**
     * simplePresenter is used here only for isRecommend, so success means the sent value took
     * effect. For example, isEdit false, 1 sent and success gives isEdit true with the recommend
     * row shown.
     */
    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        isEdit = !isEdit;
        relativeRecommend.setVisibility(isEdit ? View.VISIBLE : View.GONE);
    }

    @Override
    public void reqError() {
        dismissDialog();
        // Resets the box to the unchanged isEdit, undoing the toggle the tap made before the
        // request went out.
        checkbox.setChecked(isEdit);
    }
}
