/*
 * Describes a position entry: title, status, industry, industry_next, province, city, expected
 * salary and a remark. Industry, industry_next, province and city are NameBean objects, while the
 * salary and remark are strings.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.NameBean;

public class PositionDetailBean {

    private String position;
    private int status;
    private NameBean industry;
    private NameBean province;
    private NameBean city;
    /**
     * This is the only field without a setter, so it stays null unless the field is written
     * directly.
     */
    private NameBean industry_next;
    /**
     * The salary is a String, so ranges or free text pass through without any numeric checks.
     */
    private String expect_salary;
    private String remark;

    public NameBean getIndustry_next() {
        return industry_next;
    }


    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public NameBean getIndustry() {
        return industry;
    }

    public void setIndustry(NameBean industry) {
        this.industry = industry;
    }

    public NameBean getProvince() {
        return province;
    }

    public void setProvince(NameBean province) {
        this.province = province;
    }

    public NameBean getCity() {
        return city;
    }

    public void setCity(NameBean city) {
        this.city = city;
    }

    public String getExpect_salary() {
        return expect_salary;
    }

    public void setExpect_salary(String expect_salary) {
        this.expect_salary = expect_salary;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
