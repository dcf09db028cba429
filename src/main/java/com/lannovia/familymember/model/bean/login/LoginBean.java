/*
 * Holds the session token, a rongyun_token and three int flags. token, is_fill_in and
 * is_user_authentication have setters, so the stored account can be changed in place;
 * rongyun_token and user_type are read-only.
 */
package com.lannovia.familymember.model.bean.login;

/**
 * The signed-in account; kept as JSON in SharedPreferences.
 */
public class LoginBean {
    private String token;
    private String rongyun_token;
    /**
     * is_fill_in is an int flag rather than a boolean; its values are not interpreted here.
     */
    private int is_fill_in;
    private int is_user_authentication;
    private int user_type;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getRongyun_token() {
        return rongyun_token;
    }

    public int getIs_fill_in() {
        return is_fill_in;
    }

    public void setIs_fill_in(int is_fill_in) {
        this.is_fill_in = is_fill_in;
    }

    public int getIs_user_authentication() {
        return is_user_authentication;
    }

    public void setIs_user_authentication(int is_user_authentication) {
        this.is_user_authentication = is_user_authentication;
    }

    public int getUser_type() {
        return user_type;
    }
}
