/*
 * Holds one user's visibility settings as plain int flags, read and written only through the
 * paired getters and setters below. The flags form three groups: who may see the profile itself,
 * whether the education certificate is shown and to whom, and whether the resume is shown and to
 * whom. The certificate group has friend, classmate and verified audiences but no company one,
 * while the resume group has friend, company and verified but no classmate one, so the groups do
 * not line up field for field.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * Every setter stores its argument as given: nothing limits a flag to 0 or 1, and setting one flag
 * never changes another. A newly built instance has every field at the int default 0, so every
 * audience reads as not allowed until set.
 */
public class PrivacyDetail {
    // 详情id
    private int id;
    // 用户id
    private int user_id;
    // 是否所有人可见（1.是，0.否）
    private int is_user_all;
    // 是否好友可见（1.是，0.否）
    private int is_user_friend;
    // 是否同学可见（1.是，0.否）
    private int is_user_classmate;
    // 是否同公司员工可见（1.是，0.否）
    private int is_user_company;
    // 是否实名用户可见（1.是，0.否）
    private int is_user_verified;
    // 是否学历证书可见（1.是，0.否）
    private int is_education_certification;
    // 是否好友可见（1.是，0.否）
    private int is_education_certification_friend;
    // 是否同学可见（1.是，0.否）
    private int is_education_certification_classmate;
    // 是否实名用户可见（1.是，0.否）
    private int is_education_certification_verified;
    // 是否查看简历权限（1.是，0.否）
    private int is_resume;
    // 是否好友可见（1.是，0.否）
    private int is_resume_friend;
    // 是否同公司员工可见（1.是，0.否）
    private int is_resume_company;
    // 是否实名用户可见（1.是，0.否）
    private int is_resume_verified;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * user_id is kept apart from id; the class never ties the two together or checks either one.
     */
    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getIs_user_all() {
        return is_user_all;
    }

    public void setIs_user_all(int is_user_all) {
        this.is_user_all = is_user_all;
    }

    public int getIs_user_friend() {
        return is_user_friend;
    }

    public void setIs_user_friend(int is_user_friend) {
        this.is_user_friend = is_user_friend;
    }

    public int getIs_user_classmate() {
        return is_user_classmate;
    }

    public void setIs_user_classmate(int is_user_classmate) {
        this.is_user_classmate = is_user_classmate;
    }

    public int getIs_user_company() {
        return is_user_company;
    }

    public void setIs_user_company(int is_user_company) {
        this.is_user_company = is_user_company;
    }

    public int getIs_user_verified() {
        return is_user_verified;
    }

    public void setIs_user_verified(int is_user_verified) {
        this.is_user_verified = is_user_verified;
    }

    /**
     * This master switch and the three is_education_certification_* audience flags are separate
     * fields, and this getter returns the stored value without looking at the audience flags or
     * gating them.
     */
    public int getIs_education_certification() {
        return is_education_certification;
    }

    public void setIs_education_certification(int is_education_certification) {
        this.is_education_certification = is_education_certification;
    }

    public int getIs_education_certification_friend() {
        return is_education_certification_friend;
    }

    public void setIs_education_certification_friend(int is_education_certification_friend) {
        this.is_education_certification_friend = is_education_certification_friend;
    }

    public int getIs_education_certification_classmate() {
        return is_education_certification_classmate;
    }

    public void setIs_education_certification_classmate(int is_education_certification_classmate) {
        this.is_education_certification_classmate = is_education_certification_classmate;
    }

    public int getIs_education_certification_verified() {
        return is_education_certification_verified;
    }

    public void setIs_education_certification_verified(int is_education_certification_verified) {
        this.is_education_certification_verified = is_education_certification_verified;
    }

    /**
     * Resume master switch; like the certificate one, it is returned as stored and does not gate
     * is_resume_friend, is_resume_company or is_resume_verified here.
     */
    public int getIs_resume() {
        return is_resume;
    }

    public void setIs_resume(int is_resume) {
        this.is_resume = is_resume;
    }

    public int getIs_resume_friend() {
        return is_resume_friend;
    }

    public void setIs_resume_friend(int is_resume_friend) {
        this.is_resume_friend = is_resume_friend;
    }

    public int getIs_resume_company() {
        return is_resume_company;
    }

    public void setIs_resume_company(int is_resume_company) {
        this.is_resume_company = is_resume_company;
    }

    public int getIs_resume_verified() {
        return is_resume_verified;
    }

    public void setIs_resume_verified(int is_resume_verified) {
        this.is_resume_verified = is_resume_verified;
    }
}
