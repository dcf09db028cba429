/*
 * Renders city names in a RecyclerView over a list owned by the caller, with at most one
 * highlighted row. The highlighted row gets a different color, bold text and a visible ivSelect
 * mark, while every other row is drawn plain. setSelectPosition stores the index and redraws all
 * rows, so the caller decides what a selection means.
 */
package com.lannovia.familymember.ui.area.adapter;

import android.content.Context;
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
import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class CityAdapter extends BaseRecyclerAdapter<NameBean> {

    private Context mContext;
    /**
     * Starts at a value no row index reaches, so no row is highlighted until setSelectPosition is
     * called.
     */
    private int selectPosition = Integer.MAX_VALUE;

    public CityAdapter(Context context, List<NameBean> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;
        NameBean bean = mDatas.get(position);
        viewHolder.tvName.setText(bean.getName());
        // The style calls run for every row, not just the selected one, so a recycled holder never
        // keeps a previous row's highlight.
        viewHolder.tvName.setTextColor(position == selectPosition ? mContext.getResources().getColor(R.color.color_ff416c) : mContext.getResources().getColor(R.color.color_696969));
        viewHolder.tvName.setTypeface(position == selectPosition ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
        viewHolder.ivSelect.setVisibility(position == selectPosition ? View.VISIBLE : View.GONE);
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // A full refresh repaints both the old and the new selected row; moving from position 2 to
        // 5 redraws rows 2 and 5 along with the rest.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_area, parent, false);
        return new ProvinceViewHolder(view);
    }

    class ProvinceViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_into)
        ImageView ivInto;
        @BindView(R.id.iv_select)
        ImageView ivSelect;

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The shared row layout has an ivInto image that this list never shows.
            ivInto.setVisibility(View.GONE);
        }
    }
}
