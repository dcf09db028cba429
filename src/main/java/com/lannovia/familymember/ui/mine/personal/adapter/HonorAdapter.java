/*
 * Binds honor entries to item_honor rows: the title and introduction text, plus the certificate
 * picture, which ImageManager loads from its URL. Tapping the picture passes that same URL to the
 * OnImageListener set through setOnImageListener, if there is one.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.HonorBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

/**
 * 教育经历中的荣誉：名称、介绍和证书图片，点击图片交给 OnImageListener
 */
public class HonorAdapter extends BaseRecyclerAdapter<HonorBean> {

    /**
     * May stay null; picture taps then do nothing.
     */
    private OnImageListener onImageListener;

    public HonorAdapter(List<HonorBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        HonorViewHolder h = (HonorViewHolder) holder;
        // Final, so the click listener below captures this row's bean and reports its URL, not one
        // from a recycled position.
        final HonorBean bean = mDatas.get(position);
        h.tvTitle.setText(bean.getHonor_title());
        h.tvIntroduction.setText(bean.getHonor_introduction());
        ImageManager.loadUrlImage(h.image, bean.getHonor_certificate_picture());
        // A new listener is set on each bind, replacing the one left from the bean this holder
        // showed before.
        h.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageListener != null) {
                    onImageListener.onImgClick(bean.getHonor_certificate_picture());
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HonorViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_honor, parent, false));
    }

    public void setOnImageListener(OnImageListener onImageListener) {
        this.onImageListener = onImageListener;
    }

    public interface OnImageListener {
        void onImgClick(String url);
    }

    /**
     * Static, so holders keep no reference to the adapter; the three views are found once per
     * inflated row.
     */
    static class HonorViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvIntroduction;
        ImageView image;

        HonorViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvIntroduction = itemView.findViewById(R.id.tv_introduction);
            image = itemView.findViewById(R.id.image);
        }
    }
}
