/*
 * Holds one fan or followed user: profile strings, three int flags and a group id. group_id is the
 * only field with a setter, so moving a user between groups can update the row in place.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * A fan or followed user.
 */
public class FansBean {
    private int id;
    private String avatar;
    private String nickname;
    private String city;
    private String after;
    private String constellation;
    private String industry;
    private String self_introduction;
    private String gender;
    private int is_user_authentication;
    /**
     * is_mutual_follow and is_shield are int flags whose values are not interpreted here.
     */
    private int is_mutual_follow;
    private int is_shield;
    private int group_id;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCity() {
        return city;
    }

    public String getAfter() {
        return after;
    }

    public String getConstellation() {
        return constellation;
    }

    public String getIndustry() {
        return industry;
    }

    public String getSelf_introduction() {
        return self_introduction;
    }

    public String getGender() {
        return gender;
    }

    public int getIs_user_authentication() {
        return is_user_authentication;
    }

    public int getIs_mutual_follow() {
        return is_mutual_follow;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public int getGroup_id() {
        return group_id;
    }

    /**
     * Changes only this local copy; nothing here reports the change anywhere else.
     */
    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }
}
