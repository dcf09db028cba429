/*
 * Holds one honor's title, introduction and certificate picture as strings, each with a getter and
 * a setter.
 */
package com.lannovia.familymember.model.bean.mine;

import java.io.Serializable;

/**
 * Implementing Serializable lets instances go through Java serialization; all three fields are
 * String, which is itself serializable.
 */
public class HonorBean implements Serializable {

    private String honor_title;
    private String honor_introduction;
    private String honor_certificate_picture;

    public void setHonor_title(String honor_title) {
        this.honor_title = honor_title;
    }

    public String getHonor_title() {
        return honor_title;
    }

    public String getHonor_introduction() {
        return honor_introduction;
    }

    public void setHonor_introduction(String honor_introduction) {
        this.honor_introduction = honor_introduction;
    }

    public String getHonor_certificate_picture() {
        return honor_certificate_picture;
    }

    public void setHonor_certificate_picture(String honor_certificate_picture) {
        this.honor_certificate_picture = honor_certificate_picture;
    }
}
