/*
 * Shows FriendshipBean profiles as rows: the first album photo, the integrity total, the
 * self-introduction, the nickname, an authentication badge and a one-line tag summary.
 * onCreateViewHolder inflates item_home_make_friends into a MakeFriendsViewHolder, and
 * onBindMyViewHolder fills it from the bean at that position in mDatas. The more button reports
 * its row to an OnMoreListener that the owner registers with setOnMoreListener. Registering works
 * before or after binding, because the field is read on each click.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

public class MakeFriendsAdapter extends BaseRecyclerAdapter<FriendshipBean> {

    /**
     * Null until setOnMoreListener is called; clicks are ignored while it is null.
     */
    private OnMoreListener onMoreListener;

    public MakeFriendsAdapter(List<FriendshipBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MakeFriendsViewHolder holder = (MakeFriendsViewHolder) viewHolder;
        final FriendshipBean bean = mDatas.get(position);
        // Shows the first album entry. An empty album clears the image.
        if (bean.getAlbum().isEmpty())
            holder.image.setImageDrawable(null);
        else
            ImageManager.loadRoundImage(holder.image, bean.getAlbum().get(0), 1);

        holder.tvGrade.setText(String.valueOf(bean.getIntegrity_total()));

        holder.tvInfo.setText(bean.getSelf_introduction());
        holder.tvName.setText(bean.getNickname());
        // The badge shows only when is_user_authentication equals exactly 1; any other value hides
        // it and frees its space.
        holder.tvIdentification.setVisibility(bean.getIs_user_authentication() == 1 ? View.VISIBLE : View
                .GONE);
        // Joins city, after, constellation and industry in that order with " | ", skipping empty
        // or null values; a separator is added only once something precedes it. For city X, an
        // empty after, constellation Y and no industry, the text is "X | Y".
        StringBuffer buffer = new StringBuffer();
        if (!TextUtils.isEmpty(bean.getCity()))
            buffer.append(bean.getCity());
        if (!TextUtils.isEmpty(bean.getAfter())) {
            if (buffer.length() > 0)
                buffer.append(" | ");
            buffer.append(bean.getAfter());
        }
        if (!TextUtils.isEmpty(bean.getConstellation())) {
            if (buffer.length() > 0)
                buffer.append(" | ");
            buffer.append(bean.getConstellation());
        }
        if (!TextUtils.isEmpty(bean.getIndustry())) {
            if (buffer.length() > 0)
                buffer.append(" | ");
            buffer.append(bean.getIndustry());
        }
        holder.tvTag.setText(buffer.toString());

        // A new listener replaces the previous one on every bind, so a recycled holder reports the
        // position of its latest bind.
        holder.btnMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onMoreListener != null)
                    onMoreListener.onMoreClick(position, holder.tvName);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = View.inflate(viewGroup.getContext(), R.layout.item_home_make_friends, null);
        return new MakeFriendsViewHolder(view);
    }


    class MakeFriendsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_grade)
        TextView tvGrade;
        @BindView(R.id.tv_info)
        TextView tvInfo;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_identification)
        TextView tvIdentification;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.btn_more)
        RelativeLayout btnMore;

        public MakeFriendsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnMoreListener(OnMoreListener onMoreListener) {
        this.onMoreListener = onMoreListener;
    }

    public interface OnMoreListener {
        /**
         * Receives the row position and that row's name TextView.
         */
        void onMoreClick(int position, TextView tvName);
    }
}
