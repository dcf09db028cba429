/*
 * Carries one vehicle certification record: registration details, the two certification photos and
 * the review outcome. Registration and certification dates stay as strings and are never parsed
 * here. It implements Serializable, so an instance can travel as one object through Java
 * serialization.
 */
package com.lannovia.familymember.model.bean.mine;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field changes it and makes older serialized instances unreadable.
 */
public class VehicleBean implements Serializable {
    /**
     * id, certification_status and remark have getters but no setters, so code outside the class
     * can read them but not assign them.
     */
    private int id;
    // 车牌
    private String license_plate;
    // 车辆类型
    private String vehicle_type;
    // 车辆所有人
    private String holder;
    // 车辆登记住址
    private String address;
    // 车辆使用性质
    private String use_nature;
    // 车辆品牌型号
    private String brand_model;
    // 车辆识别代号
    private String vehicle_identification_code;
    // 登记日期
    private String registration_date;
    // 认证日期
    private String certification_date;
    // 认证状态
    private int certification_status;
    // 审核失败理由
    private String remark;
    // 认证车辆正面照片
    private String front_photo;
    // 认证车辆反面照片
    private String reverse_photo;

    /**
     * Returned as a raw int with no named states defined in this class; it is 0 when never filled.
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

    public String getLicense_plate() {
        return license_plate;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getHolder() {
        return holder;
    }

    public void setHolder(String holder) {
        this.holder = holder;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getUse_nature() {
        return use_nature;
    }

    public void setUse_nature(String use_nature) {
        this.use_nature = use_nature;
    }

    public String getBrand_model() {
        return brand_model;
    }

    public void setBrand_model(String brand_model) {
        this.brand_model = brand_model;
    }

    public String getVehicle_identification_code() {
        return vehicle_identification_code;
    }

    public void setVehicle_identification_code(String vehicle_identification_code) {
        this.vehicle_identification_code = vehicle_identification_code;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }

    public String getCertification_date() {
        return certification_date;
    }

    public void setCertification_date(String certification_date) {
        this.certification_date = certification_date;
    }

    /**
     * front_photo and reverse_photo are stored as strings only; nothing here loads or checks the
     * image they refer to.
     */
    public String getFront_photo() {
        return front_photo;
    }

    public void setFront_photo(String front_photo) {
        this.front_photo = front_photo;
    }

    public String getReverse_photo() {
        return reverse_photo;
    }

    public void setReverse_photo(String reverse_photo) {
        this.reverse_photo = reverse_photo;
    }
}
