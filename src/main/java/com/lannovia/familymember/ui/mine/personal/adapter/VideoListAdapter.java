/*
 * Lists videos grouped by day: each row is one VideoInfoBean with a date header and a three-column
 * grid of its videos, shown by a new VideoAdapter. The flags and the checked-id list set here are
 * handed to every child adapter at bind time. Both child callbacks are forwarded to one
 * OnImageClick. Only setVisibility triggers a rebind; setCheckedIds and setLongClick apply when
 * rows next bind. An empty state uses the view passed to setEmptyView.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.mine.VideoInfoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseRecyclerAdapter<VideoInfoBean> {

    private boolean isVisibility = false;
    /**
     * The picked video ids, the list that the screen submits.
     */
    private List<String> checkedIds = new ArrayList<>();
    private OnImageClick onImageClick;
    /**
     * Row view for the empty type. It must be set before such a row is created, since
     * RecyclerView.ViewHolder rejects a null item view.
     */
    private View layoutEmpty;

    private boolean isLongClick;

    public VideoListAdapter(List<VideoInfoBean> mData) {
        super(mData);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The empty row's holder is an anonymous ViewHolder, so only date rows pass this check and
        // get bound.
        if (holder instanceof VideoListAdapter.VideoViewHolder) {
            VideoViewHolder viewHolder = (VideoViewHolder) holder;
            final VideoInfoBean infoBean = mDatas.get(position);

            // The header shows on the first row and wherever the date (year, month and day) differs
            // from the previous row. Rows for the same date must be adjacent
            // to share one header.
            if (position == 0) {
                viewHolder.linearDate.setVisibility(View.VISIBLE);
                viewHolder.tvYear.setText(infoBean.getYear());
                // Day text joins month and day with a dot, so month 3 and day 15 read "3.15".
                viewHolder.tvDay.setText(infoBean.getMonth() + "." + infoBean.getDay());
            } else {
                // For rows dated A, A, B, the header shows at 0, hides at 1 and shows at 2, as
                // decided by isSameDay on the previous bean.
                VideoInfoBean lastInfo = mDatas.get(position - 1);
                if (lastInfo.isSameDay(infoBean)) {
                    viewHolder.linearDate.setVisibility(View.GONE);
                } else {
                    viewHolder.linearDate.setVisibility(View.VISIBLE);
                    viewHolder.tvYear.setText(infoBean.getYear());
                    viewHolder.tvDay.setText(infoBean.getMonth() + "." + infoBean.getDay());
                }
            }
            // Each bind builds a new layout manager and child adapter, so the grid reflects this
            // adapter's flags as they are at bind time.
            viewHolder.recyclerVideo.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
            VideoAdapter videoAdapter = new VideoAdapter(infoBean.getVideo());
            videoAdapter.setVisibility(isVisibility);
            // Passes the same list object, so every child reads the ids from the one list the
            // screen keeps.
            videoAdapter.setCheckedIds(checkedIds);
            videoAdapter.setLongClick(isLongClick);
            viewHolder.recyclerVideo.setAdapter(videoAdapter);
            // onImageClick is checked when a click happens, so a listener set after binding still
            // receives clicks.
            videoAdapter.setOnImgListener(new VideoAdapter.OnImgListener() {
                @Override
                public void onImgClick(VideoInfoBean.VideoBean videoBean) {
                    if (onImageClick != null) {
                        onImageClick.onImageClickListener(videoBean);
                    }
                }

                @Override
                public void onDeleteClick(VideoInfoBean.VideoBean videoBean) {
                    if (onImageClick != null) {
                        onImageClick.onDeleteClick(videoBean);
                    }
                }
            });
        }
    }

    public void setCheckedIds(List<String> checkedIds) {
        this.checkedIds = checkedIds;
    }

    /**
     * Rebinds all rows, which rebuilds every child adapter with the new selection flag.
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
        // TYPE_EMPTY comes from BaseRecyclerAdapter; any other type inflates the date-row layout.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        } else {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_album, viewGroup, false);
            return new VideoListAdapter.VideoViewHolder(view);
        }
    }

    public void setEmptyView(View layoutEmpty) {
        this.layoutEmpty = layoutEmpty;
    }

    class VideoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.linear_date)
        LinearLayout linearDate;
        @BindView(R.id.recycler_photo)
        RecyclerView recyclerVideo;

        public VideoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setOnImageClickListener(OnImageClick onImageClickListener) {
        this.onImageClick = onImageClickListener;
    }

    public interface OnImageClick {
        void onImageClickListener(VideoInfoBean.VideoBean videoBean);

        void onDeleteClick(VideoInfoBean.VideoBean videoBean);
    }
}
