/*
 * Shows a person's profile as a page in a header view pager: a family-member card, status and
 * spouse-standard label groups, and a question-and-answer list. getInstance stores resource_type
 * and user_id as arguments, and initView reads them and sets up the question RecyclerView. Each
 * onResume asks MaterialPresenter for the profile; the result arrives in getDetailSuccess, which
 * redraws every section. familyId, taken from that result, decides whose profile opens when the
 * avatar is tapped. The host must be PersonalInfoActivity, because the success callback casts to
 * it to close its loading dialog.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.model.bean.mine.MaterialBean;
import com.lannovia.familymember.model.bean.mine.QuestionAnswerBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.presenter.mine.MaterialPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.QuestionAdapter;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.widget.CircleImageView;
import com.lannovia.familymember.widget.ShadowContainer;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

/*
 * 个人资料
 * */
public class PersonalDataFragment extends HeaderViewPagerFragment implements IDetailView<MaterialBean> {

    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_house_number)
    TextView tvHouseNumber;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.btn_see_all)
    TextView btnSeeAll;
    @BindView(R.id.linear_family_number)
    LinearLayout linearFamilyNumber;
    @BindView(R.id.tv_updated_at)
    TextView tvUpdatedAt;
    @BindView(R.id.tv_label_status)
    TextView tvLabelStatus;
    @BindView(R.id.flow_status)
    FlowLayout flowStatus;
    @BindView(R.id.tv_label_standard)
    TextView tvLabelStandard;
    @BindView(R.id.flow_standard)
    FlowLayout flowStandard;
    @BindView(R.id.shadow)
    ShadowContainer shadow;
    @BindView(R.id.tv_ask)
    TextView tvAsk;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.linear_question)
    LinearLayout linearQuestion;
    @BindView(R.id.recycler_question)
    RecyclerView recyclerQuestion;

    /**
     * Both ids are passed unchanged to the presenter; resource_type 1 also changes the Q&A
     * heading.
     */
    private int resource_type;//1 他人
    private int user_id;

    private MaterialPresenter materialPresenter;
    private View view;
    private QuestionAdapter questionAdapter;
    private List<QuestionAnswerBean> questionList;
    /**
     * User id from the family-member card; stays 0 until a result with a family member arrives.
     */
    private int familyId;

    /**
     * The ids travel as fragment arguments, so initView can read them back from getArguments.
     */
    public static PersonalDataFragment getInstance(int resource_type, int user_id) {
        PersonalDataFragment personalDataFragment = new PersonalDataFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", resource_type);
        bundle.putInt("user_id", user_id);
        personalDataFragment.setArguments(bundle);
        return personalDataFragment;
    }

    @Override
    public View initLayout() {
        // inflater and viewGroup come from the HeaderViewPagerFragment base; the root is kept for
        // getScrollableView.
        view = inflater.inflate(R.layout.fragment_personal_data, viewGroup, false);
        return view;
    }

    @Override
    public void initView() {
        // Both values default to 0 when an argument is absent.
        resource_type = getArguments().getInt("resource_type", 0);
        user_id = getArguments().getInt("user_id", 0);
        if (resource_type == 1) {
            tvAsk.setText("TA的问答");
        }

        recyclerQuestion.setLayoutManager(new LinearLayoutManager(getActivity()));
        questionList = new ArrayList<>();
        // The adapter holds questionList itself, so later updates must clear and refill this same
        // list rather than replace it.
        questionAdapter = new QuestionAdapter(questionList);
        questionAdapter.setSliding(false);
        recyclerQuestion.setAdapter(questionAdapter);
    }

    @Override
    public void initPresenter() {
        materialPresenter = new MaterialPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the page after returning from another screen, such
        // as the PersonalInfoActivity opened from the avatar.
        loadData();
    }

    //加载数据
    private void loadData() {
        materialPresenter.material(resource_type, user_id);
    }

    //设置 状态
    private void setStatus(List<NameBean> status) {
        // Clearing first matters because data reloads on every resume; without it each resume
        // would append another copy of the labels.
        flowStatus.removeAllViews();//清除布局
        for (final NameBean selfLabel : status) {
            TextView tv = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_label, flowStatus, false);
            tv.setText(selfLabel.getName());
            flowStatus.addView(tv);
        }
    }

    //设置 标准
    private void setStandard(List<NameBean> standard) {
        // Same as setStatus, for the spouse-standard group.
        flowStandard.removeAllViews();//清除布局
        for (final NameBean selfLabel : standard) {
            TextView tv = (TextView) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_label, flowStandard, false);
            tv.setText(selfLabel.getName());
            flowStandard.addView(tv);
        }
    }

    @Override
    public View getScrollableView() {
        // The whole inflated root is handed to the pager base as the scrollable view.
        return view;
    }

    @OnClick({R.id.iv_header, R.id.btn_see_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_header:
                // familyId is turned into a string to compare with Constant.RONG_ID. A match opens
                // PersonalInfoActivity with no extras; any other id opens it for that user with
                // resource_type 1. Example: familyId 42 against "42" takes the first branch.
                if (Constant.RONG_ID.equals(familyId + "")) {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), PersonalInfoActivity.class)
                            .putExtra("resource_type", 1)
                            .putExtra("user_id", familyId));
                }
                break;
            case R.id.btn_see_all:
                // A positive ellipsis count on the last line means the text is cut off.
                // setMaxHeight at screen height then replaces the one-line limit so the full text
                // shows; otherwise the text collapses to one line. Each click thus toggles, and
                // the button label follows the state.
                if (tvInfo.getLayout().getEllipsisCount(tvInfo.getLineCount() - 1) > 0) {
                    btnSeeAll.setText("收起");
                    tvInfo.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                } else {
                    btnSeeAll.setText("查看全部");
                    tvInfo.setMaxLines(1);
                }
                break;
        }
    }

    @Override
    public void getDetailSuccess(MaterialBean materialBean) {
        ((PersonalInfoActivity) getActivity()).dismissDialog();
        //个人资料最后修改时间
        tvUpdatedAt.setVisibility(TextUtils.isEmpty(materialBean.getInformation_updated_at()) ? View.GONE : View.VISIBLE);
        tvUpdatedAt.setText("上次更新时间：" + materialBean.getInformation_updated_at());
        //家庭信息
        if (materialBean.getFamily_number() != null) {
            // With no family member in the result, the card keeps its previous visibility and
            // familyId keeps its previous value.
            linearFamilyNumber.setVisibility(View.VISIBLE);
            familyId = materialBean.getFamily_number().getUser_id();
            ImageManager.loadUrlImage(ivHeader, materialBean.getFamily_number().getAvatar());
            tvName.setText(materialBean.getFamily_number().getNickname());
            tvHouseNumber.setText(materialBean.getFamily_number().getHouse_number());
            tvInfo.setText(materialBean.getFamily_number().getSelf_introduction());
            if (!TextUtils.isEmpty(tvInfo.getText())) {
                // The ellipsis count is only known after the text is laid out, so the check is
                // posted to run later; the button shows only when the text is cut off.
                tvInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        int count = tvInfo.getLayout().getEllipsisCount(tvInfo.getLineCount() - 1);
                        btnSeeAll.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
                    }
                });
            } else {
                // An empty introduction never needs the button.
                btnSeeAll.setVisibility(View.GONE);
            }
        }
        //状态标签和配偶标准
        if (materialBean.getPersonal_status().size() == 0 && materialBean.getSpouse_standard().size() == 0) {
            // With both label lists empty, the shadow card is hidden and the empty-state layout
            // shown instead; otherwise each group and its heading show only when that list has
            // entries.
            shadow.setVisibility(View.GONE);
            linearEmpty.setVisibility(View.VISIBLE);
        } else {
            linearEmpty.setVisibility(View.GONE);
            shadow.setVisibility(View.VISIBLE);
            if (materialBean.getPersonal_status().size() > 0) {
                tvLabelStatus.setVisibility(View.VISIBLE);
                flowStatus.setVisibility(View.VISIBLE);
                setStatus(materialBean.getPersonal_status());
            } else {
                tvLabelStatus.setVisibility(View.GONE);
                flowStatus.setVisibility(View.GONE);
            }
            if (materialBean.getSpouse_standard().size() > 0) {
                tvLabelStandard.setVisibility(View.VISIBLE);
                flowStandard.setVisibility(View.VISIBLE);
                setStandard(materialBean.getSpouse_standard());
            } else {
                tvLabelStandard.setVisibility(View.GONE);
                flowStandard.setVisibility(View.GONE);
            }
        }
        //我的问答
        linearQuestion.setVisibility(materialBean.getQuestion_answer().size() > 0 ? View.VISIBLE : View.GONE);
        recyclerQuestion.setVisibility(materialBean.getQuestion_answer().size() > 0 ? View.VISIBLE : View.GONE);
        // Refills the adapter's shared list in place and notifies it, so the RecyclerView shows
        // only the latest answers.
        questionList.clear();
        questionList.addAll(materialBean.getQuestion_answer());
        questionAdapter.notifyDataSetChanged();
    }

    /**
     * A failed load leaves the page as it was.
     */
    @Override
    public void getDetailError() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases this fragment from the presenter created in initPresenter.
        materialPresenter.detachView(this);
    }
}
