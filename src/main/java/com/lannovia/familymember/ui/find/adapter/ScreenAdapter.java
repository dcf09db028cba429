/*
 * Lists saved search criteria (ScreenDetailBean), with each row summarising the ranges and choices
 * as text and offering four action buttons. Each bind fills the row from its bean, builds a
 * horizontal LabelAdapter for the bean's others list, and attaches click listeners. Those
 * listeners pass the bean to the OnItemListener registered through setOnItemListener. When the
 * view type is TYPE_EMPTY, the view supplied through setEmptyView is used instead, and such rows
 * are skipped during binding.
 */
package com.lannovia.familymember.ui.find.adapter;

import android.support.v7.widget.LinearLayoutManager;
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
import com.lannovia.familymember.model.bean.find.ScreenDetailBean;
import com.lannovia.familymember.utils.StringUtil;

import java.util.List;

public class ScreenAdapter extends BaseRecyclerAdapter<ScreenDetailBean> {

    /**
     * Row view returned for the TYPE_EMPTY view type. It must be set before such a row is created,
     * because a ViewHolder rejects a null item view.
     */
    private View emptyView;
    /**
     * May be null; every click handler checks for that and then does nothing.
     */
    private OnItemListener onItemListener;

    public ScreenAdapter(List<ScreenDetailBean> list) {
        super(list);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The empty-view holder is not a ScreenViewHolder, so this check keeps binding away from
        // views it does not have.
        if (holder instanceof ScreenViewHolder) {
            ScreenViewHolder viewHolder = (ScreenViewHolder) holder;

            final ScreenDetailBean screenDetailBean = mDatas.get(position);
            viewHolder.tvSearchDate.setText(screenDetailBean.getSearch_date());
            // Income, height and weight texts come from StringUtil.strAppend with a unit suffix.
            // Industry, city, education, body and marriage each read getName() from a nested bean,
            // so none of those beans may be null.
            viewHolder.tvIncome.setText("年收入：" + StringUtil.strAppend(screenDetailBean.getIncome_start(), screenDetailBean.getIncome_end(), "w"));
            viewHolder.tvIndustry.setText("工作行业：" + screenDetailBean.getIndustry().getName());
            // Example: an age range of 25 to 30 gives a line starting 25～30岁, followed by the
            // city, education, body and marriage names joined by " | ".
            viewHolder.tvTag.setText(screenDetailBean.getAge_start() + "～" + screenDetailBean.getAge_end() + "岁 | "
                    + screenDetailBean.getCity().getName() + " | " + screenDetailBean.getEducation().getName() + " | "
                    + screenDetailBean.getBody().getName() + " | " + screenDetailBean.getMarriage().getName());
            viewHolder.tvHeight.setText(StringUtil.strAppend(screenDetailBean.getHeight_start(), screenDetailBean.getHeight_end(), "cm")
                    + " | " + StringUtil.strAppend(screenDetailBean.getWeight_start(), screenDetailBean.getWeight_end(), "kg"));

            // A new horizontal LayoutManager and LabelAdapter are set on each bind, so a recycled
            // row shows this bean's labels. When there are no labels, the list is hidden rather
            // than left showing the previous row's items.
            if (screenDetailBean.getOthers().size() > 0) {
                viewHolder.recyclerOther.setVisibility(View.VISIBLE);
                viewHolder.recyclerOther.setLayoutManager(new LinearLayoutManager(MyApplication.getContext(),
                        LinearLayoutManager.HORIZONTAL, false));
                viewHolder.recyclerOther.setAdapter(new LabelAdapter(screenDetailBean.getOthers()));
            } else {
                viewHolder.recyclerOther.setVisibility(View.GONE);
            }
            // An is_default value of exactly 1 marks the default entry, shown as white text on
            // circle19_e6e6e6 reading 默认筛选. Any other value shows color_333333 text on
            // circle19_slide_333333 reading 设为默认.
            viewHolder.btnDefault.setTextColor(MyApplication.getContext().getResources().getColor(screenDetailBean.getIs_default() == 1 ? R.color.white : R.color.color_333333));
            viewHolder.btnDefault.setBackgroundResource(screenDetailBean.getIs_default() == 1 ? R.drawable.circle19_e6e6e6 : R.drawable.circle19_slide_333333);
            viewHolder.btnDefault.setText(screenDetailBean.getIs_default() == 1 ? "默认筛选" : "设为默认");

            // Listeners are replaced on every bind and capture this bean, so a recycled row
            // reports the item it currently shows.
            viewHolder.btnEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onEditClick(screenDetailBean);
                    }
                }
            });
            viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onDeleteClick(screenDetailBean);
                    }
                }
            });
            viewHolder.btnDefault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click on the default button of the row that is already default is ignored.
                    if (onItemListener != null && screenDetailBean.getIs_default() != 1) {
                        onItemListener.onDefaultClick(screenDetailBean);
                    }
                }
            });
            viewHolder.btnApply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemListener != null) {
                        onItemListener.onApplyClick(screenDetailBean);
                    }
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // TYPE_EMPTY is inherited from BaseRecyclerAdapter. The anonymous holder only wraps
        // emptyView and has no bound fields.
        if (viewType == TYPE_EMPTY) {
            return new RecyclerView.ViewHolder(emptyView) {
            };
        }

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_screen, parent, false);
        return new ScreenViewHolder(view);
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    class ScreenViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_search_date)
        TextView tvSearchDate;
        @BindView(R.id.btn_edit)
        TextView btnEdit;
        @BindView(R.id.tv_income)
        TextView tvIncome;
        @BindView(R.id.tv_industry)
        TextView tvIndustry;
        @BindView(R.id.tv_tag)
        TextView tvTag;
        @BindView(R.id.tv_height)
        TextView tvHeight;
        @BindView(R.id.recycler_other)
        RecyclerView recyclerOther;
        @BindView(R.id.btn_delete)
        TextView btnDelete;
        @BindView(R.id.btn_default)
        TextView btnDefault;
        @BindView(R.id.btn_apply)
        TextView btnApply;

        public ScreenViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Callbacks for the four row buttons; each one receives the bean of the clicked row.
     * onDefaultClick is only called for rows whose is_default is not 1.
     */
    public interface OnItemListener {

        void onEditClick(ScreenDetailBean bean);

        void onDeleteClick(ScreenDetailBean bean);

        void onDefaultClick(ScreenDetailBean bean);

        void onApplyClick(ScreenDetailBean bean);
    }
}
