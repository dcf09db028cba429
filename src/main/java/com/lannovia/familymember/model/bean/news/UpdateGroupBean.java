/*
 * Holds a chat group with three member slots, user, lord and customer_service, each a UserBean.
 * The setters let those slots be replaced after loading. The RongCloud Conversation is attached
 * later on the phone.
 */
package com.lannovia.familymember.model.bean.news;

import io.rong.imlib.model.Conversation;

/**
 * A chat group with its members; conversation is set on the phone.
 */
public class UpdateGroupBean {
    private int id;
    private int login_out;
    private int status;
    private UserBean user;
    private UserBean lord;
    private UserBean customer_service;
    /**
     * transient, so Gson and Java serialization both skip it. It stays null until setConversation
     * is called and is never filled from server data.
     */
    private transient Conversation conversation;

    public int getId() {
        return id;
    }

    public int getLogin_out() {
        return login_out;
    }

    public int getStatus() {
        return status;
    }

    public UserBean getUser() {
        return user;
    }

    /**
     * Member slots are writable so one member can be swapped without rebuilding the group.
     */
    public void setUser(UserBean user) {
        this.user = user;
    }

    public UserBean getLord() {
        return lord;
    }

    public void setLord(UserBean lord) {
        this.lord = lord;
    }

    public UserBean getCustomer_service() {
        return customer_service;
    }

    public void setCustomer_service(UserBean customer_service) {
        this.customer_service = customer_service;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public void setConversation(Conversation conversation) {
        this.conversation = conversation;
    }

    /** A group member. */
    public static class UserBean {
        /**
         * A member's fields are read-only and filled by name. integrity_total is an int that
         * defaults to 0 when absent.
         */
        private int id;
        private int type;
        private int integrity_total;
        private String nickname;
        private String avatar;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getIntegrity_total() {
            return integrity_total;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
