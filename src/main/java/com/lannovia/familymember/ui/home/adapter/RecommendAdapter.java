/*
 * Shows recommended FriendshipBean profiles as cards, plus an optional empty-state view chosen by
 * view type. onBindMyViewHolder fills a RecommendViewHolder with up to three covers, a nested
 * horizontal LabelAdapter of at most three tags, a tag summary, and like and follow checkboxes.
 * For members it also fills a relationship button whose look and action follow the bean's status.
 * Like, follow and share taps go to an OnMoreListener and build taps go to an OnBuildListener,
 * both registered by the owner. setMember and setEmptyView are read only during later binds and
 * creates.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseDialog;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

public class RecommendAdapter extends BaseRecyclerAdapter<FriendshipBean> {

    /**
     * Used to start activities, read resources and convert dp to pixels; it is the context passed
     * in, not the parent's.
     */
    private Context mContext;
    private OnMoreListener onMoreListener;
    private OnBuildListener onBuildListener;
    /**
     * Chooses whether each bound card shows the build button; it is read only during bind, so a
     * change affects cards bound afterwards.
     */
    private boolean isMember;

    /**
     * Null until setEmptyView is called.
     */
    private View layoutEmpty;

    public RecommendAdapter(Context mContext, List<FriendshipBean> list) {
        super(list);
        this.mContext = mContext;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // The empty-state holder is a plain ViewHolder, so this check skips binding it.
        if (viewHolder instanceof RecommendViewHolder) {
            final RecommendViewHolder holder = (RecommendViewHolder) viewHolder;
            final FriendshipBean friendshipBean = mDatas.get(position);
            holder.tvInfo.setText(friendshipBean.getSelf_introduction());

            // Shows up to three album entries; a missing entry clears its cover.
            List<String> album = friendshipBean.getAlbum();
            ImageManager.loadRoundImage(holder.ivCoverOne, album.size() > 0 ? album.get(0) : null, 1);
            ImageManager.loadRoundImage(holder.ivCoverTwo, album.size() > 1 ? album.get(1) : null, 1);
            ImageManager.loadRoundImage(holder.ivCoverThree, album.size() > 2 ? album.get(2) : null, 1);

            // The background view's height follows whether the card has tags: 173dp with the label
            // row and 140dp without, converted to pixels and truncated to int.
            ViewGroup.LayoutParams layoutParams = holder.viewBg.getLayoutParams();
            if (friendshipBean.getTag().size() > 0) {
                holder.linearLabel.setVisibility(View.VISIBLE);
                layoutParams.height = (int) ViewUtil.dip2px(mContext, 173);
                holder.recyclerLabel.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false));
                // At most three tags are passed to LabelAdapter, and linear1 appears only when
                // some are left out. Five tags show the first three with linear1; two tags show
                // both without it.
                if (friendshipBean.getTag().size() > 3) {
                    holder.linear1.setVisibility(View.VISIBLE);
                    // subList is a view of the bean's tag list, not a copy.
                    holder.recyclerLabel.setAdapter(new LabelAdapter(friendshipBean.getTag().subList(0, 3), R.color.color_333333));
                } else {
                    holder.linear1.setVisibility(View.GONE);
                    holder.recyclerLabel.setAdapter(new LabelAdapter(friendshipBean.getTag(), R.color.color_333333));
                }
            } else {
                holder.linearLabel.setVisibility(View.GONE);
                layoutParams.height = (int) ViewUtil.dip2px(mContext, 140);
            }
            // Setting the params back makes the view apply the changed height.
            holder.viewBg.setLayoutParams(layoutParams);

            holder.tvName.setText(friendshipBean.getNickname());
            holder.tvIdentification.setVisibility(friendshipBean.getIs_user_authentication() == 1 ? View.VISIBLE : View
                    .GONE);
            // Same " | " join as the make-friends rows: city, after, constellation, industry,
            // skipping empty values. A bean with only an industry Z gives "Z".
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(friendshipBean.getCity()))
                buffer.append(friendshipBean.getCity());
            if (!TextUtils.isEmpty(friendshipBean.getAfter())) {
                if (buffer.length() > 0)
                    buffer.append(" | ");
                buffer.append(friendshipBean.getAfter());
            }
            if (!TextUtils.isEmpty(friendshipBean.getConstellation())) {
                if (buffer.length() > 0)
                    buffer.append(" | ");
                buffer.append(friendshipBean.getConstellation());
            }
            if (!TextUtils.isEmpty(friendshipBean.getIndustry())) {
                if (buffer.length() > 0)
                    buffer.append(" | ");
                buffer.append(friendshipBean.getIndustry());
            }

            holder.tvTag.setText(buffer.toString());

            // Checked states come from the bean on each bind, because a recycled holder may still
            // show the previous bean's state.
            holder.checkLike.setChecked(friendshipBean.getIs_like() == 1);
            holder.checkFollow.setChecked(friendshipBean.getIs_follow() == 1);
            holder.checkLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A CheckBox has already toggled itself when onClick runs. So when isNotLogin
                    // is true, the tick is undone and LoginActivity opens instead of the listener
                    // being called.
                    if (MyApplication.getInstance().isNotLogin()) {
                        holder.checkLike.setChecked(false);
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        if (onMoreListener != null)
                            onMoreListener.onLikeClick(position);
                    }
                }
            });

            holder.checkFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (MyApplication.getInstance().isNotLogin()) {
                        holder.checkFollow.setChecked(false);
                        mContext.startActivity(new Intent(mContext, LoginActivity.class));
                    } else {
                        // Following also needs isAuth to be true. Otherwise the tick is undone and
                        // a two-button dialog offers to open RealNameAuthActivity, while its first
                        // button does nothing here.
                        if (MyApplication.getInstance().isAuth()) {
                            if (onMoreListener != null)
                                onMoreListener.onFollowClick(position);
                        } else {
                            holder.checkFollow.setChecked(false);
                            BaseDialog.showTwoBtnDialog(mContext, R.mipmap.icon_mark, "你还没有身份认证", "", "放弃", "去认证",
                                    new BaseDialog.TwoBtnClickListener() {
                                        @Override
                                        public void onBtnOneClick() {

                                        }

                                        @Override
                                        public void onBtnTwoClick() {
                                            mContext.startActivity(new Intent(mContext, RealNameAuthActivity.class));
                                        }
                                    });
                        }
                    }
                }
            });

            holder.ivShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Share passes the whole bean rather than a position.
                    if (onMoreListener != null)
                        onMoreListener.onShareClick(friendshipBean);
                }
            });

            if (isMember) {
                holder.linearMore.setVisibility(View.GONE);
                holder.btnBuild.setVisibility(View.VISIBLE);

                // Status 2 uses color_adadad text on circle15_f4f4f4; every other status uses
                // color_333333 text on circle15_slide_333333.
                holder.btnBuild.setTextColor(mContext.getResources().getColor(friendshipBean.getStatus() == 2 ? R.color
                        .color_adadad : R.color.color_333333));
                holder.btnBuild.setBackgroundResource(friendshipBean.getStatus() == 2 ? R.drawable.circle15_f4f4f4 :
                        R.drawable.circle15_slide_333333);
                // Clears any listener left from a previous bind, so only status 0 cards react to
                // taps.
                holder.btnBuild.setOnClickListener(null);
                // Status 0 offers to build a relationship, and status 1 shows it as pending. Other
                // statuses show the button's original layout text.
                switch (friendshipBean.getStatus()) {
                    case 0:
                        holder.btnBuild.setText("建立关系");
                        holder.btnBuild.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (onBuildListener != null)
                                    onBuildListener.onBuild(friendshipBean.getId());
                            }
                        });
                        break;
                    case 1:
                        holder.btnBuild.setText("待接受");
                        break;
                    default:
                        holder.btnBuild.setText(holder.buildText);
                        break;
                }
            }
        }
    }

    /**
     * Only affects cards bound after the call.
     */
    public void setMember(boolean isMember) {
        this.isMember = isMember;
    }

    public void setEmptyView(View view) {
        this.layoutEmpty = view;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // TYPE_EMPTY comes from the base adapter. The anonymous ViewHolder just wraps layoutEmpty,
        // which setEmptyView must already have supplied.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        } else {
            // Inflated against the parent without attaching, so the card gets the parent's layout
            // params.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_home_recommend, viewGroup,
                    false);
            return new RecommendViewHolder(view);
        }
    }

    class RecommendViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.iv_cover_one)
        ImageView ivCoverOne;
        @BindView(R.id.iv_cover_two)
        ImageView ivCoverTwo;
        @BindView(R.id.iv_cover_three)
        ImageView ivCoverThree;
        @BindView(R.id.tv_see_all)
        TextView tvSeeAll;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.recycler_label)
        RecyclerView recyclerLabel;
        @BindView(R.id.view_bg)
        View viewBg;
        @BindView(R.id.check_like)
        CheckBox checkLike;
        @BindView(R.id.check_follow)
        CheckBox checkFollow;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.linear_more)
        LinearLayout linearMore;
        @BindView(R.id.btn_build)
        TextView btnBuild;
        @BindView(R.id.linear1)
        LinearLayout linear1;
        @BindView(R.id.linear_label)
        LinearLayout linearLabel;
        /**
         * The build button's text as inflated, captured once in the constructor before any bind
         * replaces it, so the default case can restore it on a recycled holder.
         */
        CharSequence buildText;

        public RecommendViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            buildText = btnBuild.getText();
        }
    }

    /**
     * Receives the bean id of a status 0 card when its build button is tapped.
     */
    public interface OnBuildListener {
        void onBuild(int id);
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public void setOnBuildListener(OnBuildListener onBuildListener) {
        this.onBuildListener = onBuildListener;
    }

    /**
     * Like and follow report the row position only after the login check passes, and for follow
     * also the authentication check.
     */
    public interface OnMoreListener {
        void onLikeClick(int position);

        void onFollowClick(int position);

        void onShareClick(FriendshipBean bean);
    }
}
