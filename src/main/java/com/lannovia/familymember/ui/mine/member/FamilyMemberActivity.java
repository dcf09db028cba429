/*
 * Shows the user's single family member, or an add card when there is none, and drives the actions
 * on that relationship. initPresenter asks FamilyMemberPresenter for the member list, and
 * getDataSuccess fills the detail card from the first entry, storing userId, groupId and status
 * for later clicks. Cancelling, setting a house number and creating a group all go through one
 * SimplePresenter, whose reqSuccess and reqError callbacks are shared. callBackType, set just
 * before each request, tells those callbacks which action finished. A successful house-number
 * change reloads the member list, so the card is redrawn from fresh data.
 */
package com.lannovia.familymember.ui.mine.member;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.FamilyMemberPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.ui.home.adapter.LabelAdapter;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;
import com.lannovia.familymember.widget.ShadowContainer;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

public class FamilyMemberActivity extends BaseActivity implements ISimpleListView<FriendshipBean>, ISimpleView {

    // Views are bound by FamilyMemberActivity_ViewBinding
    ShadowContainer shadowAdd;
    FlowLayout flowHouseNumber;
    TextView tvInfo;
    ImageView ivCoverOne;
    ImageView ivCoverTwo;
    ImageView ivCoverThree;
    RecyclerView recyclerLabel;
    TextView tvName;
    TextView tvIdentification;
    TextView tvTag;
    TextView btnConfirm;
    ShadowContainer shadowDetail;
    LinearLayout linear1;

    /**
     * Reports the member list through getDataSuccess or getDataError.
     */
    private FamilyMemberPresenter familyMemberPresenter;
    /**
     * Shared by three different requests whose results all arrive in reqSuccess and reqError, told
     * apart only by callBackType.
     */
    private SimplePresenter simplePresenter;

    /**
     * Id of the shown member, copied from the first list entry; used to open the profile and to
     * create a group.
     */
    private int userId;
    /**
     * Zero means no chat group exists yet, so contacting the member first creates one
     * (callBackType 3) before opening the chat.
     */
    private int groupId;

    /**
     * Status of the shown member as sent by the server; 1 makes btnConfirm set the house number,
     * any other value makes it start a chat.
     */
    private int status;
    // 操作类型 1 解除 2 设置门牌号 3 对话
    private int callBackType;
    // 门牌号
    private String number;

    @Override
    public int initLayout() {
        return R.layout.activity_member;
    }

    @Override
    public void initView() {
        showTitleView("家成员");
    }

    @Override
    public void initPresenter() {
        familyMemberPresenter = new FamilyMemberPresenter(this);
        simplePresenter = new SimplePresenter(this);

        // The loading dialog is closed by getDataSuccess or getDataError when the member request
        // returns.
        showLoadingDialog();
        familyMemberPresenter.familyMember();
    }

    /**
     * One click handler for every view wired in the binding class, dispatched on the view id; an
     * id without a case falls to default and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_add:
                startActivity(new Intent(this, MemberSearchActivity.class));
                break;
            case R.id.btn_cancel:
                // 解除家成员
                BaseDialog.showTwoBtnDialog(FamilyMemberActivity.this, R.mipmap.icon_ask,
                        "确认与TA取消关系？", "", "再想想", "确认", new BaseDialog.TwoBtnClickListener() {
                    @Override
                    public void onBtnOneClick() {

                    }

                    @Override
                    public void onBtnTwoClick() {
                        // Set before the request so reqSuccess hides the detail card and reqError
                        // knows this was not a house-number change.
                        callBackType = 1;
                        showLoadingDialog();
                        simplePresenter.cancelRelationship();
                    }
                });

                break;
            case R.id.btn_confirm:
                if (status == 1) {
                    // 设置门牌号
                    BaseDialog.showHouseNumberDialog(FamilyMemberActivity.this, new BaseDialog.OnInputListener() {
                        @Override
                        public void onInput(String msg) {
                            // Kept for the success dialog, which repeats the number the user
                            // entered.
                            number = msg;
                            callBackType = 2;
                            showLoadingDialog();
                            simplePresenter.setHouseNumber(msg);
                        }
                    });
                } else {
                    // With groupId 0 the group is created first; reqSuccess case 3 stores the new
                    // id and opens the chat, so a later tap goes straight to startGroupChat.
                    if (groupId == 0) {
                        callBackType = 3;
                        showLoadingDialog();
                        simplePresenter.createGroup(userId);
                    } else {
                        RongCloud.startGroupChat(FamilyMemberActivity.this, groupId, 1);
                    }
                }

                break;
            case R.id.shadow_detail:
                // Viewing the profile is gated twice: an incomplete profile gets the fill-in
                // dialog and stops here, then an unverified user is offered real-name verification
                // instead of the profile page.
                if (!MyApplication.getInstance().isFillIn()) {
                    new PerfectingInfoDialog(FamilyMemberActivity.this);
                    return;
                }
                if (!MyApplication.getInstance().isAuth()) {
                    BaseDialog.showTwoBtnDialog(FamilyMemberActivity.this, R.mipmap.icon_mark,
                            "你还没有身份认证", "认证后才可以查看他人个人主页哦", "放弃", "去认证",
                            new BaseDialog.TwoBtnClickListener() {
                                @Override
                                public void onBtnOneClick() {

                                }

                                @Override
                                public void onBtnTwoClick() {
                                    startActivity(new Intent(FamilyMemberActivity.this, RealNameAuthActivity.class));
                                }
                            });
                } else {
                    // resource_type 1 and user_id are the extras PersonalInfoActivity receives for
                    // this member.
                    startActivity(new Intent(this, PersonalInfoActivity.class)
                            .putExtra("resource_type", 1)
                            .putExtra("user_id", userId));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Renders the house number as one inflated flow_member TextView per character, so "1203" gives
     * four items 1, 2, 0 and 3. Old items are removed first so a reload does not append to them. A
     * null number would throw at number.length().
     */
    private void initFlowHouseNumber(String number) {
        flowHouseNumber.removeAllViews();
        for (int i = 0; i < number.length(); i++) {
            TextView mHotItemTv = (TextView) LayoutInflater.from(this).inflate(R.layout.flow_member,
                    flowHouseNumber, false);
            mHotItemTv.setText(String.valueOf(number.charAt(i)));
            flowHouseNumber.addView(mHotItemTv);
        }
    }

    @Override
    public void getDataSuccess(List<FriendshipBean> list) {
        dismissDialog();
        // An empty list shows the add card and hides the detail card, leaving userId, groupId and
        // status at their previous values.
        shadowAdd.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
        shadowDetail.setVisibility(list.size() > 0 ? View.VISIBLE : View.GONE);

        if (list.size() > 0) {
            // Only the first entry is used; any further entries are ignored.
            FriendshipBean friendBean = list.get(0);
            userId = friendBean.getId();
            groupId = friendBean.getGroup_id();
            tvInfo.setText(friendBean.getSelf_introduction());
            // Loads up to three album entries; covers without an entry are left as they are.
            if (friendBean.getAlbum().size() > 0) {
                ImageManager.loadRoundImage(ivCoverOne, friendBean.getAlbum().get(0), 1f);
            }
            if (friendBean.getAlbum().size() > 1) {
                ImageManager.loadRoundImage(ivCoverTwo, friendBean.getAlbum().get(1), 1f);
            }
            if (friendBean.getAlbum().size() > 2) {
                ImageManager.loadRoundImage(ivCoverThree, friendBean.getAlbum().get(2), 1f);
            }

            if (friendBean.getTag().size() > 0) {
                recyclerLabel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                // At most three tags are shown; with more, linear1 is made visible. For example,
                // five tags show the first three plus linear1.
                if (friendBean.getTag().size() > 3) {
                    linear1.setVisibility(View.VISIBLE);
                    LabelAdapter adapter = new LabelAdapter(friendBean.getTag().subList(0, 3), R.color.color_333333);
                    recyclerLabel.setAdapter(adapter);
                } else {
                    linear1.setVisibility(View.GONE);
                    LabelAdapter adapter = new LabelAdapter(friendBean.getTag(), R.color.color_333333);
                    recyclerLabel.setAdapter(adapter);
                }
            } else {
                recyclerLabel.setVisibility(View.GONE);
            }

            tvName.setText(friendBean.getNickname());
            tvIdentification.setVisibility(friendBean.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);
            // Joins the non-empty city, after, constellation and industry values with " | ",
            // adding a separator only when something precedes it. City "A", an empty after value
            // and constellation "B" give "A | B".
            StringBuffer stringBuilder = new StringBuffer();
            if (!TextUtils.isEmpty(friendBean.getCity())) {
                stringBuilder.append(friendBean.getCity());
            }
            if (!TextUtils.isEmpty(friendBean.getAfter())) {
                stringBuilder.append(stringBuilder.length() > 0 ? " | " : "").append(friendBean.getAfter());
            }
            if (!TextUtils.isEmpty(friendBean.getConstellation())) {
                stringBuilder.append(stringBuilder.length() > 0 ? " | " : "").append(friendBean.getConstellation());
            }
            if (!TextUtils.isEmpty(friendBean.getIndustry())) {
                stringBuilder.append(stringBuilder.length() > 0 ? " | " : "").append(friendBean.getIndustry());
            }
            tvTag.setText(stringBuilder.toString());

            // Saved for onViewClicked, which uses it to choose between setting the house number
            // and contacting the member.
            status = friendBean.getStatus();
            btnConfirm.setText(friendBean.getStatus() == 1 ? "设置门牌号" : "联系TA");

            initFlowHouseNumber(friendBean.getHouse_number());
        }
    }

    @Override
    public void reqSuccess(String msg) {
        // callBackType names the request that just succeeded, since all three SimplePresenter
        // calls report here.
        switch (callBackType) {
            case 1:
                dismissDialog();
                shadowDetail.setVisibility(View.GONE);
                shadowAdd.setVisibility(View.VISIBLE);
                break;
            case 2:
                // 刷新数据
                familyMemberPresenter.familyMember();
                BaseDialog.showOneBtnDialog(FamilyMemberActivity.this, R.mipmap.icon_yes,
                        "门牌号码设置成功", "家成员门牌号码为" + number, "我知道了",
                        new BaseDialog.OneClickListener() {
                            @Override
                            public void onBtnClick() {
                            }
                        });
                break;
            case 3:
                dismissDialog();
                // For a new group, the response's data field holds the group id; storing it means
                // later taps open this group instead of creating another.
                groupId = JsonUtil.getFieldIntValue(msg, "data");
                RongCloud.startGroupChat(FamilyMemberActivity.this, groupId, 1);
                break;
        }
    }

    @Override
    public void reqError() {
        // Only a failed house-number change gets a message, and that message says the number is
        // already taken. Failures of the other two actions only close the loading dialog.
        dismissDialog();
        // 已被使用
        if (callBackType == 2) {
            BaseDialog.showOneBtnDialog(FamilyMemberActivity.this, R.mipmap.icon_no,
                    "该门牌号已被使用", "请重新设置", "我知道了",
                    new BaseDialog.OneClickListener() {
                        @Override
                        public void onBtnClick() {
                        }
                    });
        }
    }

    @Override
    public void getDataError() {
        // Leaves every view as it was.
        dismissDialog();
    }
}
