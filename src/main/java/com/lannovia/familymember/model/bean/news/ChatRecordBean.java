/*
 * Holds one chat message as read-only data for the chat record list.
 */
package com.lannovia.familymember.model.bean.news;

/**
 * One message of a chat record (type 1 text, 2 image, 3 voice).
 */
public class ChatRecordBean {
    private String avatar;
    private String nickname;
    private String send_time;
    private String content;
    /**
     * Nothing checks type against the three known codes, so any other value passes through
     * unchanged.
     */
    private int type;

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    public String getSend_time() {
        return send_time;
    }

    public String getContent() {
        return content;
    }

    public int getType() {
        return type;
    }
}
