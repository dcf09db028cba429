/*
 * Holds a user's profile as read-only data for the mine tab, chats and chat details. No field has
 * a setter, so every value comes from whatever fills the object, such as Gson, which matches each
 * key to the field of the same name. Renaming a snake_case field would therefore stop it being
 * filled.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * A user as shown on the mine tab, in chats and in chat details.
 */
public class UserInfo {
    private int id;
    private String nickname;
    private String avatar;
    private String gender;
    private String city_name;
    private String watermark;
    private int age;
    /**
     * The flags and counts are plain ints, so a key missing from the data leaves them at 0, the
     * same as an explicit 0.
     */
    private int is_user_authentication;
    private int concerns_number;
    private int fans_number;
    private int is_shield;
    private int is_family_number;
    private int is_emergency_contact;
    private int is_follow;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getGender() {
        return gender;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getWatermark() {
        return watermark;
    }

    public int getAge() {
        return age;
    }

    public int getIs_user_authentication() {
        return is_user_authentication;
    }

    public int getConcerns_number() {
        return concerns_number;
    }

    public int getFans_number() {
        return fans_number;
    }

    public int getIs_shield() {
        return is_shield;
    }

    public int getIs_family_number() {
        return is_family_number;
    }

    public int getIs_emergency_contact() {
        return is_emergency_contact;
    }

    public int getIs_follow() {
        return is_follow;
    }
}
