/*
 * Lists NameBean names in a RecyclerView and marks one row as selected. The selected index lives
 * in selPosition. setChecked changes it and redraws every row, and binding styles each row by
 * comparing its position with that index. When the adapter is built with isLabel true, the
 * selected row also shows a check image.
 */
package com.lannovia.familymember.ui.find.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class IndustryAdapter extends BaseRecyclerAdapter<NameBean> {

    private boolean isLabel;
    /**
     * Starts at 0, so the first row is drawn as selected until setChecked is called. A value
     * outside the list range marks no row.
     */
    private int selPosition;

    public IndustryAdapter(List<NameBean> list, boolean isLabel) {
        super(list);
        this.isLabel = isLabel;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        IndustryViewHolder viewHolder = (IndustryViewHolder) holder;

        NameBean bean = mDatas.get(position);
        // Example: after setChecked(2), row 2 is bold in color_ff416c, while rows 0, 1 and 3 are
        // normal in color_333333.
        viewHolder.tvName.setTypeface(Typeface.defaultFromStyle(selPosition == position ? Typeface.BOLD : Typeface.NORMAL));
        viewHolder.tvName.setTextColor(MyApplication.getContext().getResources().getColor(selPosition == position ? R.color.color_ff416c : R.color.color_333333));
        // ivCheck is only changed when isLabel is true. Otherwise it keeps whatever visibility the
        // item_industry layout gives it.
        if (isLabel) {
            viewHolder.ivCheck.setVisibility(selPosition == position ? View.VISIBLE : View.GONE);
        }
        viewHolder.tvName.setText(bean.getName());
    }

    public void setChecked(int position) {
        selPosition = position;
        // A full refresh is needed because both the old selected row and the new one must be
        // redrawn.
        notifyDataSetChanged();
    }

    public int getSelPosition() {
        return selPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_industry, parent, false);
        return new IndustryViewHolder(view);
    }


    class IndustryViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_check)
        ImageView ivCheck;

        public IndustryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
