/*
 * Binds a list of FansBean records to swipeable rows for a fans screen, or to a single empty-state
 * view when the base adapter asks for the empty type. onCreateViewHolder inflates item_fans;
 * FansViewHolder binds its views and stretches the content area to screen width;
 * onBindMyViewHolder fills the row and routes taps to two listeners set from outside. OnBtnClick
 * handles follow, chat and unshield taps, and IonSlidingViewClickListener handles row taps and the
 * shield button. The adapter also listens to every row's SlidingButtonView, remembers the last
 * opened menu in mMenu, and closes it when a different row is pressed or dragged.
 */
package com.lannovia.familymember.ui.mine.fans;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public class FansAdapter extends BaseRecyclerAdapter<FansBean> implements SlidingButtonView.IonSlidingButtonListener {
    /**
     * Receives follow, chat and unshield taps. It is null until setOnBtnClick is called, and those
     * taps are ignored while it is null.
     */
    private OnBtnClick onBtnClick;
    /**
     * Receives row taps and delete-area taps. While it is null, both kinds of tap do nothing, and
     * the menu is not closed either.
     */
    private IonSlidingViewClickListener mIDeleteBtnClickListener;
    /**
     * Sliding view whose menu last reported itself open through onMenuIsOpen, or null when none is
     * tracked. menuIsOpen only tests this field.
     */
    private SlidingButtonView mMenu = null;
    /**
     * View used for the empty type. setEmptyView has to be called before an empty holder is
     * created, otherwise a null item view reaches the ViewHolder constructor, which rejects it.
     */
    private View layoutEmpty;

    public FansAdapter(List<FansBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Only real rows are filled. The empty-state holder from onCreateViewHolder is a plain
        // anonymous ViewHolder and is left untouched.
        if (holder instanceof FansViewHolder) {
            FansBean bean = mDatas.get(position);
            FansViewHolder viewHolder = (FansViewHolder) holder;
            ImageManager.loadUrlImage(viewHolder.ivHeader, bean.getAvatar());
            // Any gender value other than exactly "male" (case-sensitive) shows the female icon.
            viewHolder.ivSex.setImageResource(bean.getGender().equals("male") ? R.mipmap.sex_m : R.mipmap.sex_w);
            viewHolder.tvName.setText(bean.getNickname());
            // Only the value 1 shows the verification badge. GONE also removes the badge's space
            // from the layout.
            if (bean.getIs_user_authentication() == 1) {
                viewHolder.tvIdentification.setVisibility(View.VISIBLE);
            } else {
                viewHolder.tvIdentification.setVisibility(View.GONE);
            }
            // Builds the tag line from non-empty fields, e.g. city "Beijing", empty after,
            // constellation "Leo" gives "Beijing | Leo". A separator goes only between fields, so
            // the text never starts with " | ".
            StringBuffer buffer = new StringBuffer();
            if (!TextUtils.isEmpty(bean.getCity())) {
                buffer.append(bean.getCity());
            }
            if (!TextUtils.isEmpty(bean.getAfter())) {
                if (buffer.length() > 0) buffer.append(" | ");
                buffer.append(bean.getAfter());
            }
            if (!TextUtils.isEmpty(bean.getConstellation())) {
                if (buffer.length() > 0) buffer.append(" | ");
                buffer.append(bean.getConstellation());
            }
            if (!TextUtils.isEmpty(bean.getIndustry())) {
                if (buffer.length() > 0) buffer.append(" | ");
                buffer.append(bean.getIndustry());
            }
            viewHolder.tvTag.setText(buffer.toString());
            viewHolder.tvInfo.setText(bean.getSelf_introduction());

            // A shielded fan shows only the unshield button. The follow and chat area becomes
            // INVISIBLE, which keeps its space, and swiping is turned off.
            if (bean.getIs_shield() == 1) {// 已屏蔽
                viewHolder.linearRight.setVisibility(View.INVISIBLE);
                viewHolder.tvCancelShield.setVisibility(View.VISIBLE);
                viewHolder.sliding.setSlide(false);
            } else {// 未屏蔽
                // Both branches set all three views, because a recycled holder still carries the
                // state of the row it showed last.
                viewHolder.linearRight.setVisibility(View.VISIBLE);
                viewHolder.tvCancelShield.setVisibility(View.GONE);
                viewHolder.sliding.setSlide(true);
                // Mutual followers get a muted grey mutual-follow label. Other fans get a darker
                // follow prompt, whose text ends in two spaces.
                if (bean.getIs_mutual_follow() == 1) {// 是否互相关注
                    setUIUpdate(viewHolder.tvFollow, R.drawable.circle15_f4f4f4, R.color.color_adadad, "互相关注");
                } else {
                    setUIUpdate(viewHolder.tvFollow, R.drawable.circle15_slide_d2d2d2, R.color.color_696969, "关注TA  ");
                }
            }
            //设置按钮功能
            viewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Listeners are replaced on every bind. Each one captures the position of this
                    // bind, and the callback passes that position on as an index into the
                    // activity's list.
                    if (onBtnClick != null) {
                        onBtnClick.setOnFollowClick(position);
                    }
                }
            });
            viewHolder.relativeChat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClick != null) {
                        onBtnClick.setOnChatClick(position);
                    }
                }
            });
            viewHolder.tvCancelShield.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClick != null) {
                        onBtnClick.setOnCancelShieldClick(position);
                    }
                }
            });

            viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row tap goes to onItemClick. It is only wired to the content area, so taps
                    // on the buttons beside it do not trigger it.
                    if (mIDeleteBtnClickListener != null)
                        mIDeleteBtnClickListener.onItemClick(v, position);
                }
            });
            viewHolder.relativeDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIDeleteBtnClickListener != null) {
                        // The shield callback runs first, and the open menu is closed afterwards.
                        mIDeleteBtnClickListener.onDeleteBtnClick(v, position);
                        closeMenu();
                    }
                }
            });
        }
    }

    /**
     * Sets background, text colour and text together, so either follow state fully overwrites the
     * other on a recycled row. The colour resource is resolved through the application context.
     */
    private void setUIUpdate(TextView view, int backgroundRes, int colorRes, String text) {
        view.setBackgroundResource(backgroundRes);
        view.setTextColor(MyApplication.getContext().getResources().getColor(colorRes));
        view.setText(text);
    }

    public void setEmptyView(View layoutEmpty){
        this.layoutEmpty = layoutEmpty;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY comes from the base adapter. The empty view is wrapped in an anonymous
        // subclass because RecyclerView.ViewHolder is abstract.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        // The parent is passed only for layout params and attachToRoot is false, because
        // RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fans, parent, false);
        return new FansViewHolder(inflate);
    }

    class FansViewHolder extends RecyclerView.ViewHolder {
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
        @BindView(R.id.tv_cancel_shield)
        TextView tvCancelShield;
        @BindView(R.id.linear_right)
        LinearLayout linearRight;

        public FansViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields through FansAdapter$FansViewHolder_ViewBinding, which
            // must happen before sliding and layoutContent are used below.
            ButterKnife.bind(this, itemView);
            // Every row reports opening and touching back to this one adapter, which is how mMenu
            // follows the open menu across rows.
            sliding.setSlidingButtonListener(FansAdapter.this);
            // 内容布局的宽设为屏幕宽度
            ViewGroup.LayoutParams layoutParams = layoutContent.getLayoutParams();
            // Done once per holder at creation rather than per bind, because the width does not
            // depend on the row's data.
            layoutParams.width = ViewUtil.getScreenWidth(MyApplication.getContext());
            layoutContent.setLayoutParams(layoutParams);
        }
    }

    public void setOnBtnClick(OnBtnClick onBtnClick) {
        this.onBtnClick = onBtnClick;
    }

    /**
     * Each callback receives the adapter position that was captured when the row was last bound.
     */
    public interface OnBtnClick {
        void setOnCancelShieldClick(int position);

        void setOnFollowClick(int position);

        void setOnChatClick(int position);
    }

    public void setIonSlidingViewClickListener(IonSlidingViewClickListener listener) {
        this.mIDeleteBtnClickListener = listener;
    }

    @Override
    public void onMenuIsOpen(View view) {
        // Records the row whose menu just opened. The cast expects the reporting view to be a
        // SlidingButtonView.
        mMenu = (SlidingButtonView) view;
    }

    /**
     * 滑动或者点击了Item监听
     *
     * @param slidingButtonView
     */
    @Override
    public void onDownOrMove(SlidingButtonView slidingButtonView) {
        // A press or drag on a row other than the open one closes the open menu first. Touching
        // the open row itself leaves its menu as it is.
        if (menuIsOpen()) {
            if (mMenu != slidingButtonView) {
                closeMenu();
            }
        }
    }

    /**
     * Requires mMenu to be non-null. It closes that menu and forgets it, so menuIsOpen reports
     * false afterwards.
     */
    public void closeMenu() {
        mMenu.closeMenu();
        mMenu = null;
    }

    /**
     * Returns a boxed Boolean that is never null.
     */
    public Boolean menuIsOpen() {
        if (mMenu != null) {
            return true;
        }
        return false;
    }
}
