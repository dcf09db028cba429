/*
 * Binds certification records of any bean type to one shared row layout. Subclasses supply only
 * the title, info, status and remark through the four abstract getters, and onBindMyViewHolder
 * turns the status number into the tag's visibility, the tag icon and the reason area's
 * visibility. Delete clicks go to one listener, set by setOnDeleteListener, which receives the row
 * position.
 */
package com.lannovia.familymember.ui.mine.authentication.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;

import java.util.List;

/**
 * 认证记录列表的公共部分：标题、说明和审核标签（0 审核中，1 通过，2 未通过时显示原因和删除）。
 * 没有审核状态的记录（-1）不显示标签，总可删除。
 */
public abstract class CertificationAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Null until set; delete clicks do nothing while it is null.
     */
    private OnDeleteListener onDeleteListener;

    CertificationAdapter(List<T> list) {
        super(list);
    }

    protected abstract String getTitle(T data);

    protected abstract String getInfo(T data);

    protected abstract int getStatus(T data);

    protected abstract String getRemark(T data);

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Holder h = (Holder) holder;
        T data = mDatas.get(position);
        h.tvTitle.setText(getTitle(data));
        h.tvInfo.setText(getInfo(data));
        int status = getStatus(data);
        // Any negative status hides the tag, so a subclass that returns -1 gets rows with no
        // review badge.
        h.ivTag.setVisibility(status < 0 ? View.GONE : View.VISIBLE);
        // 1 picks the pass icon and 2 the fail icon; every other value, 0 included, picks the
        // review icon. For negative values the icon is still set, but the view is already hidden.
        h.ivTag.setImageResource(status == 1 ? R.mipmap.icon_pass : status == 2 ? R.mipmap.icon_not_pass : R.mipmap.icon_review);
        // The reason area shows for status 2 and for negatives. Its text is still set on every
        // bind, so a recycled row never keeps an older remark.
        h.linearReason.setVisibility(status == 2 || status < 0 ? View.VISIBLE : View.GONE);
        h.tvReason.setText(getRemark(data));
        h.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteListener != null) {
                    // Reports the position this row was bound with, not the bean.
                    onDeleteListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attestation, parent, false));
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvInfo;
        ImageView ivTag;
        View linearReason;
        TextView tvReason;
        View btnDelete;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvInfo = itemView.findViewById(R.id.tv_info);
            ivTag = itemView.findViewById(R.id.iv_tag);
            linearReason = itemView.findViewById(R.id.linear_reason);
            tvReason = itemView.findViewById(R.id.tv_reason);
            btnDelete = itemView.findViewById(R.id.btn_delete);
        }
    }
}
