/*
 * Shows each NameBean's name as text in an item_home_label row, one row per bean, with no
 * selection or click handling. ScreenAdapter creates one of these for the others list of each row
 * it binds.
 */
package com.lannovia.familymember.ui.find.adapter;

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

public class LabelAdapter extends BaseRecyclerAdapter<NameBean> {

    public LabelAdapter(List<NameBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder viewHolder = (LabelViewHolder) holder;

        NameBean bean = mDatas.get(position);
        viewHolder.tvLabel.setText(bean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label, parent, false);
        return new LabelViewHolder(view);
    }


    class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;

        /**
         * ButterKnife.bind fills tvLabel from the row view through
         * LabelAdapter$LabelViewHolder_ViewBinding. That binding writes the field directly, so
         * tvLabel cannot be private.
         */
        public LabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
