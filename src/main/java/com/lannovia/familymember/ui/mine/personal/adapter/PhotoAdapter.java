/*
 * Shows a grid of photos, each loaded from its picture URL, with a cover badge when is_cover is 1
 * and, in selection mode, a check mark. The marks are rebuilt from checkedIds on every bind, so
 * the owning screen holds the selection list and passes it in with setCheckedIds. A tap in
 * selection mode flips the visible mark and then hands the photo to OnImgListener. setVisibility
 * switches modes and redraws every row.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.AlbumBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 同一天照片的九宫格Adapter，选择模式下显示勾选框
 */
public class PhotoAdapter extends BaseRecyclerAdapter<AlbumBean.PhotoBean> {
    /**
     * Selection mode flag. When false, every check box is hidden and a tap only reports the photo.
     */
    private boolean isVisibility = false;
    private OnImgListener onImgListener;
    /**
     * The picked photo ids, the list that the screen submits; the marks are bound from it.
     */
    private List<String> checkedIds = new ArrayList<>();

    public PhotoAdapter(List<AlbumBean.PhotoBean> mData) {
        super(mData);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
        final AlbumBean.PhotoBean photoBean = mDatas.get(position);
        viewHolder.checkbox.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        // Ids are compared as strings, so a photo with id 15 is marked only if the list holds
        // "15". The mark is set on every bind, so a recycled row never keeps the previous photo's
        // state.
        viewHolder.checkbox.setChecked(checkedIds.contains(String.valueOf(photoBean.getId())));
        viewHolder.tvCover.setVisibility(photoBean.getIs_cover() == 1 ? View.VISIBLE : View.GONE);
        ImageManager.loadUrlImage(viewHolder.image, photoBean.getPicture());
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing, not even flip the mark.
                if (onImgListener != null) {
                    if (isVisibility) {
                        // This flip is only immediate feedback. The next bind reads the mark from
                        // checkedIds again, so it lasts only if the listener also adds or removes
                        // the id in that list.
                        viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
                    }
                    onImgListener.onImgClick(photoBean);
                }
            }
        });
    }

    public void setCheckedIds(List<String> checkedIds) {
        // The list is kept by reference, and nothing is redrawn here. Call setVisibility or a
        // notify method to show the new marks.
        this.checkedIds = checkedIds;
    }

    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
        // A full redraw is needed because the check box visibility changes on every visible row.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PhotoViewHolder(view);
    }

    class PhotoViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        CheckBox checkbox;
        View tvCover;

        PhotoViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            checkbox = itemView.findViewById(R.id.checkbox);
            tvCover = itemView.findViewById(R.id.tv_cover);
        }
    }

    public void setOnImgListener(OnImgListener onImgListener) {
        this.onImgListener = onImgListener;
    }

    public interface OnImgListener {
        void onImgClick(AlbumBean.PhotoBean photoBean);
    }
}
