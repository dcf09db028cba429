/*
 * Adapts IntegralDataBean records from mDatas to RecyclerView rows showing a title, a creation
 * time and a number, and hands out a caller-supplied view for the TYPE_EMPTY view type. Rows are
 * inflated from item_integral and bound through ButterKnife.
 */
package com.lannovia.familymember.ui.mine.integral;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.IntegralDataBean;

import java.util.List;

public class IntegralAdapter extends BaseRecyclerAdapter<IntegralDataBean> {
    private View layoutEmpty;

    public IntegralAdapter(List<IntegralDataBean> datas) {
        super(datas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Empty-type holders are not IntegralViewHolder, so they get no data here.
        if (holder instanceof IntegralViewHolder) {
            IntegralViewHolder realHolder = (IntegralViewHolder) holder;
            IntegralDataBean data = mDatas.get(position);
            realHolder.tvTitle.setText(data.getIntegral_name());
            realHolder.tvTime.setText(data.getCreated_at());
            realHolder.tvNumber.setText(data.getIntegral_number());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Wraps the view given to setEmptyView, so setEmptyView must be called before an
        // empty-type holder is created.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        // With attachToRoot false the parent supplies only the layout params, and RecyclerView
        // adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral, parent, false);
        return new IntegralViewHolder(view);
    }

    class IntegralViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvNumber;

        public IntegralViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setEmptyView(View view) {
        this.layoutEmpty = view;
    }
}
