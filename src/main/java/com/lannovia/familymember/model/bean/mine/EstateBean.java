/*
 * Describes one estate record. Its certification status and remark are read-only, while id, city,
 * area and picture all have setters.
 */
package com.lannovia.familymember.model.bean.mine;

public class EstateBean {

    private int certification_status;
    private String remark;
    private int id;
    private String estate_city;
    /**
     * The area is an int, so a fractional value cannot be stored; it reads 0 until set.
     */
    private int estate_area;
    private String estate_picture;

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

    public String getEstate_city() {
        return estate_city;
    }

    public void setEstate_city(String estate_city) {
        this.estate_city = estate_city;
    }

    public int getEstate_area() {
        return estate_area;
    }

    public void setEstate_area(int estate_area) {
        this.estate_area = estate_area;
    }

    public String getEstate_picture() {
        return estate_picture;
    }

    public void setEstate_picture(String estate_picture) {
        this.estate_picture = estate_picture;
    }

}
