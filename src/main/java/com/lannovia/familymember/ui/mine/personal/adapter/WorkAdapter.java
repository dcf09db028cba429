/*
 * Lists work-experience entries as company, period, industry path and work content, with an
 * optional certification badge. When setVisibilityTag is on, the certification status picks the
 * badge image. For status 2 it also shows the remark and wires the delete button to the
 * OnDeleteListener with the row position. setVisibilityTag does not rebind, so it takes effect
 * only when rows next bind.
 */
package com.lannovia.familymember.ui.mine.personal.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseRecyclerAdapter;
import com.lannovia.familymember.model.bean.mine.WorkExperienceBean;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;
import com.lannovia.familymember.utils.StringUtil;

import java.util.List;

public class WorkAdapter extends BaseRecyclerAdapter<WorkExperienceBean> {

    /**
     * Off by default; bind then skips the badge and reason views entirely.
     */
    private boolean isVisibilityTag;
    private OnDeleteListener onDeleteListener;

    public WorkAdapter(List<WorkExperienceBean> mData) {
        super(mData);
    }

    @Override
    protected void onBindMyViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WorkViewHolder viewHolder = (WorkViewHolder) holder;
        WorkExperienceBean workExperienceBean = mDatas.get(position);

        viewHolder.tvCompany.setText(workExperienceBean.getCompany_name());
        // The period reads start~end, and the industry line reads
        // industry-industry_next·department·position, joined exactly as the getters return them.
        viewHolder.tvTime.setText(workExperienceBean.getStart_date() + "~" + workExperienceBean.getEnd_date());
        viewHolder.tvIndustry.setText(workExperienceBean.getIndustry() + "-" + workExperienceBean.getIndustry_next()
                + "·" + workExperienceBean.getDepartment() + "·" + workExperienceBean.getPosition());
        // The fixed label is prefixed to the content and also passed to StringUtil.getNewString
        // along with a color resource.
        viewHolder.tvContent.setText(StringUtil.getNewString("工作内容：" + workExperienceBean.getWork_content(), "工作内容：", R.color.color_333333));

        if (isVisibilityTag){
            viewHolder.ivTag.setVisibility(View.VISIBLE);
            // The reason row shows only for status 2, so a row rebound from status 2 to 0 or 1
            // hides it again.
            viewHolder.linearReason.setVisibility(workExperienceBean.getCertification_status() == 2 ? View.VISIBLE : View.GONE);
            // Status 0, 1 and 2 select the review, pass and not-pass icons; any other value leaves
            // the icon as it was.
            switch (workExperienceBean.getCertification_status()){
                case 0:
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_review);
                    break;
                case 1:
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_pass);
                    break;
                case 2:
                    viewHolder.ivTag.setImageResource(R.mipmap.icon_not_pass);
                    viewHolder.tvReason.setText(workExperienceBean.getRemark());
                    viewHolder.btnDelete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onDeleteListener != null){
                                // Reports the position captured when this row was bound, not a
                                // position looked up at click time.
                                onDeleteListener.onDeleteClick(position);
                            }
                        }
                    });
                    break;
            }
        }
    }

    public void setVisibilityTag(boolean visibilityTag) {
        isVisibilityTag = visibilityTag;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_work, viewGroup, false);
        return new WorkViewHolder(view);
    }

    class WorkViewHolder extends  RecyclerView.ViewHolder {
        @BindView(R.id.tv_company)
        TextView tvCompany;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_industry)
        TextView tvIndustry;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.iv_tag)
        ImageView ivTag;
        @BindView(R.id.tv_reason)
        TextView tvReason;
        @BindView(R.id.linear_reason)
        LinearLayout linearReason;
        @BindView(R.id.btn_delete)
        TextView btnDelete;

        public WorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setOnDeleteListener(OnDeleteListener onDeleteListener) {
        this.onDeleteListener = onDeleteListener;
    }
}
