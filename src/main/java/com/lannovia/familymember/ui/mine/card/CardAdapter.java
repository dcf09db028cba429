/*
 * Adapts a list of CardBean into card rows showing a rounded cover, name, usage notice and an
 * optional validity suffix, plus one empty-state row. The base class holds mDatas and chooses view
 * types, and onCreateViewHolder returns the supplied empty view for TYPE_EMPTY. Click handling is
 * attached by the caller through the base class's item listener.
 */
package com.lannovia.familymember.ui.mine.card;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.CardBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

public class CardAdapter extends BaseRecyclerAdapter<CardBean> {

    /**
     * Must be set through setEmptyView before an empty holder is created, because the anonymous
     * ViewHolder below wraps it directly.
     */
    private View layoutEmpty;

    public CardAdapter(List<CardBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CardViewHolder) {
            CardViewHolder cardViewHolder = (CardViewHolder) holder;
            CardBean cardBean = mDatas.get(position);

            // Corner radius is passed as 8f.
            ImageManager.loadRoundImage(cardViewHolder.ivCover, cardBean.getPicture(), 8f);
            cardViewHolder.tvName.setText(cardBean.getName());
            cardViewHolder.tvExplain.setText(cardBean.getUsage_notice());

            // Visibility is set on every bind, both ways, because a recycled holder may still be
            // visible from an earlier card; TextUtils.isEmpty hides it for both null and "".
            cardViewHolder.tvOverdue.setVisibility(TextUtils.isEmpty(cardBean.getEffective_date())
                    ? View.GONE : View.VISIBLE);
            if (!TextUtils.isEmpty(cardBean.getEffective_date())) {
                // A date string D is shown as "·D" so it reads as a suffix after the name.
                cardViewHolder.tvOverdue.setText("·" + cardBean.getEffective_date());
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_card, parent, false);
        // The holder binds its views in its constructor, so each one is ready before
        // onBindMyViewHolder sees it.
        return new CardViewHolder(view);
    }

    public void setEmptyView(View emptyView) {
        layoutEmpty = emptyView;
    }

    class CardViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvName;
        TextView tvOverdue;
        TextView tvExplain;

        public CardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
