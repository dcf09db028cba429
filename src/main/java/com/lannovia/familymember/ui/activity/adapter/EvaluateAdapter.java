/*
 * Lists evaluations from EvaluateBean items, filling the avatar, nickname, time and content of
 * each row. Each holder adds five blank ImageViews to its star row when it is created. Every bind
 * then reuses those images, giving the first star_grade of them the selected icon and the rest the
 * unselected icon.
 */
package com.lannovia.familymember.ui.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.activty.EvaluateBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

/**
 * Evaluation rows: the author's avatar and name, five stars of which star_grade are lit, the time
 * and the text.
 */
public class EvaluateAdapter extends BaseRecyclerAdapter<EvaluateBean> {

    /**
     * Number of stars per row. Both the holder's setup loop and the bind loop use it, so child i
     * is cast and set for every i below it.
     */
    private static final int STARS = 5;

    public EvaluateAdapter(List<EvaluateBean> dataList) {
        super(dataList);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof EvaluateViewHolder)) {
            return;
        }
        EvaluateViewHolder viewHolder = (EvaluateViewHolder) holder;
        EvaluateBean bean = mDatas.get(position);
        ImageManager.loadUrlImage(viewHolder.ivHeader, bean.getAvatar());
        viewHolder.tvName.setText(bean.getNickname());
        viewHolder.tvTime.setText(bean.getCreated_at());
        viewHolder.tvContent.setText(bean.getContent());
        // With star_grade 3, stars 0, 1 and 2 get icon_star_select and stars 3 and 4 get
        // icon_star_unselect. A grade of 0 or less lights none, and a grade above 5 lights all
        // five.
        for (int i = 0; i < STARS; i++) {
            ((ImageView) viewHolder.linearStar.getChildAt(i)).setImageResource(
                    i < bean.getStar_grade() ? R.mipmap.icon_star_select : R.mipmap.icon_star_unselect);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate, parent, false);
        return new EvaluateViewHolder(view);
    }

    class EvaluateViewHolder extends RecyclerView.ViewHolder {
        ImageView ivHeader;
        TextView tvName;
        LinearLayout linearStar;
        TextView tvTime;
        TextView tvContent;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The stars are added once, when the holder is created, rather than on each bind, so a
            // reused holder does not grow more stars.
            for (int i = 0; i < STARS; i++) {
                linearStar.addView(new ImageView(itemView.getContext()));
            }
        }
    }
}
