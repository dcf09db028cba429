/*
 * Shows each ProblemBean as one item_problem row whose text is the bean's problem string. The
 * constructor hands the list to the base adapter, and binding reads rows back through mDatas by
 * position.
 */
package com.lannovia.familymember.ui.mine.service;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.ProblemBean;

import java.util.List;

/**
 * 问题列表
 */
public class ProblemAdapter extends BaseRecyclerAdapter<ProblemBean> {

    public ProblemAdapter(List<ProblemBean> data) {
        super(data);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds for holders made by onCreateViewHolder below, which ignores viewType and
        // always returns a ProblemViewHolder.
        ProblemViewHolder viewHolder = (ProblemViewHolder) holder;
        ProblemBean bean = mDatas.get(position);

        viewHolder.tvContent.setText(bean.getProblem());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_problem, parent, false);
        return new ProblemViewHolder(view);
    }

    class ProblemViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;

        public ProblemViewHolder(View view) {
            super(view);
            // Fills tvContent through the generated view binding, so tvContent is set before any
            // onBindMyViewHolder call.
            ButterKnife.bind(this, view);
        }
    }
}
