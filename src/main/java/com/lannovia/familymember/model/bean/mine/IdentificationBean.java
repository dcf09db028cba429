/*
 * Holds identity card fields (name, gender, nation, address, birthday, number) plus the front and
 * back photo references. All are read-only strings.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * An identity card: the OCR result and the saved identity.
 */
public class IdentificationBean {
    private String name;
    private String gender;
    private String nation;
    private String address;
    private String birthday;
    private String num;
    /**
     * The photo fields hold strings, and birthday and num are strings too, so no format is checked
     * here.
     */
    private String front_photo;
    private String reverse_photo;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getNation() {
        return nation;
    }

    public String getAddress() {
        return address;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNum() {
        return num;
    }

    public String getFront_photo() {
        return front_photo;
    }

    public String getReverse_photo() {
        return reverse_photo;
    }
}
