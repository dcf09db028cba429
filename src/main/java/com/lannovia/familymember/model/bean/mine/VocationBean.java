/*
 * Carries one professional qualification record together with its review status and the reason a
 * review failed.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * Unlike VehicleBean it does not implement Serializable, so it cannot go through Java
 * serialization as is. id has a setter, but certification_status and remark are read-only from
 * outside.
 */
public class VocationBean {
    private int id;
    // 获得职业资格名称
    private String get_job_title;
    // 获得时间
    private String get_time;
    // 证书上传地址
    private String vocational_certificate_picture;
    // 职业证书编号
    private String certificate_number;
    // 职业介绍
    private String introduction;
    // 认证状态
    private int certification_status;
    // 审核失败理由
    private String remark;

    /**
     * Defaults to 0, and remark to null, when the record was never filled; both getters return the
     * stored value unchanged.
     */
    public int getCertification_status() {
        return certification_status;
    }

    public String getRemark() {
        return remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGet_job_title() {
        return get_job_title;
    }

    public void setGet_job_title(String get_job_title) {
        this.get_job_title = get_job_title;
    }

    public String getGet_time() {
        return get_time;
    }

    public void setGet_time(String get_time) {
        this.get_time = get_time;
    }

    /**
     * Holds the certificate picture location as a plain string; nothing here validates it.
     */
    public String getVocational_certificate_picture() {
        return vocational_certificate_picture;
    }

    public void setVocational_certificate_picture(String vocational_certificate_picture) {
        this.vocational_certificate_picture = vocational_certificate_picture;
    }

    public String getCertificate_number() {
        return certificate_number;
    }

    public void setCertificate_number(String certificate_number) {
        this.certificate_number = certificate_number;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }
}
