/*
 * Shows and edits the user's privacy switches as an expandable list of three groups: all users
 * (four child switches), then education and resume (three child switches each). The thirteen int
 * fields hold the 0/1 states. getDetailSuccess fills these fields from the fetched detail and
 * rebuilds the rows. The adapter's check listener changes the fields and calls savePrivacy, which
 * sends all thirteen at once. When a save should change which groups exist or are open, isRefresh
 * is set, and reqSuccess then fetches the detail again so the list is rebuilt from the stored
 * state.
 */
package com.lannovia.familymember.ui.mine.set;

import android.widget.ExpandableListView;

import butterknife.BindView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.model.bean.mine.PrivacyBean;
import com.lannovia.familymember.model.bean.mine.PrivacyChildBean;
import com.lannovia.familymember.model.bean.mine.PrivacyDetail;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.PrivacyPresenter;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleView;

import java.util.ArrayList;
import java.util.List;

public class PrivacySetActivity extends BaseActivity implements IDetailView<PrivacyDetail>, ISimpleView {

    @BindView(R.id.expandableListView)
    ExpandableListView expandableListView;

    /**
     * Groups in display order. The positions 0, 1 and 2 passed to expandGroup and collapseGroup
     * assume user_all first, then education, then resume, which is the order getDetailSuccess adds
     * them in. The list is cleared and refilled in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<PrivacyBean> list;
    private MyExpandableListAdapter adapter; // 隐私设置列表适配器

    /**
     * privacyPresenter loads the stored settings and simplePresenter saves them. Both report back
     * to this activity through the two view interfaces it implements.
     */
    private PrivacyPresenter privacyPresenter;
    private SimplePresenter simplePresenter;

    /**
     * Each status field holds 1 for on and 0 for off, as the == 1 checks that build the rows show.
     * user_all is the switch on the first group itself.
     */
    private int user_all;
    private int user_friend; // 可否查看
    private int user_classmate; // 是否公开（同学校）
    private int user_company; // 是否公开（同公司）
    private int user_verified; // 仅对已验证用户公开

    private int education; // 可否查看
    private int education_friend; // 可否查看
    private int education_classmate; // 是否公开（同学校）
    private int education_verified; // 仅对已验证用户公开

    private int resume; // 可否查看
    private int resume_friend; // 可否查看
    private int resume_company; // 是否公开（同公司）
    private int resume_verified; // 仅对已验证用户公开

    /**
     * Set when a save should change the group layout, so the next reqSuccess reloads the detail
     * instead of only closing the dialog. reqSuccess clears it again.
     */
    private boolean isRefresh; // 是否需要刷新


    @Override
    public void initView() {
        showTitleView("隐私设置");
        expandableListView.setGroupIndicator(null); // 取消默认展开图标

        list = new ArrayList<>();
        adapter = new MyExpandableListAdapter(list);
        expandableListView.setAdapter(adapter);

        // Keys come from the rows and must match the key strings given to PrivacyBean and
        // PrivacyChildBean in getDetailSuccess. An unmatched key changes no field but still
        // triggers a save.
        adapter.setOnCheckedListener(new MyExpandableListAdapter.OnCheckedListener() {
            @Override
            public void onGroupCheck(String key, int status) {
                switch (key) {
                    // The all-users switch copies its status into all twelve other fields. Turning
                    // it on flags a reload so the education and resume groups get built. Turning
                    // it off drops those groups locally; savePrivacy will also flag a reload,
                    // since every field is then 0.
                    case "user_all":
                        setAllStatus(status);
                        if (status == 1) {
                            isRefresh = true;
                        } else {
                            //设置取消显示子指标
                            PrivacyBean bean = list.get(0);
                            list.clear();
                            list.add(bean);
                            adapter.notifyDataSetChanged();
                            expandableListView.collapseGroup(0);
                        }
                        break;
                    // A group switch copies its status to its own three children. On expands the
                    // group and flags a reload so the child rows are rebuilt checked; off
                    // collapses the group.
                    case "education":
                        education = status;
                        education_friend = status;
                        education_classmate = status;
                        education_verified = status;

                        if (status == 1) {
                            isRefresh = true;
                            expandableListView.expandGroup(1,true);
                        } else {
                            expandableListView.collapseGroup(1);
                        }
                        break;
                    case "resume":
                        resume = status;
                        resume_friend = status;
                        resume_company = status;
                        resume_verified = status;

                        if (status == 1) {
                            isRefresh = true;
                            expandableListView.expandGroup(2,true);
                        } else {
                            expandableListView.collapseGroup(2);
                        }
                        break;
                }

                // Every group change is saved immediately, after the fields above are updated.
                savePrivacy();
            }

            @Override
            public void onChildCheck(String key, int status) {
                switch (key) {
                    case "user_friend":
                        user_friend = status;
                        break;
                    case "user_classmate":
                        user_classmate = status;
                        break;
                    case "user_company":
                        user_company = status;
                        break;
                    case "user_verified":
                        user_verified = status;
                        break;
                    case "education_friend":
                        education_friend = status;
                        break;
                    case "education_classmate":
                        education_classmate = status;
                        break;
                    case "education_verified":
                        education_verified = status;
                        break;
                    case "resume_friend":
                        resume_friend = status;
                        break;
                    case "resume_company":
                        resume_company = status;
                        break;
                    case "resume_verified":
                        resume_verified = status;
                        break;
                }

                savePrivacy();
            }
        });
    }


    @Override
    public void initPresenter() {
        privacyPresenter = new PrivacyPresenter(this);
        simplePresenter = new SimplePresenter(this);
        showLoadingDialog();
        privacyPresenter.getPrivacy();
    }


    //设置所有状态
    private void setAllStatus(int status) {
        // Sets all thirteen fields to the same status. It is only reached from the user_all group
        // switch.
        user_all = status;

        user_friend = status;
        user_classmate = status;
        user_company = status;
        user_verified = status;

        education = status;
        education_friend = status;
        education_classmate = status;
        education_verified = status;

        resume = status;
        resume_friend = status;
        resume_company = status;
        resume_verified = status;
    }


    /**
     * Adjusts the parent switches before sending. A group whose three children are all 0 gets its
     * parent set to 0, and if every field below user_all is 0, user_all becomes 0 too; each such
     * case flags a reload. Example: resume_friend is 1 and the other two resume children are 0;
     * switching resume_friend off makes all three 0, so resume becomes 0 and isRefresh is set.
     * These checks run on every save, so a group that is already fully off also flags a reload.
     */
    private void savePrivacy() {
        // 如果3个子指标全关闭，则要将父指标也关闭
        if (education_friend==0 && education_classmate==0 && education_verified==0) {
            isRefresh = true;
            education = 0;
        }
        if (resume_friend==0 && resume_company==0 && resume_verified==0) {
            isRefresh = true;
            resume = 0;
        }
        // Checked after the two group adjustments above, so a parent just forced to 0 counts here.
        if (user_friend==0 && user_classmate==0 && user_company==0 && user_verified==0
                && education==0 && education_friend==0 && education_classmate==0 && education_verified==0
                && resume==0 && resume_friend==0 && resume_company==0 && resume_verified==0) {
            isRefresh = true;
            user_all = 0;
        }

        // The dialog is closed in reqSuccess or reqError. Arguments go in the order user_all, then
        // the user, education and resume blocks, each with its parent first.
        showLoadingDialog();
        simplePresenter.privacySave(user_all,
                user_friend, user_classmate, user_company, user_verified,
                education, education_friend, education_classmate, education_verified,
                resume, resume_friend, resume_company, resume_verified);
    }

    @Override
    public void getDetailSuccess(PrivacyDetail bean) {
        dismissDialog();
        list.clear();

        user_all = bean.getIs_user_all();

        user_friend = bean.getIs_user_friend();
        user_classmate = bean.getIs_user_classmate();
        user_company = bean.getIs_user_company();
        user_verified = bean.getIs_user_verified();

        education = bean.getIs_education_certification();
        education_friend = bean.getIs_education_certification_friend();
        education_classmate = bean.getIs_education_certification_classmate();
        education_verified = bean.getIs_education_certification_verified();

        resume = bean.getIs_resume();
        resume_friend = bean.getIs_resume_friend();
        resume_company = bean.getIs_resume_company();
        resume_verified = bean.getIs_resume_verified();

        // Each child row carries a label, the key that onChildCheck switches on, and a checked
        // flag taken from the matching field.
        List<PrivacyChildBean> userChildren = new ArrayList<>();
        userChildren.add(new PrivacyChildBean("好友是否可查看", "user_friend", user_friend == 1));
        userChildren.add(new PrivacyChildBean("对同学是否公开（同学校）", "user_classmate", user_classmate == 1));
        userChildren.add(new PrivacyChildBean("对同事是否公开（同公司）", "user_company", user_company == 1));
        userChildren.add(new PrivacyChildBean("是否对实名认证的用户公开", "user_verified", user_verified == 1));
        list.add(new PrivacyBean("全部用户可查", "user_all", user_all == 1, userChildren));

        if (user_all == 1) {
            List<PrivacyChildBean> educationChildren = new ArrayList<>();
            educationChildren.add(new PrivacyChildBean("好友是否可查看", "education_friend", education_friend == 1));
            educationChildren.add(new PrivacyChildBean("对同学是否公开（同学校）", "education_classmate", education_classmate == 1));
            educationChildren.add(new PrivacyChildBean("是否对实名认证的用户公开", "education_verified", education_verified == 1));
            list.add(new PrivacyBean("教育认证是否可查看", "education", education == 1, educationChildren));

            List<PrivacyChildBean> resumeChildren = new ArrayList<>();
            resumeChildren.add(new PrivacyChildBean("好友是否可查看", "resume_friend", resume_friend == 1));
            resumeChildren.add(new PrivacyChildBean("对同事是否公开（同公司）", "resume_company", resume_company == 1));
            resumeChildren.add(new PrivacyChildBean("是否对实名认证的用户公开", "resume_verified", resume_verified == 1));
            list.add(new PrivacyBean("工作履历是否可查看", "resume", resume == 1, resumeChildren));
        }

        // Notify first, so the expand and collapse calls below act on the rebuilt groups.
        adapter.notifyDataSetChanged();
        if (user_all == 1) {
            if (education == 1) {
                expandableListView.expandGroup(1,true);
            } else {
                expandableListView.collapseGroup(1);
            }
            if (resume == 1) {
                expandableListView.expandGroup(2,true);
            } else {
                expandableListView.collapseGroup(2);
            }
            // Group 0 is expanded whenever user_all is 1, so its four child switches show.
            expandableListView.expandGroup(0,true);
        } else {
            //设置取消显示子指标
            expandableListView.collapseGroup(0);
        }
    }

    @Override
    public void reqSuccess(String data) {
        if (isRefresh) {
            isRefresh = false;
            privacyPresenter.getPrivacy();
        } else {
            dismissDialog();
        }
    }

    @Override
    public void getDetailError() {
        dismissDialog();
    }

    @Override
    public void reqError() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        privacyPresenter.detachView(this);
        simplePresenter.detachView(this);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_privacy_set;
    }
}
