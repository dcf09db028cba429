/*
 * Holds one system message. Only the read flag can be changed after the object is filled.
 */
package com.lannovia.familymember.model.bean.news;

/**
 * A system message.
 */
public class NewsBean {
    private int id;
    private int type;
    private int from_user_id;
    private int invitation_status;
    private int is_read;
    private String content;
    /**
     * create is a raw string, probably a time, and is shown or parsed by the caller.
     */
    private String create;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public int getFrom_user_id() {
        return from_user_id;
    }

    public int getInvitation_status() {
        return invitation_status;
    }

    public int getIs_read() {
        return is_read;
    }

    /**
     * Lets a list mark a message read locally, for example after opening it, without reloading it
     * from the server.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public String getContent() {
        return content;
    }

    public String getCreate() {
        return create;
    }
}
