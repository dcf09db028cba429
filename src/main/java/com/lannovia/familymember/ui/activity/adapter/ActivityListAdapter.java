/*
 * Fills each activity row from the ActivityListBean at its position in mDatas, on top of
 * BaseRecyclerAdapter. The empty state uses a view that the caller hands over through
 * setLayoutEmpty. That view must be set before the adapter creates a holder of that type.
 */
package com.lannovia.familymember.ui.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.activty.ActivityListBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

/**
 * Activity rows: cover, title, address, start time and price (or free), with a caller-supplied
 * view for the empty state.
 */
public class ActivityListAdapter extends BaseRecyclerAdapter<ActivityListBean> {

    private View layoutEmpty;

    public ActivityListAdapter(List<ActivityListBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders of any other type, such as the empty-state holder, are left as they are.
        if (!(holder instanceof ActivityViewHolder)) {
            return;
        }
        ActivityViewHolder viewHolder = (ActivityViewHolder) holder;
        ActivityListBean bean = mDatas.get(position);
        ImageManager.loadUrlImage(viewHolder.ivCover, bean.getPicture());
        viewHolder.tvTitle.setText(bean.getTitle());
        viewHolder.tvAddress.setText(bean.getAddress());
        viewHolder.tvTime.setText(bean.getStart_time());
        // A price of 0 shows 免费; any other price is prefixed with ¥, so a price of 25 shows "¥25".
        viewHolder.tvPrice.setText(bean.getPrice() == 0 ? "免费" : "¥" + bean.getPrice());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is the empty state and shows the view given to setLayoutEmpty.
        if (viewType == TYPE_EMPTY) {
            // This wraps the same layoutEmpty instance that setLayoutEmpty stored, so that call
            // has to happen first.
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_activity_list, parent, false);
        return new ActivityViewHolder(view);
    }

    /**
     * Must be called before the adapter asks for an empty-state holder.
     */
    public void setLayoutEmpty(View view) {
        layoutEmpty = view;
    }

    class ActivityViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCover;
        TextView tvTitle;
        TextView tvAddress;
        TextView tvTime;
        TextView tvPrice;

        public ActivityViewHolder(View itemView) {
            super(itemView);
            // bind fills the five fields through
            // ActivityListAdapter$ActivityViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
