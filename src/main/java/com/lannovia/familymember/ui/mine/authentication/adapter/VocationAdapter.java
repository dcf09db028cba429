/*
 * Maps each VocationBean onto the certification row. The job title is the title, and the time it
 * was obtained and the certificate number, joined by a middle dot, form the info line; the bean's
 * status and remark drive the tag and the reason.
 */
package com.lannovia.familymember.ui.mine.authentication.adapter;

import com.lannovia.familymember.model.bean.mine.VocationBean;

import java.util.List;

/**
 * 职业认证列表
 */
public class VocationAdapter extends CertificationAdapter<VocationBean> {

    public VocationAdapter(List<VocationBean> list) {
        super(list);
    }

    @Override
    protected String getTitle(VocationBean data) {
        return data.getGet_job_title();
    }

    @Override
    protected String getInfo(VocationBean data) {
        return data.getGet_time() + "·" + data.getCertificate_number();
    }

    @Override
    protected int getStatus(VocationBean data) {
        return data.getCertification_status();
    }

    @Override
    protected String getRemark(VocationBean data) {
        return data.getRemark();
    }
}
