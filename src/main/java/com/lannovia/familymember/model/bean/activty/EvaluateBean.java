/*
 * Holds one evaluation: id, author avatar and nickname, text, creation time and star grade.
 */
package com.lannovia.familymember.model.bean.activty;

/**
 * One user evaluation of an activity.
 */
public class EvaluateBean {
    private int id;
    private String avatar;
    private String nickname;
    private String content;
    /**
     * created_at stays as the raw string; no date parsing happens here.
     */
    private String created_at;
    private int star_grade;

    public int getId() {
        return id;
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

    public String getCreated_at() {
        return created_at;
    }

    public int getStar_grade() {
        return star_grade;
    }
}
