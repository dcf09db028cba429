/*
 * Shows the tag chips, impression chips, education list and work-experience list of a personal
 * page for one user, reloading them each time the fragment resumes. getInstance stores
 * resource_type and user_id as arguments, and initView reads them back and builds the adapters.
 * onResume asks PersonalOtherPresenter for the data, which arrives in getDetailSuccess and decides
 * which sections are visible. resource_type 1 turns on likeable impression chips and the
 * add-impression entry, while other values show impressions read-only. Likes go through
 * SimplePresenter; reqSuccess or reqError closes the loading dialog, and an error also reloads the
 * data.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.model.bean.mine.PersonalOtherBean;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.PersonalOtherPresenter;
import com.lannovia.familymember.ui.mine.personal.adapter.EducationAdapter;
import com.lannovia.familymember.ui.mine.personal.adapter.WorkAdapter;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.ShadowContainer;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 个人主页其他资料（标签、印象、教育经历、工作经历）
 */
public class PersonalOtherFragment extends HeaderViewPagerFragment implements IDetailView<PersonalOtherBean>, ISimpleView {

    FlowLayout flowLabel;
    TextView tvAddImpression;
    FlowLayout flowImpression;
    ShadowContainer shadow;
    LinearLayout linearTag;
    LinearLayout linearImpression;
    TextView tvLabel;
    TextView tvImpression;
    LinearLayout linearEducation;
    RecyclerView recyclerEducation;
    LinearLayout linearEmpty;
    LinearLayout linearWork;
    RecyclerView recyclerWork;

    /**
     * Root view from initLayout, also returned as the scrollable view for the header pager.
     */
    private View view;

    /**
     * A value of 1 switches to the other-user mode set up in initView. Any other value, including
     * the default 0, keeps the layout's defaults.
     */
    private int resource_type;
    private int user_id;
    private EducationAdapter educationAdapter;
    /**
     * educationAdapter was built with this instance, so results are copied into it rather than
     * assigned to the field.
     */
    private List<EducationBean> educationList;
    private PersonalOtherPresenter personalOtherPresenter;
    private SimplePresenter simplePresenter;
    private WorkAdapter workAdapter;
    private List<WorkExperienceBean> workList;

    /**
     * Both values travel through the arguments Bundle so initView can read them back. For example,
     * getInstance(1, 42) gives an other-user page for user 42.
     */
    public static PersonalOtherFragment getInstance(int type, int user_id) {
        PersonalOtherFragment fragment = new PersonalOtherFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("resource_type", type);
        bundle.putInt("user_id", user_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View initLayout() {
        // attachToRoot is false, so the view is only returned here and not added to viewGroup.
        this.view = inflater.inflate(R.layout.fragment_personal_other, viewGroup, false);
        return view;
    }

    @Override
    public void initView() {
        // Missing arguments fall back to 0, which means the default mode and user id 0.
        resource_type = getArguments().getInt("resource_type", 0);
        user_id = getArguments().getInt("user_id", 0);

        // In mode 1 the shadow card, the impression block and the add-impression button are shown
        // before any data arrives, and the two titles switch to third-person wording.
        if (resource_type == 1) {
            shadow.setVisibility(View.VISIBLE);
            linearImpression.setVisibility(View.VISIBLE);
            tvAddImpression.setVisibility(View.VISIBLE);

            tvLabel.setText("TA的标签");
            tvImpression.setText("对TA的印象");
        }

        // Both lists start empty and are filled only when getDetailSuccess runs.
        recyclerEducation.setLayoutManager(new LinearLayoutManager(getActivity()));
        educationList = new ArrayList<>();
        educationAdapter = new EducationAdapter(educationList);
        recyclerEducation.setAdapter(educationAdapter);

        recyclerWork.setLayoutManager(new LinearLayoutManager(getActivity()));
        workList = new ArrayList<>();
        workAdapter = new WorkAdapter(workList);
        recyclerWork.setAdapter(workAdapter);
    }

    /**
     * Bound to the add-impression button. Opens MyTagActivity with type 1 and the displayed user's
     * id.
     */
    public void onViewClicked() {
        Intent intent = new Intent(getActivity(), MyTagActivity.class);
        intent.putExtra("type", 1).putExtra("user_id", user_id);
        startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Both presenters receive this fragment as their view, and both are detached in onDestroy.
        personalOtherPresenter = new PersonalOtherPresenter(this);
        simplePresenter = new SimplePresenter(this);
    }

    private void loadData() {
        personalOtherPresenter.getOther(resource_type, user_id);
    }

    /**
     * Reloading on every resume refreshes the sections each time the user comes back, for example
     * from MyTagActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public View getScrollableView() {
        return view;
    }

    /**
     * Clears old chips first so repeated loads do not stack duplicates. Each tag becomes one chip
     * shown as '#' plus its name; a tag named music shows as #music.
     */
    private void setMyLabel(final List<PersonalOtherBean.TagBean> labels) {
        flowLabel.removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flow_label, flowLabel, false);
            textView.setText("#" + labels.get(i).getName());
            flowLabel.addView(textView);
        }
    }

    /**
     * Read-only impression chips. They use the same layout as tags but are restyled with their own
     * background, text color and bold type.
     */
    private void setMyImpression(final List<PersonalOtherBean.TagBean> labels) {
        flowImpression.removeAllViews();

        for (int i = 0; i < labels.size(); i++) {
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.flow_label, flowImpression, false);
            textView.setBackgroundResource(R.drawable.circle12_slide_dadada);
            textView.setTextColor(getResources().getColor(R.color.color_333333));
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setText("#" + labels.get(i).getName());
            flowImpression.addView(textView);
        }
    }

    /**
     * Likeable impressions for mode 1. Each chip shows its name, its count and a like icon, which
     * starts as icon_up when status is 1.
     */
    private void setImpression(final List<PersonalOtherBean.TagBean> labels) {
        flowImpression.removeAllViews();

        for (int i = 0; i < labels.size(); i++) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.flow_impression, flowImpression, false);
            TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvNumber = view.findViewById(R.id.tv_number);
            final ImageView ivZan = view.findViewById(R.id.iv_zan);

            final PersonalOtherBean.TagBean tagBean = labels.get(i);

            tvTitle.setText("#" + tagBean.getName());
            tvNumber.setText(String.valueOf(tagBean.getNumber()));

            if (tagBean.getStatus() == 1) {
                ivZan.setImageResource(R.drawable.icon_up);
            }

            ivZan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Status 1 marks an impression already liked, so a repeat tap returns without
                    // sending another request.
                    if (tagBean.getStatus() == 1) {
                        return;
                    }

                    // The chip is updated before the server answers: the icon flips and the count
                    // shows one more, so 4 becomes 5. Status is set to 1 on the bean, so the chip
                    // stays locked until the next load replaces the list. If the request fails,
                    // reqError reloads the data.
                    showLoadingDialog(getActivity());
                    simplePresenter.impressionLike(tagBean.getId());
                    ivZan.setImageResource(R.drawable.icon_up);
                    tvNumber.setText(String.valueOf(tagBean.getNumber() + 1));
                    tagBean.setStatus(1);
                }
            });

            flowImpression.addView(view);
        }
    }

    @Override
    public void getDetailSuccess(PersonalOtherBean bean) {
        ((PersonalInfoActivity) getActivity()).dismissDialog();

        // The empty-state view appears only when all four lists are empty. Each list must be
        // non-null, since size() is called on it.
        if (bean.getTag().size() == 0 && bean.getReview().size() == 0
                && bean.getEducation().size() == 0 && bean.getWork_experience().size() == 0) {
            linearEmpty.setVisibility(View.VISIBLE);
        } else {
            linearEmpty.setVisibility(View.GONE);
        }

        // An empty list clears its chips and hides its section. For resource_type 1 the impression
        // section stays shown so impressions can still be added.
        if (bean.getTag().size() > 0) {
            shadow.setVisibility(View.VISIBLE);
            linearTag.setVisibility(View.VISIBLE);
            setMyLabel(bean.getTag());
        } else {
            flowLabel.removeAllViews();
            linearTag.setVisibility(View.GONE);
        }

        if (bean.getReview().size() > 0) {
            shadow.setVisibility(View.VISIBLE);
            linearImpression.setVisibility(View.VISIBLE);
            // Mode 1 gets like buttons, and other modes get plain chips.
            if (resource_type == 1) {
                setImpression(bean.getReview());
            } else {
                setMyImpression(bean.getReview());
            }
        } else {
            flowImpression.removeAllViews();
            // Outside mode 1, an empty review list hides its section, and it hides the shadow card
            // only when the tag list is also empty. With no tags but some reviews, the card stays
            // shown.
            if (resource_type != 1) {
                linearImpression.setVisibility(View.GONE);
                if (bean.getTag().size() == 0) {
                    shadow.setVisibility(View.GONE);
                }
            }
        }

        // An empty list hides both header and list. Otherwise both are shown and the adapter's own
        // list is refilled in place and redrawn.
        if (bean.getEducation().size() == 0) {
            linearEducation.setVisibility(View.GONE);
            recyclerEducation.setVisibility(View.GONE);
        } else {
            linearEducation.setVisibility(View.VISIBLE);
            recyclerEducation.setVisibility(View.VISIBLE);
            educationList.clear();
            educationList.addAll(bean.getEducation());
            educationAdapter.notifyDataSetChanged();
        }

        if (bean.getWork_experience().size() == 0) {
            linearWork.setVisibility(View.GONE);
            recyclerWork.setVisibility(View.GONE);
        } else {
            linearWork.setVisibility(View.VISIBLE);
            recyclerWork.setVisibility(View.VISIBLE);
            workList.clear();
            workList.addAll(bean.getWork_experience());
            workAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void getDetailError() {

    }

    @Override
    public void reqSuccess(String message) {
        dismissDialog();
    }

    @Override
    public void reqError() {
        // On failure the page is reloaded, so server data replaces the like icon and count shown
        // on tap.
        dismissDialog();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Both presenters created in initPresenter are detached here, matching their lifetime to
        // the fragment's.
        super.onDestroy();

        personalOtherPresenter.detachView(this);
        simplePresenter.detachView(this);
    }
}
