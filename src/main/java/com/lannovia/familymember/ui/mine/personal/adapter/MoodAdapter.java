/*
 * Binds mood entries to item_mood rows that show the content and the creation time, with a delete
 * button that shows only when canDelete is set. A delete tap hands the row's MoodBean, not its
 * position, to the OnDeleteClick listener.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.MoodBean;

import java.util.List;

/**
 * 心情列表Adapter，本人的心情可删除
 */
public class MoodAdapter extends BaseRecyclerAdapter<MoodBean> {

    /**
     * False by default, so rows hide the delete button until setCanDelete(true) is called. A
     * change made after rows are bound reaches them only on their next bind.
     */
    private boolean canDelete;
    private OnDeleteClick onDeleteClick;

    public MoodAdapter(List<MoodBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        MoodViewHolder viewHolder = (MoodViewHolder) holder;
        final MoodBean data = mDatas.get(position);
        viewHolder.tvContent.setText(data.getContent());
        viewHolder.tvTime.setText(data.getCreated_at());
        viewHolder.btnDelete.setVisibility(canDelete ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden, but a gone view receives no
        // taps.
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClick != null) {
                    // data is the bean bound at this moment, so the callback gets the mood itself
                    // even if positions shift later.
                    onDeleteClick.onDelete(data);
                }
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mood, parent, false);
        return new MoodViewHolder(view);
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    public void setOnDeleteClick(OnDeleteClick onDeleteClick) {
        this.onDeleteClick = onDeleteClick;
    }

    public interface OnDeleteClick {
        void onDelete(MoodBean mood);
    }

    /**
     * Inner, not static, so each holder also holds a reference to its adapter.
     */
    class MoodViewHolder extends RecyclerView.ViewHolder {
        TextView tvContent;
        TextView tvTime;
        TextView btnDelete;

        MoodViewHolder(View itemView) {
            super(itemView);
            tvContent = itemView.findViewById(R.id.tv_content);
            tvTime = itemView.findViewById(R.id.tv_time);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
