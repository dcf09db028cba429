/*
 * Grid adapter over the path list it shares with FeedBackActivity. Each entry is either a local
 * photo path, shown with a delete button, or the "addImage" sentinel, shown as the add tile
 * without one. Delete taps are passed on as positions to the listener the activity sets; the
 * adapter never changes the list itself.
 */
package com.lannovia.familymember.ui.mine.feedback;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<String> {

    private OnDeleteListener onDeleteListener;

    public ImageAdapter(List<String> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        final String path = mDatas.get(position);
        if (path.equals("addImage")) {
            // Both branches set the delete button's visibility because holders are reused between
            // photo rows and the add tile.
            imageViewHolder.btnDelete.setVisibility(View.GONE);
            imageViewHolder.image.setImageResource(R.mipmap.bg_add_image);
        } else {
            imageViewHolder.btnDelete.setVisibility(View.VISIBLE);
            ImageManager.loadLocalImage(imageViewHolder.image, path);
        }
        // A new listener replaces the old one on every bind, so it always carries the position
        // from this bind.
        imageViewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, delete taps do nothing.
                if (onDeleteListener != null) {
                    onDeleteListener.onDeleteClick(position);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for layout params but not attached, as RecyclerView attaches
        // item views itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image, parent, false);
        return new ImageViewHolder(view);
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }

    public interface OnDeleteListener {
        void onDeleteClick(int pos);
    }

    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView image;
        ImageView btnDelete;
        public ImageViewHolder(View itemView) {
            super(itemView);
            // Fills image and btnDelete through ImageAdapter$ImageViewHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
