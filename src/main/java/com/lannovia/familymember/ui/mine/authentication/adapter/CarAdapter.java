/*
 * Maps each VehicleBean onto the shared certification row: the plate becomes the title, brand
 * model and vehicle type joined by a middle dot form the info line, and the bean's certification
 * status and remark drive the review tag and the reason text.
 */
package com.lannovia.familymember.ui.mine.authentication.adapter;

import com.lannovia.familymember.model.bean.mine.VehicleBean;

import java.util.List;

/**
 * 车辆认证列表
 */
public class CarAdapter extends CertificationAdapter<VehicleBean> {

    public CarAdapter(List<VehicleBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(VehicleBean data) {
        return data.getLicense_plate();
    }

    @Override
    protected String getInfo(VehicleBean data) {
        return data.getBrand_model() + "·" + data.getVehicle_type();
    }

    @Override
    protected int getStatus(VehicleBean data) {
        return data.getCertification_status();
    }

    @Override
    protected String getRemark(VehicleBean data) {
        return data.getRemark();
    }
}
