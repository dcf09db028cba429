/*
 * Data holder for one saved search condition: start/end pairs for numeric ranges, one NameBean
 * choice each for city, industry, education, body and marriage, a search date, a remark and a list
 * of other traits. MenuScreenDetailBean lists the choices, while this class keeps one chosen entry
 * per category, and only others is a list. It stores and returns values without checks.
 */
package com.lannovia.familymember.model.bean.find;

import com.lannovia.familymember.model.bean.other.NameBean;

import java.util.List;

public class ScreenDetailBean {


    /**
     * id : 1
     * is_default : 1
     * age_start : 18
     * age_end : 30
     * income_start : 1000
     * income_end = 2000,
     * height_start : 160,
     * height_end : 160,
     * weight_start : 100,
     * weight_end : 100,
     * city : {"id":1,"name":"北京市"}
     * industry : {"id":1,"name":"互联网/电子商务"}
     * education : {"id":1,"name":"初中/小学"}
     * body : {"id":1,"name":"苗条"}
     * marriage : {"id":1,"name":"未婚"}
     * search_date : 搜索日期
     * remark : 条件描述
     * others : [{"id":1,"name":"无烟,有房"}]
     */

    private int id;
    /**
     * is_default is a plain int flag; nothing here limits or interprets its values.
     */
    private int is_default;
    /**
     * Start and end are stored separately and never compared, so equal bounds such as 160 and 160,
     * or reversed bounds, are kept as given.
     */
    private int age_start;
    private int age_end;
    private int income_start;
    private int income_end;
    private int height_start;
    private int height_end;
    private int weight_start;
    private int weight_end;
    /**
     * Each category entry is null until set or parsed, so callers must check it before reading its
     * id or name.
     */
    private NameBean city;
    private NameBean industry;
    private NameBean education;
    private NameBean body;
    private NameBean marriage;
    /**
     * Date and remark are kept as text; nothing here parses them or builds them from the other
     * fields.
     */
    private String search_date;
    private String remark;
    /**
     * Null until set; the getter returns the stored list itself, so changes made by a caller show
     * up here.
     */
    private List<NameBean> others;

    /**
     * id is 0 until set.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIs_default() {
        return is_default;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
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

    public NameBean getCity() {
        return city;
    }

    public void setCity(NameBean city) {
        this.city = city;
    }

    public NameBean getIndustry() {
        return industry;
    }

    public void setIndustry(NameBean industry) {
        this.industry = industry;
    }

    public NameBean getEducation() {
        return education;
    }

    public void setEducation(NameBean education) {
        this.education = education;
    }

    public NameBean getBody() {
        return body;
    }

    public void setBody(NameBean body) {
        this.body = body;
    }

    public NameBean getMarriage() {
        return marriage;
    }

    public void setMarriage(NameBean marriage) {
        this.marriage = marriage;
    }

    public String getSearch_date() {
        return search_date;
    }

    public void setSearch_date(String search_date) {
        this.search_date = search_date;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<NameBean> getOthers() {
        return others;
    }

    /**
     * Replaces the whole list reference; the previous list is left unchanged.
     */
    public void setOthers(List<NameBean> others) {
        this.others = others;
    }
}
