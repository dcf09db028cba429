package com.lannovia.familymember.ui.news.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.news.UpdateGroupBean;
import com.lannovia.familymember.utils.DateUtil;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.widget.CircleImageView;
import com.jcodecraeer.xrecyclerview.slidingbutton.IonSlidingViewClickListener;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import java.util.List;

/**
 * 聊天界面  适配器
 */

public class ChatAdapter extends BaseRecyclerAdapter<UpdateGroupBean> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * Lists conversations with a swipe-to-delete row. At most one row's menu is open at a time,
     * tracked in mMenu.
     */
    public static final String TAG = "ConversationAdapter";
    // 适配器  为空数据时  展示内容
    private View layoutEmpty;
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * This is null when no menu is open.
     */
    private SlidingButtonView mMenu = null;

    public ChatAdapter(List<UpdateGroupBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-state holder (view type 0) is not a ChatViewHolder and gets no binding.
        if (holder instanceof ChatViewHolder) {
            ChatViewHolder viewHolder = (ChatViewHolder) holder;
            UpdateGroupBean bean = mDatas.get(position);
            // Each bean must carry a conversation; it is used without a null check.
            final Conversation conversation = bean.getConversation();

            //显示头像
            ImageManager.loadUrlImage(viewHolder.ivHeader, conversation.getPortraitUrl());

            // In a three-person group the lord, the user and customer service must all be
            // non-null. Only the branch below checks for null.
            if (bean.getCustomer_service() != null) {
                viewHolder.linearFraction.setVisibility(View.GONE);
                viewHolder.ivHeaderGroup.setVisibility(View.VISIBLE);
                //群聊   主 用户 客服
                viewHolder.tvName.setText(bean.getLord().getNickname() + "&" + bean.getUser().getNickname()
                        + "&" + bean.getCustomer_service().getNickname());
                ImageManager.loadUrlImage(viewHolder.headerService, bean.getCustomer_service().getAvatar());
                ImageManager.loadUrlImage(viewHolder.headerLord, bean.getLord().getAvatar());
                ImageManager.loadUrlImage(viewHolder.headerUser, bean.getUser().getAvatar());
            } else {
                viewHolder.ivHeaderGroup.setVisibility(View.GONE);
                // If lord or user is missing, the name, avatar and score are not set for this row.
                if (bean.getLord() != null && bean.getUser() != null) {
                    if (Constant.RONG_ID.equals(String.valueOf(bean.getLord().getId()))) {
                        UpdateGroupBean.UserBean user = bean.getUser();
                        setUserInfo(viewHolder, user.getAvatar(), user.getNickname(), user.getIntegrity_total());
                    } else {
                        UpdateGroupBean.UserBean lord = bean.getLord();
                        setUserInfo(viewHolder, lord.getAvatar(), lord.getNickname(), lord.getIntegrity_total());
                    }
                }
            }
            //显示时间、简要内容
            upDateUI(conversation, viewHolder);

            // Clicks report the position captured at the last full bind; payload binds do not
            // replace these listeners.
            viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIDeleteBtnClickListener != null) {
                        mIDeleteBtnClickListener.onItemClick(view, position);
                    }
                }
            });

            viewHolder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mIDeleteBtnClickListener != null) {
                        mIDeleteBtnClickListener.onDeleteBtnClick(view, position);
                        //然后执行删除动画的同时关闭菜单
                        closeMenu();
                    }
                }
            });
        }
    }

    private void setUserInfo(ChatViewHolder viewHolder, String avatar, String nickname, int integrity_total) {
        // 头像
        viewHolder.linearFraction.setVisibility(View.VISIBLE);
        ImageManager.loadUrlImage(viewHolder.ivHeader, avatar);
        viewHolder.tvName.setText(nickname);
        viewHolder.tvFraction.setText(String.valueOf(integrity_total));
    }

    private void upDateUI(Conversation conversation, ChatViewHolder viewHolder) {
        // 内容 （可对消息类型进行判断）
        String message;
        // The object name must be non-null, because a switch on a String throws on null. RC:TxtMsg
        // requires the latest message to be a TextMessage. Unknown types show an empty preview.
        switch (conversation.getObjectName()) {
            case "RC:TxtMsg":
                message = ((TextMessage) conversation.getLatestMessage()).getContent();
                break;
            case "RC:ImgMsg":
                message = "[图片消息]";
                break;
            case "RC:VSTMsg":
            case "RC:MACEMsg":
                message = "[视频聊天]";
                break;
            case "RC:HQVCMsg":
                message = "[语音消息]";
                break;
            case "RC:CustomizeMsg":
                message = "客服已退出群聊";
                break;
            case "RC:RcNtf":
                message = "撤回了一条消息";
                break;
            default:
                message = "";
        }

        // 时间
        switch (conversation.getSentStatus()) {
            case SENT://发送出去了
                viewHolder.tvTime.setText(DateUtil.getDateToString(conversation.getSentTime()));
                break;
            case RECEIVED://收到了
                viewHolder.tvTime.setText(DateUtil.getDateToString(conversation.getReceivedTime()));
                break;
        }

        viewHolder.tvMessage.setText(message);

        // With 0 unread the badge is hidden, 7 shows "7", and 150 shows "99+".
        viewHolder.tvNumber.setVisibility(conversation.getUnreadMessageCount() == 0 ? View.GONE : View.VISIBLE);
        if (conversation.getUnreadMessageCount() > 99) {
            // 未读消息
            viewHolder.tvNumber.setText("99+");
        } else {
            // 未读消息
            viewHolder.tvNumber.setText(String.valueOf(conversation.getUnreadMessageCount()));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload refreshes only the preview, time and badge. Avatars, names and
        // listeners stay as they were.
        if (holder instanceof ChatViewHolder && payloads.size() > 0) {
            final UpdateGroupBean bean = mDatas.get(position);
            upDateUI(bean.getConversation(), (ChatViewHolder) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 wraps layoutEmpty, so setEmptyView must be called before this type is created.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat, parent, false);
        return new ChatViewHolder(view);
    }


    class ChatViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.iv_header_group)
        LinearLayout ivHeaderGroup;
        @BindView(R.id.header_service)
        CircleImageView headerService;
        @BindView(R.id.header_lord)
        CircleImageView headerLord;
        @BindView(R.id.header_user)
        CircleImageView headerUser;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_fraction)
        TextView tvFraction;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_message)
        TextView tvMessage;
        @BindView(R.id.tv_number)
        TextView tvNumber;
        @BindView(R.id.linear_fraction)
        LinearLayout linearFraction;
        @BindView(R.id.sliding)
        SlidingButtonView sliding;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.relative_delete)
        RelativeLayout relativeDelete;

        public ChatViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Each row reports open and touch events back here, so the adapter can keep a single
            // menu open.
            sliding.setSlidingButtonListener(ChatAdapter.this);
            //设置内容布局的宽为屏幕宽度
            ViewGroup.LayoutParams lp = layoutContent.getLayoutParams();
            // With the content as wide as the screen, the delete area beside it stays off screen
            // until the row is slid.
            lp.width = ViewUtil.getScreenWidth(MyApplication.getContext());
            layoutContent.setLayoutParams(lp);
        }
    }


    /**
     * 替换适配器为空时展示的内容
     *
     * @param layout view
     */
    public void setEmptyView(View layout) {
        layoutEmpty = layout;
    }

    /**
     * 侧滑删除方法回调
     *
     * @param listener listener
     */
    public void setIonSlidingViewClickListener(IonSlidingViewClickListener listener) {
        mIDeleteBtnClickListener = listener;
    }

    /**
     * 记录当前打开的侧滑菜单
     *
     * @param view layout
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // Touching a different row closes the open one. Touching the open row leaves it open.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }


    /**
     * This needs an open menu: with mMenu null the first line throws. Callers check menuIsOpen or
     * act from the open row's delete button.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    public Boolean menuIsOpen() {
        return mMenu != null;
    }
}
