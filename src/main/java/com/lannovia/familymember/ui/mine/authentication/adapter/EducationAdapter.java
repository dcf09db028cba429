/*
 * Shows education records in the certification row. The institution is the title, and the info
 * text is built from the period, the study state and, when present, the degree and major on a
 * second line. Status is fixed at -1, so no review tag appears and the reason area stays visible
 * with an empty remark. setOnItemListener forwards both row clicks and delete clicks to one
 * callback.
 */
package com.lannovia.familymember.ui.mine.authentication.adapter;

import android.view.View;

import com.lannovia.familymember.model.bean.mine.EducationBean;
import com.lannovia.familymember.ui.mine.authentication.listener.OnDeleteListener;

import java.util.List;

/**
 * 教育认证列表
 */
public class EducationAdapter extends CertificationAdapter<EducationBean> {

    public EducationAdapter(List<EducationBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(EducationBean data) {
        return data.getInstitution_name();
    }

    @Override
    protected String getInfo(EducationBean data) {
        // Only the string "1" reads as 在读; any other value, null included, reads as 已毕业. For
        // example, period P with status "1" gives "P·在读".
        String info = data.getPeriod() + "·" + ("1".equals(data.getCurrent_status()) ? "在读" : "已毕业");
        if (data.getEducational_background() != null) {
            info += "\n" + data.getEducational_background().getName() + "·" + data.getProfession();
        }
        return info;
    }

    @Override
    protected int getStatus(EducationBean data) {
        return -1;
    }

    @Override
    protected String getRemark(EducationBean data) {
        return "";
    }

    /**
     * Replaces any delete listener set earlier. onItemListener must not be null, or the first
     * click throws a NullPointerException.
     */
    public void setOnItemListener(final OnItemListener onItemListener) {
        setOnItemClickListener(new OnItemClickListener<EducationBean>() {
            @Override
            public void onItemClick(View view, int position, EducationBean data) {
                onItemListener.onItemClick(data);
            }
        });
        setOnDeleteListener(new OnDeleteListener() {
            @Override
            public void onDeleteClick(int position) {
                onItemListener.onDeleteClick(position);
            }
        });
    }

    public interface OnItemListener {
        void onItemClick(EducationBean educationBean);

        void onDeleteClick(int position);
    }
}
