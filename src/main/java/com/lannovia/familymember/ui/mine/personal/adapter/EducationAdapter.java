/*
 * Lists education entries, one row per EducationBean. Each row shows the school name, the period
 * joined to a study status, a line with degree and major, and a nested vertical list of honors run
 * by HonorAdapter. onCreateViewHolder inflates item_education, and onBindMyViewHolder fills the
 * row from mDatas, the list held by BaseRecyclerAdapter.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.EducationBean;

import java.util.List;

/**
 * 教育经历列表Adapter
 */

public class EducationAdapter extends BaseRecyclerAdapter<EducationBean> {

    public EducationAdapter(List<EducationBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder here only ever creates EducationViewHolder.
        EducationViewHolder educationViewHolder = (EducationViewHolder) holder;
        EducationBean data = mDatas.get(position);
        educationViewHolder.tvSchool.setText(data.getInstitution_name());
        // Only the string "1" reads as still studying; any other value, null included, reads as
        // graduated. For example, period "2015-2019" with status "0" shows "2015-2019·已毕业".
        String status = "1".equals(data.getCurrent_status()) ? "在读" : "已毕业";
        educationViewHolder.tvTime.setText(data.getPeriod() + "·" + status);
        // The profession line shows text only when an educational background is present, and is cleared otherwise.
        if (data.getEducational_background() != null) {
            educationViewHolder.tvProfession.setText(data.getEducational_background().getName() + "·" + data.getProfession());
        } else {
            // The text is cleared so that a recycled row does not keep the previous entry's degree
            // line.
            educationViewHolder.tvProfession.setText("");
        }
        // A new layout manager and HonorAdapter are made on every bind, so a recycled row shows
        // only this entry's honors.
        educationViewHolder.recyclerHonor.setLayoutManager(new LinearLayoutManager(MyApplication.getContext()));
        educationViewHolder.recyclerHonor.setAdapter(new HonorAdapter(data.getHonor()));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_education, parent, false);
        return new EducationViewHolder(view);
    }

    class EducationViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_school)
        TextView tvSchool;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_profession)
        TextView tvProfession;
        @BindView(R.id.recycler_honor)
        RecyclerView recyclerHonor;

        public EducationViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
