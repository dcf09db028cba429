/*
 * Shows one row per score record with its title, time and score change. Rows are read from the
 * list the activity owns and mutates, so the activity's notifyDataSetChanged calls drive every
 * redraw.
 */
package com.lannovia.familymember.ui.mine.score;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.ScoreBean;

import java.util.List;

public class ScoreAdapter extends BaseRecyclerAdapter<ScoreBean> {

    public ScoreAdapter(List<ScoreBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        ScoreViewHolder myHolder = (ScoreViewHolder) holder;
        // mDatas is the list passed in the constructor, so this reads the activity's current data.
        ScoreBean bean = mDatas.get(position);
        myHolder.tvTitle.setText(bean.getTitle());
        myHolder.tvTime.setText(bean.getDate_time());
        myHolder.tvNumber.setText(bean.getFraction());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached; RecyclerView attaches
        // it itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_integral,
                parent, false);

        return new ScoreViewHolder(view);
    }

    class ScoreViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_number)
        TextView tvNumber;

        public ScoreViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
