/*
 * Shows MineFunctionBean entries in a RecyclerView, one icon and one label per item. Data lives in
 * the base adapter's mDatas list, which is passed in through the constructor. onCreateViewHolder
 * inflates item_mine_function into a FunctionViewHolder, and onBindMyViewHolder copies the bean at
 * the given position into that holder's views.
 */
package com.lannovia.familymember.ui.mine;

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
import com.lannovia.familymember.model.bean.mine.MineFunctionBean;

import java.util.List;

public class FunctionAdapter extends BaseRecyclerAdapter<MineFunctionBean> {

    public FunctionAdapter(List<MineFunctionBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast holds because onCreateViewHolder in this class only returns FunctionViewHolder
        // instances.
        FunctionViewHolder viewHolder = (FunctionViewHolder) holder;
        MineFunctionBean bean = mDatas.get(pos);
        viewHolder.image.setImageResource(bean.getIconRes());
        // getName returns the label text itself, so this is setText(CharSequence), not a string
        // resource lookup.
        viewHolder.tvName.setText(bean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching the view. RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mine_function, parent, false);
        return new FunctionViewHolder(itemView);
    }

    class FunctionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.tv_name)
        TextView tvName;

        public FunctionViewHolder(View itemView) {
            super(itemView);
            // Fills image and tvName through the generated
            // FunctionAdapter$FunctionViewHolder_ViewBinding, so both fields are set before any
            // bind call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
