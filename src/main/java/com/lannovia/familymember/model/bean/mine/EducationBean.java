/*
 * Holds one education entry: school, period, major, class, level, diploma picture, status, a
 * background NameBean and a list of honors. Every field is read-only, and the lists and nested
 * objects are returned as stored.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.NameBean;
import java.util.List;

/**
 * An education certification.
 */
public class EducationBean {
    private int id;
    private String institution_name;
    private String period;
    private String profession;
    private String class_name;
    /**
     * education is a plain String while educational_background is a NameBean, so both forms of the
     * level are carried side by side.
     */
    private String education;
    private String diploma_picture;
    private String current_status;
    private NameBean educational_background;
    /**
     * honor is null when never set; check it before iterating.
     */
    private List<HonorBean> honor;

    public int getId() {
        return id;
    }

    public String getInstitution_name() {
        return institution_name;
    }

    public String getPeriod() {
        return period;
    }

    public String getProfession() {
        return profession;
    }

    public String getClass_name() {
        return class_name;
    }

    public String getEducation() {
        return education;
    }

    public String getDiploma_picture() {
        return diploma_picture;
    }

    public String getCurrent_status() {
        return current_status;
    }

    public NameBean getEducational_background() {
        return educational_background;
    }

    public List<HonorBean> getHonor() {
        return honor;
    }
}
