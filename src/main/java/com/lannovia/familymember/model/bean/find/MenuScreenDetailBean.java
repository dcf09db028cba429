/*
 * Data holder for the filter menu's choices: start/end int pairs for age, income, height and
 * weight, a single industry entry, and lists of NameBean options for city, education, body type,
 * marriage status and other traits. It only stores and returns values; nothing checks the ranges
 * or fills empty lists.
 */
package com.lannovia.familymember.model.bean.find;

import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class MenuScreenDetailBean {


    /**
     * id : 1
     * age_start : 18
     * age_end : 10
     * income_start : 2000
     * income_end = 20000,
     * height_start = 60,
     * height_end = 170,
     * weight_start = 80,
     * weight_end = 120,
     * city : [{"id":1,"name":"北京市"}]
     * education : [{"id":1,"name":"初中/小学"}]
     * industry : {"id":1,"name":"互联网/电子商务"}
     * body : [{"id":1,"name":"苗条"}]
     * marriage : [{"id":1,"name":"未婚"}]
     * other : [{"id":1,"name":"无烟"}]
     */

    private int id;
    /**
     * Start and end are independent ints; nothing keeps start at or below end, so a pair like 18
     * and 10 is stored as is.
     */
    private int age_start;
    private int age_end;
    /**
     * Income uses the same unchecked start/end pairing, and any range end never set reads as 0.
     */
    private int income_start;
    private int income_end;
    private int height_start;
    private int height_end;
    private int weight_start;
    private int weight_end;
    /**
     * Unlike the other categories, industry is one NameBean rather than a list.
     */
    private NameBean industry;
    /**
     * Lists stay null when never set; getters return the stored reference, so changes made by a
     * caller show up here.
     */
    private List<NameBean> city;
    private List<NameBean> education;
    private List<NameBean> body;
    private List<NameBean> marriage;
    private List<NameBean> other;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAge_start() {
        return age_start;
    }

    public void setAge_start(int age_start) {
        this.age_start = age_start;
    }

    public int getAge_end() {
        return age_end;
    }

    public void setAge_end(int age_end) {
        this.age_end = age_end;
    }

    public int getIncome_start() {
        return income_start;
    }

    public void setIncome_start(int income_start) {
        this.income_start = income_start;
    }

    public int getIncome_end() {
        return income_end;
    }

    public void setIncome_end(int income_end) {
        this.income_end = income_end;
    }

    public int getHeight_start() {
        return height_start;
    }

    public void setHeight_start(int height_start) {
        this.height_start = height_start;
    }

    public int getHeight_end() {
        return height_end;
    }

    public void setHeight_end(int height_end) {
        this.height_end = height_end;
    }

    public int getWeight_start() {
        return weight_start;
    }

    public void setWeight_start(int weight_start) {
        this.weight_start = weight_start;
    }

    public int getWeight_end() {
        return weight_end;
    }

    public void setWeight_end(int weight_end) {
        this.weight_end = weight_end;
    }

    public List<NameBean> getCity() {
        return city;
    }

    public void setCity(List<NameBean> city) {
        this.city = city;
    }

    public List<NameBean> getEducation() {
        return education;
    }

    public void setEducation(List<NameBean> education) {
        this.education = education;
    }

    public NameBean getIndustry() {
        return industry;
    }

    public void setIndustry(NameBean industry) {
        this.industry = industry;
    }

    /**
     * body, marriage and other follow the same null-until-set list rule as city.
     */
    public List<NameBean> getBody() {
        return body;
    }

    public void setBody(List<NameBean> body) {
        this.body = body;
    }

    public List<NameBean> getMarriage() {
        return marriage;
    }

    public void setMarriage(List<NameBean> marriage) {
        this.marriage = marriage;
    }

    public List<NameBean> getOther() {
        return other;
    }

    public void setOther(List<NameBean> other) {
        this.other = other;
    }

}
