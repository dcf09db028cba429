/*
 * Lists report reasons as single-choice rows. selectPosition holds the chosen row and starts at 0,
 * since an int field defaults to zero. Each bind highlights the row whose position matches it with
 * a colour and a trailing star. Callers change the choice with setSelectPosition and read it back
 * with getSelectPosition.
 */
package com.lannovia.familymember.ui.other;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

/**
 * Report reasons, one of which is selected (the first one to start with).
 */
public class ReportAdapter extends BaseRecyclerAdapter<NameBean> {
    private int selectPosition;

    public ReportAdapter(List<NameBean> list) {
        super(list);
    }

    /**
     * Redraws every row, so the old selection loses its highlight and the new one gains it. A
     * position outside the list simply matches no row.
     */
    public void setSelectPosition(int position) {
        selectPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectPosition() {
        return selectPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView tv = holder.itemView.findViewById(R.id.tv_report);
        tv.setText(mDatas.get(position).getName());
        boolean selected = position == selectPosition;
        tv.setSelected(selected);
        // Unselected rows get their colour and icon set explicitly because recycled views keep the
        // previous row's state.
        tv.setTextColor(tv.getResources().getColor(selected ? R.color.color_ff416c : R.color.color_333333));
        tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.mipmap.icon_star_select : 0, 0);
    }
}
