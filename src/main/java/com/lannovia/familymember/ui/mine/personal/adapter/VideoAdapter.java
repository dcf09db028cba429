/*
 * Shows one day's videos as a grid of cover frames, each with a selection checkbox and a hidden
 * delete bar. Each bind reads the flags set by setVisibility, setLongClick and setCheckedIds. It
 * wires the image, delete and cancel views to the OnImgListener, which receives the row's
 * VideoBean. The checked-id list is held by reference, so the caller's edits show on the next
 * bind. This adapter only reads that list and never adds or removes ids.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoAdapter extends BaseRecyclerAdapter<VideoInfoBean.VideoBean> {
    /**
     * Selection mode: when true, every checkbox shows and a tap on the image flips it.
     */
    private boolean isVisibility = false;
    private OnImgListener onImgListener;
    /**
     * The picked video ids, the list that the screen submits; the marks are bound from it.
     */
    private List<String> checkedIds = new ArrayList<>();

    /**
     * When true, a long press on the image opens the delete bar. setLongClick does not rebind, so
     * the flag is read only when rows next bind.
     */
    private boolean isLongClick;
    public VideoAdapter(List<VideoInfoBean.VideoBean> mData) {
        super(mData);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        final VideoInfoBean.VideoBean videoBean = mDatas.get(position);
        viewHolder.checkbox.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        // Ids are compared as strings, so a video with id 42 shows checked only if the list holds
        // "42".
        viewHolder.checkbox.setChecked(checkedIds.contains(String.valueOf(videoBean.getId())));
        loadCover(viewHolder.image,videoBean.getVideo());

        if (isLongClick){
            viewHolder.image.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    viewHolder.linearDelete.setVisibility(View.VISIBLE);
                    return true;
                }
            });
        }

        // The tap flips the checkbox only in selection mode and only when a listener is set.
        // Updating the id list is left to the listener.
        viewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onImgListener != null) {
                    if (isVisibility){
                        viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
                    }
                    onImgListener.onImgClick(videoBean );
                }
            }
        });
        viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImgListener != null){
                    onImgListener.onDeleteClick(videoBean);
                }
            }
        });
        // Cancel only hides the delete bar again and makes no callback.
        viewHolder.btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.linearDelete.setVisibility(View.GONE);
            }
        });
    }

    public static void loadCover(ImageView imageView,  String url) {
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Glide's frame takes microseconds, so 1000 * 100 = 100,000 µs asks for the frame 0.1 s
        // into the video at url, center-cropped.
        Glide.with(MyApplication.getContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000 * 100)
                                .centerCrop())
                .load(url)
                .into(imageView);
    }

    public void setCheckedIds(List<String> checkedIds) {
        this.checkedIds = checkedIds;
    }

    /**
     * Changes the flag and rebinds every row, so all checkboxes show or hide at once.
     */
    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
        notifyDataSetChanged();
    }
    public void setLongClick(boolean longClick) {
        isLongClick = longClick;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video,viewGroup,false);
        return new VideoViewHolder(view);
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.btn_delete)
        TextView btnDelete;
        @BindView(R.id.btn_cancel)
        TextView btnCancel;
        @BindView(R.id.linear_delete)
        LinearLayout linearDelete;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnImgListener(OnImgListener onImgListener) {
        this.onImgListener = onImgListener;
    }

    /**
     * Callbacks for a tapped cover and for the delete button, both given the bound row's
     * VideoBean.
     */
    public interface OnImgListener{
        void onImgClick(VideoInfoBean.VideoBean videoBean);
        void onDeleteClick(VideoInfoBean.VideoBean videoBean);
    }
}
