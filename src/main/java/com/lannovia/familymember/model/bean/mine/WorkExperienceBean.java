/*
 * Holds one work experience entry as read-only data, filled by field name with no setters. Its
 * certification_status says how the entry's certification stands.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * A work experience (resume certification).
 */
public class WorkExperienceBean {
    private int id;
    private String company_name;
    private String industry;
    private String industry_next;
    /**
     * start_date and end_date are unparsed strings, so any date check, ordering or formatting is
     * left to the code that shows them.
     */
    private String start_date;
    private String end_date;
    private String department;
    private String position;
    private String work_content;
    private String work_prove_picture;
    private String remark;
    /**
     * An absent status reads as 0, the int default, so it cannot be told apart from a status of 0.
     */
    private int certification_status;

    public int getId() {
        return id;
    }

    public String getCompany_name() {
        return company_name;
    }

    public String getIndustry() {
        return industry;
    }

    public String getIndustry_next() {
        return industry_next;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getDepartment() {
        return department;
    }

    public String getPosition() {
        return position;
    }

    public String getWork_content() {
        return work_content;
    }

    public String getWork_prove_picture() {
        return work_prove_picture;
    }

    public String getRemark() {
        return remark;
    }

    public int getCertification_status() {
        return certification_status;
    }
}
