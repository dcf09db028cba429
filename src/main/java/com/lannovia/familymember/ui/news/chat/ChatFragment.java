package com.lannovia.familymember.ui.news.chat;

import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.model.bean.other.MessageEvent;
import com.lannovia.familymember.presenter.news.UpdateGroupPresenter;
import com.lannovia.familymember.rong.RongCloud;
import com.lannovia.familymember.view.ISimpleListView;
import com.lannovia.familymember.widget.viewpager.HeaderViewPagerFragment;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.slidingbutton.IonSlidingViewClickListener;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的消息-聊天
 */

public class ChatFragment extends HeaderViewPagerFragment implements ISimpleListView<UpdateGroupBean> {

    XRecyclerView recyclerList;
    private ChatAdapter chatAdapter;
    private List<UpdateGroupBean> conversationList;
    private UpdateGroupPresenter updateGroupPresenter;
    //Rong全部数量
    private int count;
    private OnCountListener onCountListener;
    private boolean isUpDate = false;


    @Override
    public View initLayout() {
        return inflater.inflate(R.layout.base_xrecyclerview, viewGroup, false);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        recyclerList.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerList.setLoadingMoreEnabled(false);
        conversationList = new ArrayList<>();
        chatAdapter = new ChatAdapter(conversationList);
        chatAdapter.setEmptyView(initEmpty());
        recyclerList.setAdapter(chatAdapter);
        recyclerList.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                initData("");
            }

            @Override
            public void onLoadMore() {

            }
        });

        //点击进入对话、删除对话
        chatAdapter.setIonSlidingViewClickListener(new IonSlidingViewClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                UpdateGroupBean groupBean = conversationList.get(position);
                Conversation conversation = groupBean.getConversation();
                count = count - conversation.getUnreadMessageCount();
                conversation.setUnreadMessageCount(0);
                onCountListener.onCountClick(count);
                chatAdapter.notifyItemChanged(position + 1, "upDate");
                if (Constant.RONG_ID.equals(String.valueOf(groupBean.getLord().getId()))) {
                    RongCloud.startGroupChat(getActivity(), Integer.parseInt(conversation.getTargetId()),
                            groupBean.getUser().getType());
                } else {
                    RongCloud.startGroupChat(getActivity(), Integer.parseInt(conversation.getTargetId()),
                            groupBean.getLord().getType());
                }
            }

            @Override
            public void onDeleteBtnClick(View view, int position) {
                UpdateGroupBean bean = conversationList.get(position);
                Conversation conversation = bean.getConversation();
                count = count - conversation.getUnreadMessageCount();
                onCountListener.onCountClick(count);
                RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getTargetId(),
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                conversationList.remove(position);
                                if (conversationList.size() == 0) {
                                    chatAdapter.setLoadEmpty(true);
                                }
                                chatAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {
                                Log.e("onError", "onError" + errorCode.getMessage());
                            }
                        });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (MyApplication.getInstance().getUserInfo().getUser_type() == 1) {
            showLoadingDialog(getActivity());
            initData("");
        } else {
            if (TextUtils.isEmpty(Constant.RONG_ID)) {
                RongCloud.connect(MyApplication.getInstance().getUserInfo().getRongyun_token(),
                        new RongCloud.OnRongIMListener() {
                            @Override
                            public void onRongSuccess(String id) {
                                Constant.RONG_ID = id;
                                showLoadingDialog(getActivity());
                                initData("");
                            }
                        });

            } else {
                showLoadingDialog(getActivity());
                initData("");
            }
        }
    }

    private View initEmpty() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_empty, viewGroup, false);
        ImageView icon = view.findViewById(R.id.icon_empty);
        icon.setImageResource(R.mipmap.empty_news);
        TextView title = view.findViewById(R.id.tv_title);
        title.setText("尚未收到任何消息");
        return view;
    }

    @Override
    public void initPresenter() {
        updateGroupPresenter = new UpdateGroupPresenter(this);
    }

    public void setOnCountListener(OnCountListener onCountListener) {
        this.onCountListener = onCountListener;
    }

    /**
     * 接收消息刷新
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateList(MessageEvent messageEvent) {
        if (messageEvent.getType() == 1) {
            //接收消息刷新列表
            initData(messageEvent.getTargetId());
        }
    }

    private void initData(String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
                @Override
                public void onSuccess(List<Conversation> conversations) {
                    conversationList.clear();
                    if (conversations != null && conversations.size() > 0) {
                        Log.d("ChatFragment", "size---" + conversations.size());
                        for (Conversation conversation : conversations) {
                            UpdateGroupBean groupBean = new UpdateGroupBean();
                            groupBean.setConversation(conversation);
                            conversationList.add(groupBean);
                        }
                        StringBuffer groupIds = new StringBuffer();
                        count = 0;
                        for (Conversation conversation : conversations) {
                            count = count + conversation.getUnreadMessageCount();
                            groupIds.append(conversation.getTargetId());
                            groupIds.append(",");
                        }
                        onCountListener.onCountClick(count);
                        upDateGroup(groupIds.substring(0, groupIds.length() - 1));
                    } else {
                        dismissDialog();
                        onCountListener.onCountClick(0);
                        chatAdapter.setLoadEmpty(true);
                        chatAdapter.notifyDataSetChanged();
                        recyclerList.refreshComplete();
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("ChatFragment", "--->" + errorCode.getMessage());
                }
            });
        } else {
            RongIM.getInstance().getLatestMessages(Conversation.ConversationType.GROUP,
                    targetId, 1, new RongIMClient.ResultCallback<List<Message>>() {
                        @Override
                        public void onSuccess(List<Message> messages) {
                            count = count + 1;
                            onCountListener.onCountClick(count);
                            for (UpdateGroupBean bean : conversationList) {
                                Conversation conversation = bean.getConversation();
                                if (targetId.equals(conversation.getTargetId())) {
                                    setConversation(conversation, messages.get(0));
                                    conversation.setUnreadMessageCount(conversation.getUnreadMessageCount() + 1);// 注意需要自己累加
                                    chatAdapter.notifyItemChanged(conversationList.indexOf(bean) + 1, "upDate");
                                    return;
                                }
                            }
                            isUpDate = true;
                            Conversation conversation = new Conversation();
                            setConversation(conversation, messages.get(0));
                            conversation.setUnreadMessageCount(1);
                            UpdateGroupBean groupBean = new UpdateGroupBean();
                            groupBean.setConversation(conversation);
                            conversationList.add(0, groupBean);
                            upDateGroup(targetId);
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {

                        }
                    });
        }

    }

    private void setConversation(Conversation conversation, Message message) {
        conversation.setTargetId(message.getTargetId());
        conversation.setObjectName(message.getObjectName());
        conversation.setLatestMessage(message.getContent());
        conversation.setSentStatus(message.getSentStatus());
        conversation.setSentTime(message.getSentTime());
        conversation.setReceivedTime(message.getReceivedTime());
    }

    private void upDateGroup(String groupIds) {
        updateGroupPresenter.updateGroup(groupIds);
    }

    @Override
    public View getScrollableView() {
        return recyclerList;
    }

    @Override
    public void getDataSuccess(List<UpdateGroupBean> groupBeans) {
        dismissDialog();
        for (UpdateGroupBean bean : groupBeans) {
            for (UpdateGroupBean groupBean : conversationList) {
                Conversation conversation = groupBean.getConversation();
                if (conversation.getTargetId().equals(String.valueOf(bean.getId()))) {
                    if (bean.getLogin_out() == 1 || bean.getStatus() != 1) {
                        RongIM.getInstance().removeConversation(conversation.getConversationType(),
                                conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean aBoolean) {
                                        conversationList.remove(groupBean);
                                        chatAdapter.notifyDataSetChanged();
                                    }

                                    @Override
                                    public void onError(RongIMClient.ErrorCode errorCode) {
                                        Log.e("onError", "onError" + errorCode.getMessage());
                                    }
                                });
                    } else {
                        groupBean.setUser(bean.getUser());
                        groupBean.setLord(bean.getLord());
                        groupBean.setCustomer_service(bean.getCustomer_service());
                    }
                }
            }

        }
        chatAdapter.notifyDataSetChanged();
        recyclerList.refreshComplete();
    }

    @Override
    public void getDataError() {
        dismissDialog();
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * rong 全部IM未读数量
     */
    public interface OnCountListener {
        void onCountClick(int count);
    }
}
