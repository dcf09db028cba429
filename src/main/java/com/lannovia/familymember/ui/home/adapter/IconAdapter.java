/*
 * Shows a list of HomeIconBean items as rows, each with an image loaded from the bean's picture
 * URL and its name. The base adapter holds the list as mDatas. onCreateViewHolder inflates
 * item_home_icon and wraps it in an IconViewHolder, whose views ButterKnife fills.
 * onBindMyViewHolder then writes the bean at the given position into those views.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.home.HomeIconBean;
import com.lannovia.familymember.utils.imageload.ImageManager;

import java.util.List;

public class IconAdapter extends BaseRecyclerAdapter<HomeIconBean> {

    public IconAdapter(List<HomeIconBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns IconViewHolder.
        IconViewHolder myHolder = (IconViewHolder) holder;
        HomeIconBean iconBean = mDatas.get(position);
        ImageManager.loadUrlImage(myHolder.icon, iconBean.getPicture());
        myHolder.tvName.setText(iconBean.getName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(parent.getContext(), R.layout.item_home_icon, null);
        return new IconViewHolder(view);
    }


    class IconViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon)
        ImageView icon;
        @BindView(R.id.tv_name)
        TextView tvName;

        public IconViewHolder(View itemView) {
            super(itemView);
            // Fills icon and tvName before any bind can use them.
            ButterKnife.bind(this, itemView);
        }
    }

}
