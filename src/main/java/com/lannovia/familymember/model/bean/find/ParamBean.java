/*
 * Carries one set of filter parameters: ids for single choices, start/end pairs for ranges and a
 * free-text other field. Because it is Serializable, an instance can be put whole into an Intent
 * extra or a Bundle. The full constructor fills every field except id; the no-arg constructor
 * leaves all ints at 0 and other null, and the setters can fill either.
 */
package com.lannovia.familymember.model.bean.find;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so serialization uses a JVM-computed one. Adding, removing or
 * retyping fields changes that id, and objects written before the change no longer read back.
 */
public class ParamBean implements Serializable {

    /**
     * id : 1
     * is_filter : 2
     * age_start : 10
     * age_end : 30
     * city_id : 1
     * education_id : 1
     * income_start : 0
     * income_end : 5000
     * industry_id : 1
     * height_start : 50
     * height_end : 100
     * weight_start : 80
     * weight_end : 100
     * body_type_id : 1
     * marriage_id : 1
     * other : 无烟,有房
     */

    private int id;
    /**
     * is_filter is a plain int flag; nothing here limits its values.
     */
    private int is_filter;
    private int age_start;
    private int age_end;
    private int city_id;
    private int education_id;
    private int income_start;
    private int income_end;
    private int industry_id;
    private int height_start;
    private int height_end;
    private int weight_start;
    private int weight_end;
    private int body_type_id;
    private int marriage_id;
    /**
     * A single String, unlike the others list in ScreenDetailBean, so several traits travel as one
     * joined text.
     */
    private String other;

    /**
     * Arguments are positional and mostly int, so swapping two still compiles; passing 30 before
     * 18 gives age_start 30 and age_end 18. id is not set here and stays 0.
     */
    public ParamBean(int is_filter, int age_start, int age_end, int city_id, int education_id, int income_start, int income_end,
                     int industry_id, int height_start, int height_end, int weight_start, int weight_end, int body_type_id,
                     int marriage_id, String other) {
        this.is_filter = is_filter;
        this.age_start = age_start;
        this.age_end = age_end;
        this.city_id = city_id;
        this.education_id = education_id;
        this.income_start = income_start;
        this.income_end = income_end;
        this.industry_id = industry_id;
        this.height_start = height_start;
        this.height_end = height_end;
        this.weight_start = weight_start;
        this.weight_end = weight_end;
        this.body_type_id = body_type_id;
        this.marriage_id = marriage_id;
        this.other = other;
    }

    /**
     * Used when fields are filled one by one through setters; every field starts at its default.
     */
    public ParamBean() {
    }

    public int getId() {
        return id;
    }

    /**
     * id can be set only here, since neither constructor takes it.
     */
    public void setId(int id) {
        this.id = id;
    }

    public int getIs_filter() {
        return is_filter;
    }

    public void setIs_filter(int is_filter) {
        this.is_filter = is_filter;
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

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getEducation_id() {
        return education_id;
    }

    public void setEducation_id(int education_id) {
        this.education_id = education_id;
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

    public int getIndustry_id() {
        return industry_id;
    }

    public void setIndustry_id(int industry_id) {
        this.industry_id = industry_id;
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

    public int getBody_type_id() {
        return body_type_id;
    }

    public void setBody_type_id(int body_type_id) {
        this.body_type_id = body_type_id;
    }

    public int getMarriage_id() {
        return marriage_id;
    }

    public void setMarriage_id(int marriage_id) {
        this.marriage_id = marriage_id;
    }

    public String getOther() {
        return other;
    }

    public void setOther(String other) {
        this.other = other;
    }
}
