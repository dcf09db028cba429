/*
 * Maps each EstateBean onto the certification row, with the city as the title and the area
 * followed by the square-metre sign as the info, so an area of 89 shows "89㎡". Status and remark
 * come straight from the bean.
 */
package com.lannovia.familymember.ui.mine.authentication.adapter;

import com.lannovia.familymember.model.bean.mine.EstateBean;

import java.util.List;

/**
 * 房产认证列表
 */
public class EstateAdapter extends CertificationAdapter<EstateBean> {

    public EstateAdapter(List<EstateBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(EstateBean data) {
        return data.getEstate_city();
    }

    @Override
    protected String getInfo(EstateBean data) {
        return data.getEstate_area() + "㎡";
    }

    @Override
    protected int getStatus(EstateBean data) {
        return data.getCertification_status();
    }

    @Override
    protected String getRemark(EstateBean data) {
        return data.getRemark();
    }
}
