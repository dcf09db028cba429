/*
 * Holds a user's profile data: identity, certification flags, an integrity total, relationship
 * flags, like counts, share data and remaining video minutes. Identity and certification fields
 * have getters and setters. The relationship, like, share, group_id and video_minute fields have
 * getters only. Fields are declared in several places between the methods, but Java treats them
 * the same wherever they appear.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.ShareBean;

public class PersonalDataBean {


    /**
     * is_follow : 是否关注
     * is_logout : 是否注销账号了
     * is_shield_user : 是否屏蔽用户
     * dating_invitation_status : 是否邀约约会
     * is_emergency_contact : 是否是紧急联系人
     * group_id : 分享用
     * video_minute : 视频还剩的分钟数
     * family_member_status : 家成员状态 1 已发送申请 2 已处理
     */

    private int id;
    /**
     * gender is a String, not an int flag like the certification fields.
     */
    private String nickname;
    private String gender;
    private int age;
    private String avatar;
    private int is_user_authentication;
    /**
     * user_number is a String, so any leading zeros are preserved.
     */
    private String user_number;
    private String self_introduction;
    private int is_user_vocational_certification;
    /**
     * Stored as given; nothing here computes it from other fields.
     */
    private int integrity_total;
    private int is_user_education_certification;
    private int is_user_estate_certification;
    private int is_user_resume_certification;
    private int is_user_vehicle_certification;
    /**
     * city_name is a plain string here, unlike PositionDetailBean, which holds its city as a
     * NameBean.
     */
    private String city_name;

    /**
     * These five fields have no setters, so each keeps the int default 0 unless the field is
     * written directly.
     */
    private int is_logout;
    private int is_shield_user;
    private int dating_invitation_status;
    private int is_emergency_contact;
    private int family_member_status;

    public int getIs_logout() {
        return is_logout;
    }

    public int getIs_shield_user() {
        return is_shield_user;
    }

    public int getDating_invitation_status() {
        return dating_invitation_status;
    }

    public int getIs_emergency_contact() {
        return is_emergency_contact;
    }

    /**
     * group_id is declared below its getter; field position does not matter in Java, so it may sit
     * beside the other fields.
     */
    public int getGroup_id() {
        return group_id;
    }

    private int group_id;

    /**
     * share is a ShareBean reference and reads null when never assigned, so callers must check it
     * before use.
     */
    public ShareBean getShare() {
        return share;
    }

    private ShareBean share;

    /**
     * Read-only like-state fields: is_like and is_follow are int flags and like_total is a count,
     * all 0 by default.
     */
    private int is_like;
    private int like_total;
    private int is_follow;

    public int getIs_like() {
        return is_like;
    }

    public int getLike_total() {
        return like_total;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Held as whole minutes in an int, so fractions of a minute cannot be represented here.
     */
    public int getVideo_minute() {
        return video_minute;
    }

    private int video_minute;


    /**
     * Read-only; the documented values 1 and 2 are not enforced, and an unset field reads 0.
     */
    public int getFamily_member_status() {
        return family_member_status;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_user_authentication() {
        return is_user_authentication;
    }

    public void setIs_user_authentication(int is_user_authentication) {
        this.is_user_authentication = is_user_authentication;
    }

    public String getUser_number() {
        return user_number;
    }

    public void setUser_number(String user_number) {
        this.user_number = user_number;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public void setSelf_introduction(String self_introduction) {
        this.self_introduction = self_introduction;
    }

    public int getIs_user_vocational_certification() {
        return is_user_vocational_certification;
    }

    public void setIs_user_vocational_certification(int is_user_vocational_certification) {
        this.is_user_vocational_certification = is_user_vocational_certification;
    }

    public int getIntegrity_total() {
        return integrity_total;
    }

    public void setIntegrity_total(int integrity_total) {
        this.integrity_total = integrity_total;
    }

    public int getIs_user_education_certification() {
        return is_user_education_certification;
    }

    public void setIs_user_education_certification(int is_user_education_certification) {
        this.is_user_education_certification = is_user_education_certification;
    }

    public int getIs_user_estate_certification() {
        return is_user_estate_certification;
    }

    public void setIs_user_estate_certification(int is_user_estate_certification) {
        this.is_user_estate_certification = is_user_estate_certification;
    }

    public int getIs_user_resume_certification() {
        return is_user_resume_certification;
    }

    public void setIs_user_resume_certification(int is_user_resume_certification) {
        this.is_user_resume_certification = is_user_resume_certification;
    }

    public int getIs_user_vehicle_certification() {
        return is_user_vehicle_certification;
    }

    public void setIs_user_vehicle_certification(int is_user_vehicle_certification) {
        this.is_user_vehicle_certification = is_user_vehicle_certification;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }
}
