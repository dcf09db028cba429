/*
 * Reports certification state as read-only values. Five certification kinds each have a count and
 * an is_user flag, and there is also an overall authentication flag and the recommend-position
 * flag. Every field has only a getter, so each value stays 0 unless the field is written directly.
 */
package com.lannovia.familymember.model.bean.mine;

public class AuthStatusBean {

    /**
     * The counts are stored independently of the matching is_user flags, and nothing here keeps
     * the two consistent.
     */
    private int education_certification_count;
    private int estate_certification_count;
    private int resume_certification_count;
    private int vehicle_certification_count;
    private int vocational_certification_count;
    /**
     * Unlike the five kinds below, this flag has no companion count field.
     */
    private int is_user_authentication;
    private int is_user_education_certification;
    private int is_user_estate_certification;
    private int is_user_resume_certification;
    private int is_user_vehicle_certification;
    private int is_user_vocational_certification;

    /**
     * 是否成为推荐位用户 0-不是  1-是
     */
    private int is_recommend_position;

    public int getEducation_certification_count() {
        return education_certification_count;
    }


    public int getEstate_certification_count() {
        return estate_certification_count;
    }


    public int getResume_certification_count() {
        return resume_certification_count;
    }


    public int getVehicle_certification_count() {
        return vehicle_certification_count;
    }


    public int getVocational_certification_count() {
        return vocational_certification_count;
    }


    public int getIs_user_authentication() {
        return is_user_authentication;
    }


    public int getIs_user_education_certification() {
        return is_user_education_certification;
    }


    public int getIs_user_estate_certification() {
        return is_user_estate_certification;
    }


    public int getIs_user_resume_certification() {
        return is_user_resume_certification;
    }


    public int getIs_user_vehicle_certification() {
        return is_user_vehicle_certification;
    }


    public int getIs_user_vocational_certification() {
        return is_user_vocational_certification;
    }


    public int getIs_recommend_position() {
        return is_recommend_position;
    }
}
