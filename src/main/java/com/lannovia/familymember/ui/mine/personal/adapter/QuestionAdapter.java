/*
 * Shows question-and-answer rows inside a sliding container that can reveal edit and delete
 * buttons to the right of the content. The isSliding flag decides whether rows can slide and
 * whether those buttons show. It also decides whether onCreateViewHolder widens the content to the
 * list width, which happens only when a holder is created. Taps on the content, edit or delete are
 * reported to OnItemListener by position, and the two button taps close the open menu first.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.QuestionAnswerBean;
import com.lannovia.familymember.utils.ViewUtil;

import java.util.List;

/**
 * 问答列表Adapter：问题和回答，左滑出编辑、删除（setSliding(false) 时只展示）
 */
public class QuestionAdapter extends BaseRecyclerAdapter<QuestionAnswerBean> {

    /**
     * Defaults to true. setSliding does not redraw, so a change shows only on later binds.
     */
    private boolean isSliding = true;
    private OnItemListener onItemListener;

    public QuestionAdapter(List<QuestionAnswerBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final QuestionViewHolder viewHolder = (QuestionViewHolder) holder;
        QuestionAnswerBean data = mDatas.get(position);
        viewHolder.tvQuestion.setText(data.getQuestion());
        viewHolder.tvAnswer.setText(data.getAnswer());
        // Turning off the slide and also hiding both buttons leaves a display-only row.
        viewHolder.sliding.setSlide(isSliding);
        viewHolder.btnEdit.setVisibility(isSliding ? View.VISIBLE : View.GONE);
        viewHolder.btnDelete.setVisibility(isSliding ? View.VISIBLE : View.GONE);
        viewHolder.layoutContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemListener != null) {
                    onItemListener.onItemClick(position);
                }
            }
        });
        viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu is closed before the callback, so the row is back at rest even if the
                // listener then removes or reloads it.
                viewHolder.sliding.closeMenu();
                if (onItemListener != null) {
                    onItemListener.onEditClick(position);
                }
            }
        });
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.sliding.closeMenu();
                if (onItemListener != null) {
                    onItemListener.onDeleteClick(position);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_question, parent, false);
        QuestionViewHolder holder = new QuestionViewHolder(view);
        // A parent that has not been measured yet has width 0, so the screen width is used
        // instead. For example, rows created before the first layout get the screen width.
        if (isSliding) {
            // 内容区域占满列表宽度，按钮在其右侧，左滑露出
            holder.layoutContent.getLayoutParams().width = parent.getWidth() > 0 ? parent.getWidth()
                    : ViewUtil.getScreenWidth(parent.getContext());
        }
        return holder;
    }

    public void setSliding(boolean sliding) {
        // No redraw happens here. Holders already created keep the content width they were given.
        isSliding = sliding;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(int position);

        void onDeleteClick(int position);

        void onEditClick(int position);
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder {
        SlidingButtonView sliding;
        View layoutContent;
        TextView tvQuestion;
        TextView tvAnswer;
        TextView btnEdit;
        TextView btnDelete;

        QuestionViewHolder(View itemView) {
            super(itemView);
            sliding = itemView.findViewById(R.id.sliding);
            layoutContent = itemView.findViewById(R.id.layout_content);
            tvQuestion = itemView.findViewById(R.id.tv_question);
            tvAnswer = itemView.findViewById(R.id.tv_answer);
            btnEdit = itemView.findViewById(R.id.btn_edit);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
