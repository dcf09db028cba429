/*
 * Shows a list of strings as text labels, all drawn in one color chosen when the adapter is built.
 * Each row is inflated from item_home_label and its TextView is bound through ButterKnife. On
 * bind, the color and the string at that position are applied.
 */
package com.lannovia.familymember.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.global.MyApplication;

import java.util.List;

public class LabelAdapter extends BaseRecyclerAdapter<String> {

    /**
     * A color resource id, not a color value; it is resolved to a color on every bind through the
     * application context.
     */
    private int colorRes;

    public LabelAdapter(List<String> list, int colorRes) {
        super(list);
        this.colorRes = colorRes;
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        LabelViewHolder myHolder = (LabelViewHolder) holder;
        myHolder.tvLabel.setTextColor(MyApplication.getContext().getResources().getColor(colorRes));
        myHolder.tvLabel.setText(mDatas.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false lets the row take layout params from the
        // parent without being added to it yet.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_label, parent, false);
        return new LabelViewHolder(itemView);
    }


    class LabelViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_label)
        TextView tvLabel;

        public LabelViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
