/*
 * Holds one row of the invite list as read-only data, filled by field name with no setters.
 */
package com.lannovia.familymember.model.bean.news;

/**
 * An appointment invitation in the invite list.
 */
public class AppointmentBean {
    private int id;
    /**
     * id belongs to the invitation and user_id to the person shown with avatar and nickname, so
     * the two ids are not interchangeable.
     */
    private int user_id;
    private int is_evaluate;
    private int status;
    private String avatar;
    private String nickname;
    private String content;
    /**
     * date_time is kept as a raw string and is never parsed here.
     */
    private String date_time;
    private String address;
    private int is_emergency_contact;

    public int getId() {
        return id;
    }

    public int getUser_id() {
        return user_id;
    }

    public int getIs_evaluate() {
        return is_evaluate;
    }

    public int getStatus() {
        return status;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getContent() {
        return content;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getAddress() {
        return address;
    }

    public int getIs_emergency_contact() {
        return is_emergency_contact;
    }
}
