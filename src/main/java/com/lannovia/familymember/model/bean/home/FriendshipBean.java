/*
 * Holds one user card: profile text fields, album and tag lists, several int flags, group and
 * integrity figures, and a nested ShareBean. Only is_follow and is_like have setters, so a list
 * can update a card in place after a follow or like without reloading it.
 */
package com.lannovia.familymember.model.bean.home;

import com.lannovia.familymember.model.bean.other.ShareBean;
import java.util.List;

/**
 * A user card in the recommend, find, courtship, search and family-member lists.
 */
public class FriendshipBean {
    private int id;
    private String nickname;
    private String self_introduction;
    private String city;
    private String after;
    private String constellation;
    private String industry;
    private String house_number;
    /**
     * album and tag are returned as stored, so they are null when never set and callers must check
     * before iterating.
     */
    private List<String> album;
    private List<String> tag;
    private int is_user_authentication;
    private int is_follow;
    private int is_like;
    private int status;
    private int group_id;
    private int integrity_total;
    /**
     * share is a nested object returned as is; it is null when never set.
     */
    private ShareBean share;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSelf_introduction() {
        return self_introduction;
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

    public String getHouse_number() {
        return house_number;
    }

    public List<String> getAlbum() {
        return album;
    }

    public List<String> getTag() {
        return tag;
    }

    public int getIs_user_authentication() {
        return is_user_authentication;
    }

    public int getIs_follow() {
        return is_follow;
    }

    /**
     * Changes only this local copy; nothing here reports the change anywhere else.
     */
    public void setIs_follow(int is_follow) {
        this.is_follow = is_follow;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getStatus() {
        return status;
    }

    public int getGroup_id() {
        return group_id;
    }

    public int getIntegrity_total() {
        return integrity_total;
    }

    public ShareBean getShare() {
        return share;
    }
}
