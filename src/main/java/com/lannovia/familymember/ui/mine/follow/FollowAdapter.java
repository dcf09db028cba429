/*
 * Shows a list of FansBean entries as swipeable rows with avatar, gender icon, nickname,
 * authentication badge, a tag line and the self-introduction. Taps on the content, delete and chat
 * areas go to listeners the host sets. The adapter is also every row's SlidingButtonView listener
 * and keeps in mMenu the single row whose menu is open, so touching another row closes it first.
 * For the TYPE_EMPTY view type it wraps the view passed to setEmptyView, which therefore has to be
 * set before an empty list is shown.
 */
package com.lannovia.familymember.ui.mine.follow;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.FansBean;
import com.lannovia.familymember.utils.ViewUtil;
import com.lannovia.familymember.utils.imageload.ImageManager;
import com.lannovia.familymember.widget.CircleImageView;
import com.jcodecraeer.xrecyclerview.slidingbutton.IonSlidingViewClickListener;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;

import java.util.List;

public class FollowAdapter extends BaseRecyclerAdapter<FansBean> implements SlidingButtonView.IonSlidingButtonListener {

    /**
     * Row whose sliding menu is open, or null; set by onMenuIsOpen and reset by closeMenu.
     */
    private SlidingButtonView mMenu = null;
    /**
     * Receives content-area taps and delete-button taps; when null, both are ignored.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    private View layoutEmpty;

    /**
     * Receives chat taps; when null they are ignored.
     */
    private OnBtnListener onBtnListener;

    public FollowAdapter(List<FansBean> lists) {
        super(lists);
    }

    /**
     * Fills only FollowViewHolder rows, so other holders such as the empty view are left as they
     * are. Each click listener captures the position from this bind, so it reports the index the
     * row had when it was last bound.
     */
    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof FollowViewHolder) {
            FollowViewHolder viewHolder = (FollowViewHolder) holder;
            FansBean bean = mDatas.get(position);

            // The follow button is always hidden in this list.
            viewHolder.tvFollow.setVisibility(View.GONE);
            ImageManager.loadUrlImage(viewHolder.ivHeader, bean.getAvatar());
            // Any gender value other than "male" gets the female icon.
            viewHolder.ivSex.setImageResource(bean.getGender().equals("male") ? R.mipmap.sex_m : R.mipmap.sex_w);
            viewHolder.tvName.setText(bean.getNickname());
            // The badge is visible only when the flag is exactly 1.
            viewHolder.tvIdentification.setVisibility(bean.getIs_user_authentication() == 1 ? View.VISIBLE : View.GONE);


            // Joins the non-empty fields with " | ", e.g. city "A" and industry "D" give "A | D".
            // A separator goes only between fields, so the text never starts with " | ".
            StringBuffer tagBuffer = new StringBuffer();
            if (!TextUtils.isEmpty(bean.getCity())) {
                tagBuffer.append(bean.getCity());
            }
            if (!TextUtils.isEmpty(bean.getAfter())) {
                tagBuffer.append(tagBuffer.length() > 0 ? " | " : "").append(bean.getAfter());
            }
            if (!TextUtils.isEmpty(bean.getConstellation())) {
                tagBuffer.append(tagBuffer.length() > 0 ? " | " : "").append(bean.getConstellation());
            }
            if (!TextUtils.isEmpty(bean.getIndustry())) {
                tagBuffer.append(tagBuffer.length() > 0 ? " | " : "").append(bean.getIndustry());
            }
            viewHolder.tvTag.setText(tagBuffer.toString());
            viewHolder.tvInfo.setText(bean.getSelf_introduction());
            viewHolder.relativeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnListener != null)
                        onBtnListener.onChatClick(position);
                }
            });

            viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIDeleteBtnClickListener != null) {
                        mIDeleteBtnClickListener.onItemClick(v, position);
                    }

                }
            });

            // After the delete tap is reported, the open menu is closed, which also resets mMenu
            // to null.
            viewHolder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIDeleteBtnClickListener != null) {
                        mIDeleteBtnClickListener.onDeleteBtnClick(v, position);
                        closeMenu();
                    }
                }
            });

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Empty-type rows reuse the single view from setEmptyView inside an anonymous holder.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        } else {
            // The row is inflated with attachToRoot false, because RecyclerView attaches it
            // itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_follow, parent, false);
            return new FollowAdapter.FollowViewHolder(view);
        }
    }

    public void setEmptyView(View view) {
        layoutEmpty = view;
    }

    public void setOnBtnListener(OnBtnListener onBtnListener) {
        this.onBtnListener = onBtnListener;
    }

    class FollowViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_header)
        CircleImageView ivHeader;
        @BindView(R.id.iv_sex)
        ImageView ivSex;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.layout_content)
        RelativeLayout layoutContent;
        @BindView(R.id.relative_delete)
        RelativeLayout relativeDelete;
        @BindView(R.id.sliding)
        SlidingButtonView sliding;
        @BindView(R.id.tv_follow)
        TextView tvFollow;
        @BindView(R.id.relative_chat)
        RelativeLayout relativeChat;

        public FollowViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Registering the adapter here means every row reports opening and touches back to it,
            // which keeps mMenu current.
            sliding.setSlidingButtonListener(FollowAdapter.this);
            // 内容区域宽度设为屏幕宽度
            ViewGroup.LayoutParams lp = layoutContent.getLayoutParams();
            lp.width = ViewUtil.getScreenWidth(MyApplication.getContext());
            layoutContent.setLayoutParams(lp);
        }
    }

    public void setIonSlidingViewClickListener(IonSlidingViewClickListener iDeleteBtnClickListener) {
        mIDeleteBtnClickListener = iDeleteBtnClickListener;
    }


    /**
     * Called when a row's menu finishes opening; that row becomes the one to close later.
     */
    @Override
    public void onMenuIsOpen(View view) {
        mMenu = (SlidingButtonView) view;
    }

    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Expects an open menu: it calls closeMenu on mMenu directly, so callers reach it only after
     * menuIsOpen or from the open row's delete button.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Returns a boxed Boolean that is true exactly when mMenu is non-null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }

    /**
     * Callback for the chat area; position is the row index captured at bind time.
     */
    public interface OnBtnListener {
        void onChatClick(int position);
    }
}
