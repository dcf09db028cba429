package com.lannovia.familymember.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.List;

/**
 * Adapter over a caller-owned list (kept by reference). After setLoadEmpty(true) an empty list
 * shows one row of view type 0 (the subclass's empty view); data rows have view type 1.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected static final int TYPE_EMPTY = 0;
    protected static final int TYPE_ITEM = 1;

    protected List<T> mDatas;
    private boolean loadEmpty;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> list) {
        this.mDatas = list;
    }

    /** true: show the empty row while the list is empty (after a load found nothing). */
    public void setLoadEmpty(boolean loadEmpty) {
        this.loadEmpty = loadEmpty;
    }

    private boolean isEmptyRow() {
        return loadEmpty && (mDatas == null || mDatas.isEmpty());
    }

    @Override
    public int getItemCount() {
        if (isEmptyRow()) {
            return 1;
        }
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return isEmptyRow() ? TYPE_EMPTY : TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The click is wired first, so a subclass that sets its own item click keeps it.
        if (!isEmptyRow() && onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (position < mDatas.size()) {
                        onItemClickListener.onItemClick(v, position, mDatas.get(position));
                    }
                }
            });
        }
        onBindMyViewHolder(holder, position);
    }

    protected abstract void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position);

    public void setOnItemClickListener(OnItemClickListener<T> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener<T> {
        void onItemClick(View v, int position, T item);
    }
}
