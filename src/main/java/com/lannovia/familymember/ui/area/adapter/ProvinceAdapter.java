/*
 * Renders province names over a caller-owned list and marks one row by color and bold text; unlike
 * CityAdapter it never touches the row's image views. setSelectPosition stores an index and
 * redraws the whole list, so the highlight follows whatever index the caller passes.
 */
package com.lannovia.familymember.ui.area.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class ProvinceAdapter extends BaseRecyclerAdapter<NameBean> {

    private Context mContext;
    /**
     * Integer.MAX_VALUE matches no position, so all rows start unmarked; any index past the end
     * likewise marks nothing.
     */
    private int selectPosition = Integer.MAX_VALUE;

    public ProvinceAdapter(Context context, List<NameBean> list) {
        super(list);
        this.mContext = context;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;
        NameBean bean = mDatas.get(position);
        viewHolder.tvName.setText(bean.getName());
        // Color and typeface are set on every bind, so a reused holder drops an earlier highlight.
        viewHolder.tvName.setTextColor(position == selectPosition ? mContext.getResources().getColor(R.color.color_ff416c) : mContext.getResources().getColor(R.color.color_696969));
        viewHolder.tvName.setTypeface(position == selectPosition ? Typeface.defaultFromStyle(Typeface.BOLD) : Typeface.defaultFromStyle(Typeface.NORMAL));
    }

    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
        // Redraws every row, which also clears the previously marked one.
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

        public ProvinceViewHolder(View itemView) {
            super(itemView);
            // Only tvName is bound; the layout's other views keep their layout defaults.
            ButterKnife.bind(this, itemView);
        }
    }
}
