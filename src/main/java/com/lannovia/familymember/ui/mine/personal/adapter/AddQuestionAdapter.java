/*
 * Shows a list of NameBean items, one row each, with the item's problem text as the row title.
 * onCreateViewHolder inflates item_add_question and wraps the view in an AddQuestionViewHolder,
 * which binds its title view through ButterKnife. onBindMyViewHolder then fills the row from
 * mDatas, the list held by BaseRecyclerAdapter.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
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

/**
 * 添加问题列表Adapter
 */

public class AddQuestionAdapter extends BaseRecyclerAdapter<NameBean> {

    public AddQuestionAdapter(List<NameBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only ever creates AddQuestionViewHolder.
        AddQuestionViewHolder questionViewHolder = (AddQuestionViewHolder) holder;
        NameBean data = mDatas.get(position);
        questionViewHolder.tvTitle.setText(data.getProblem());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_question, parent, false);
        return new AddQuestionViewHolder(view);
    }

    class AddQuestionViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public AddQuestionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
