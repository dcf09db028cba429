/*
 * Shows photos grouped by day. Each AlbumBean row has a date header, shown only when its day
 * differs from the row above, and a three-column grid of its photos run by its own PhotoAdapter.
 * Pick state comes from outside: setVisibility switches pick mode for every grid and redraws,
 * setCheckedIds supplies the list of picked ids, and photo taps pass up through OnImageClick. When
 * the view type is TYPE_EMPTY, the row is the view given to setEmptyView.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.annotation.NonNull;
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
import com.lannovia.familymember.model.bean.mine.AlbumBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册列表Adapter
 */

public class AlbumAdapter extends BaseRecyclerAdapter<AlbumBean> {

    /**
     * Must be set through setEmptyView before an empty-type row is created, because that row's
     * holder is built on this view.
     */
    private View layoutEmpty;
    /**
     * Pick-mode flag passed to each PhotoAdapter as it is built during binding.
     */
    private boolean isVisibility = false;
    /**
     * The picked photo ids, the list that the screen submits.
     */
    private List<String> checkedIds = new ArrayList<>();

    public AlbumAdapter(List<AlbumBean> mDatas) {
        super(mDatas);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows of the empty type are skipped, since they have nothing to fill.
        if (holder instanceof AlbumViewHolder) {
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;

            AlbumBean data = mDatas.get(position);
            // The date header shows only when the date differs from the previous item, so one
            // day's photos sit under a single header. For example, month "5" and day "12" show
            // "5.12".
            if (position != 0) {
                // Comparing with the item above needs the list kept in date order, so that each
                // day's items are next to each other.
                AlbumBean lastData = mDatas.get(position - 1);
                if (lastData.isSameDay(data)) {
                    albumViewHolder.linearDate.setVisibility(View.GONE);
                } else {
                    albumViewHolder.linearDate.setVisibility(View.VISIBLE);
                    albumViewHolder.tvYear.setText(data.getYear());
                    albumViewHolder.tvDay.setText(data.getMonth() + "." + data.getDay());
                }
            } else {
                // 首位
                albumViewHolder.linearDate.setVisibility(View.VISIBLE);
                albumViewHolder.tvYear.setText(data.getYear());
                albumViewHolder.tvDay.setText(data.getMonth() + "." + data.getDay());
            }

            // A new layout manager and PhotoAdapter are made on every bind, so a recycled row
            // never keeps the grid of the item it showed before.
            albumViewHolder.recyclerPhoto.setLayoutManager(new GridLayoutManager(MyApplication.getContext(), 3));
            PhotoAdapter photoAdapter = new PhotoAdapter(data.getPhoto());
            photoAdapter.setVisibility(isVisibility);
            // The grid gets this adapter's checkedIds reference, the list set by setCheckedIds.
            photoAdapter.setCheckedIds(checkedIds);
            photoAdapter.setOnImgListener(new PhotoAdapter.OnImgListener() {
                @Override
                public void onImgClick(AlbumBean.PhotoBean img) {
                    // With no listener set, photo taps are ignored.
                    if (onImageClick != null) {
                        onImageClick.onImageClickListener(img);
                    }
                }
            });
            albumViewHolder.recyclerPhoto.setAdapter(photoAdapter);
        }
    }

    public void setCheckedIds(List<String> checkedIds) {
        // Keeps the caller's list object itself, so picks the caller makes later are seen on the
        // next bind.
        this.checkedIds = checkedIds;
    }

    public void setVisibility(boolean visibility) {
        isVisibility = visibility;
        // Redrawing every row rebuilds each PhotoAdapter, so the new flag reaches all the grids at
        // once.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(layoutEmpty) {
            };
        } else {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_album, parent, false);
            return new AlbumViewHolder(view);
        }
    }

    public void setEmptyView(View layoutEmpty) {
        this.layoutEmpty = layoutEmpty;
    }

    class AlbumViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_year)
        TextView tvYear;
        @BindView(R.id.tv_day)
        TextView tvDay;
        @BindView(R.id.linear_date)
        LinearLayout linearDate;
        @BindView(R.id.recycler_photo)
        RecyclerView recyclerPhoto;

        public AlbumViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    private OnImageClick onImageClick;

    public interface OnImageClick {
        void onImageClickListener(AlbumBean.PhotoBean photo);
    }

    public void setOnImageClickListener(OnImageClick onImageClick) {
        this.onImageClick = onImageClick;
    }

}
