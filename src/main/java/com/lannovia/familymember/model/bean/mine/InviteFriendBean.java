/*
 * Holds the invite card: user id, avatar, gender, nickname, city, after and constellation, plus a
 * nested ShareBean named registration. All are read-only.
 */
package com.lannovia.familymember.model.bean.mine;

import com.lannovia.familymember.model.bean.other.ShareBean;

/**
 * The invite-a-friend card.
 */
public class InviteFriendBean {
    private int id;
    private String avatar;
    private String gender;
    private String nickname;
    private String city;
    private String after;
    private String constellation;
    /**
     * registration is a ShareBean returned as is; it is null when never set.
     */
    private ShareBean registration;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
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

    public ShareBean getRegistration() {
        return registration;
    }
}
