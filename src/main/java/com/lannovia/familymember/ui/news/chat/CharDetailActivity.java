/*
 * Screen for one conversation through the RongIM library. It loads the group record for the target
 * id, picks the other party and sets the title, then attaches a conversation fragment, either at
 * once or after that user's details arrive. initView reads the target and conversation type from
 * the intent data URI and must run before initPresenter, because loadData sends mTargetId. The
 * follow toggle and the quit-group flow share one reqSuccess callback, so callBackType must be set
 * before either request answers. isFollow and user_id are filled by the load callbacks and then
 * read by the follow button.
 */
package com.lannovia.familymember.ui.news.chat;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.UserInfo;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.presenter.SimplePresenter;
import com.lannovia.familymember.presenter.mine.FollowPresenter;
import com.lannovia.familymember.presenter.news.RongUserPresenter;
import com.lannovia.familymember.presenter.news.UpdateGroupPresenter;
import com.lannovia.familymember.rong.customize.CustomizeInfo;
import com.lannovia.familymember.utils.ToastUtil;
import com.lannovia.familymember.view.IDetailView;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.view.ISimpleView;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.List;
import java.util.Locale;

/**
 * 其他用户
 */

public class CharDetailActivity extends BaseActivity implements ISimpleListView<UpdateGroupBean>,
        IDetailView<UserInfo>, ISimpleView {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_follow)
    TextView btnFollow;
    @BindView(R.id.btn_quit)
    TextView btnQuit;

    /**
     * Read from the "targetId" query parameter, and reused as the numeric group id when quitting.
     */
    private String mTargetId;
    private boolean isFollow;
    /**
     * user_id and type describe the other party chosen in getDataSuccess; user_id stays 0 until
     * that callback runs.
     */
    private int user_id, type;
    private String title;
    private Conversation.ConversationType mConversationType;

    private UpdateGroupPresenter updateGroupPresenter;
    private RongUserPresenter rongUserPresenter;
    private FollowPresenter followPresenter;
    private SimplePresenter simplePresenter;
    private ConversationFragment fragment;
    private int callBackType;//1关注/取消   2退出群聊
    private int userType;//自己的type

    @Override
    public int initLayout() {
        return R.layout.activity_chat_detail;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The launching intent must carry a data URI. A path ending in "group" is upper-cased to
        // GROUP before valueOf, which throws if no enum constant matches.
        mTargetId = intent.getData().getQueryParameter("targetId");
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.US));

        //判断自己的身份  客服身份可进行退出群聊
        userType = MyApplication.getInstance().getUserInfo().getUser_type();
        // The quit button stays hidden unless the signed-in user's type is exactly 2.
        if (userType != 1 && userType == 2) {
            btnQuit.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initPresenter() {
        updateGroupPresenter = new UpdateGroupPresenter(this);
        rongUserPresenter = new RongUserPresenter(this);
        followPresenter = new FollowPresenter(this);
        simplePresenter = new SimplePresenter(this);

        // Loading starts here, after the presenters exist, so the first response always has a
        // presenter chain to return through.
        loadData();
    }

    public void loadData() {
        showLoadingDialog();
        updateGroupPresenter.updateGroup(mTargetId);
    }

    /**
     * Only dismisses the dialog; isFollow and callBackType keep their values.
     */
    @Override
    public void reqError() {
        dismissDialog();
    }

    @OnClick({R.id.backImg, R.id.btn_follow, R.id.btn_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backImg:
                onBackPressed();
                break;
            case R.id.btn_follow:
                callBackType = 1;
                showLoadingDialog();
                // Sends 2 when already followed and 1 otherwise, for the user_id set by
                // getDataSuccess.
                followPresenter.follow(isFollow ? 2 : 1, user_id);
                break;
            case R.id.btn_quit:
                //向群聊中发送消息
                showLoadingDialog();
                // The notice is sent to the group first; the quit request only starts once the
                // send succeeds.
                CustomizeInfo customizeInfo = new CustomizeInfo();
                customizeInfo.setMessage("客服已退出群聊");
                Message myMessage = Message.obtain(mTargetId, Conversation.ConversationType.GROUP, customizeInfo);
                RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {
                    }

                    @Override
                    public void onSuccess(Message message) {
                        // Setting the type here makes reqSuccess take the quit branch. mTargetId
                        // must be a decimal integer, or parseInt throws NumberFormatException.
                        callBackType = 2;
                        simplePresenter.quitGroup(Integer.parseInt(mTargetId));
                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                        dismissDialog();
                        ToastUtil.show("消息发送失败");
                    }
                });
                break;
        }
    }

    @Override
    public void getDataSuccess(List<UpdateGroupBean> list) {
        dismissDialog();
        // Only the first element is read, so the list must not be empty.
        UpdateGroupBean bean = list.get(0);
        // If the group's lord is the account matching Constant.RONG_ID, the other party is the
        // user; otherwise it is the lord. For example, with lord id 7 and RONG_ID "7", the title
        // becomes the user's nickname.
        if (Constant.RONG_ID.equals(String.valueOf(bean.getLord().getId()))) {
            title = bean.getUser().getNickname();
            user_id = bean.getUser().getId();
            type = bean.getUser().getType();
        } else {
            title = bean.getLord().getNickname();
            user_id = bean.getLord().getId();
            type = bean.getLord().getType();
        }
        // When a customer service member is present, the title joins the lord, user and service
        // nicknames with "&", such as "A&B&C". This replaces the name chosen above.
        if (bean.getCustomer_service() != null) {
            //群聊   主 用户 客服
            title = bean.getLord().getNickname() + "&" + bean.getUser().getNickname() + "&" + bean.getCustomer_service().getNickname();
        }
        tvTitle.setText(title);

        // The fragment is attached straight away unless both the other party's type and the own
        // user type are 1. In that case the Rong user info is requested, and attaching is left to
        // getDetailSuccess.
        if (type != 1 || userType != 1) {
            fragment = new MyConversationFragment();
            ((MyConversationFragment) fragment).setTargetId(mTargetId);
            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                    .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                    .appendQueryParameter("targetId", mTargetId).build();
            fragment.setUri(uri);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.conversation, fragment);
            transaction.commit();
        } else {
            rongUserPresenter.getRongUserInfo(user_id, mTargetId);
        }
    }

    @Override
    public void getDataError() {
        dismissDialog();
    }

    @Override
    public void getDetailSuccess(UserInfo userInfo) {
        // A shielded result shows a one-button dialog whose button leaves the screen. The fragment
        // is not attached and the follow button stays hidden.
        if (userInfo.getIs_shield() == 1) {
            BaseDialog.showOneBtnDialog(this, R.mipmap.icon_mark, "已被屏蔽", "", "我知道了", new BaseDialog.OneClickListener() {
                @Override
                public void onBtnClick() {
                    onBackPressed();
                }
            });
        } else {
            //判断自己是家庭成员状态
            if (userInfo.getIs_family_number() == 1) {
                MyApplication.getInstance().setMyExtensionModule(5);
            }
            // fragment is null only when getDataSuccess took the other branch; this check keeps a
            // second fragment out of the container.
            if (fragment == null) {
                fragment = new MyConversationFragment();
                Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                        .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                        .appendQueryParameter("targetId", mTargetId).build();
                fragment.setUri(uri);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.add(R.id.conversation, fragment);
                transaction.commit();
            }
            ((MyConversationFragment) fragment).setUserInfo(mTargetId, user_id, userInfo.getIs_emergency_contact(),
                    title, userInfo.getIs_family_number());
            //是否关注
            isFollow = userInfo.getIs_follow() == 1;
            // The follow button becomes visible only through setFollow, so it appears only after
            // non-shielded details arrive.
            setFollow();
        }
    }

    @Override
    public void getDetailError() {
    }

    /**
     * Styles the button from isFollow alone: grey text, a light background and "已关注" when
     * followed, the pink style and "关注 +" otherwise.
     */
    private void setFollow() {
        btnFollow.setVisibility(View.VISIBLE);
        btnFollow.setTextColor(getResources().getColor(isFollow ? R.color.color_696969 : R.color.color_ff416c));
        btnFollow.setBackgroundResource(isFollow ? R.drawable.circle16_f3f3f3 : R.drawable.circle16_slide_ff416c);
        btnFollow.setText(isFollow ? "已关注" : "关注 +");
    }

    @Override
    public void reqSuccess(String msg) {
        dismissDialog();
        // A follow success flips isFollow locally instead of reloading, so the button assumes the
        // server applied the requested change.
        if (callBackType == 1) {
            isFollow = !isFollow;
            setFollow();
        } else if (callBackType == 2) {
            // After the server-side quit, the group conversation is also removed locally. Only on
            // success is a toast shown and the screen closed; an error is just logged and the
            // screen stays open.
            RongIM.getInstance().removeConversation(Conversation.ConversationType.GROUP, mTargetId, new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    ToastUtil.show("退出群聊成功");
                    onBackPressed();
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.e("onError", "onError" + errorCode.getMessage());
                }
            });
        }
    }
}
