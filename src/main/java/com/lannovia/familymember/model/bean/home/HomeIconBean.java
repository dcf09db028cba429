package com.lannovia.familymember.model.bean.home;

/**
 * A home menu icon: name, picture, and the url it opens (type 1: not open yet).
 */
public class HomeIconBean {
    private String name;
    private String picture;
    private String url;
    private int type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicture() {
        return picture;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
