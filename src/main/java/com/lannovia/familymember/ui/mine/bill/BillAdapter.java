/*
 * Adapts a list of BillBean into bill rows, plus one empty-state row taken from a view the caller
 * supplies. The base class owns the data list (mDatas) and decides the view type, so
 * onCreateViewHolder only branches on TYPE_EMPTY. Rows reuse the integral item layout and are
 * restyled once per holder in BillViewHolder's constructor.
 */
package com.lannovia.familymember.ui.mine.bill;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.BillBean;

import java.util.List;

public class BillAdapter extends BaseRecyclerAdapter<BillBean> {

    /**
     * Set through setEmptyView before the list can turn empty; a null view here would make the
     * anonymous ViewHolder constructor throw.
     */
    private View layoutEmpty;

    public BillAdapter(List<BillBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof BillViewHolder) {
            BillViewHolder billViewHolder = (BillViewHolder) holder;
            // Only real bill rows reach here, because of the instanceof check above; the empty
            // holder has no fields to fill.
            BillBean billBean = mDatas.get(position);

            billViewHolder.tvTitle.setText(billBean.getTitle());
            // The flow number is shown behind a fixed "流水号 " label, so a value like 20001 displays
            // as "流水号 20001".
            billViewHolder.tvFlowNumber.setText("流水号 " + billBean.getFlow_number());
            billViewHolder.tvTime.setText(billBean.getPayment_time());
            billViewHolder.tvNumber.setText(billBean.getPay_price());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        }
        // inflate with attachToRoot false gives the row the parent's layout params without adding
        // it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_integral, parent, false);
        return new BillViewHolder(view);
    }

    public void setEmptyView(View emptyView) {
        layoutEmpty = emptyView;
    }

    class BillViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvTime;
        TextView tvNumber;
        TextView tvFlowNumber;

        public BillViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Styling is done once here rather than on every bind, since it does not depend on the
            // row's data and recycled holders keep it.
            tvTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvFlowNumber.setVisibility(View.VISIBLE);
            tvTime.setTextColor(MyApplication.getContext().getResources().getColor(R.color.color_8e8e8e));
        }
    }
}
