/*
 * Data holder for one activity's details: sharing fields, sign-up counts, price, schedule text,
 * pictures and speaker info. It has no logic beyond getters and setters, and each field holds
 * whatever value was parsed or set, with no checks and no derived values.
 */
package com.lannovia.familymember.model.bean.activty;

import java.util.List;

public class ActivityDetailsBean {

    /**
     * id : 2
     * type : 3
     * title : 花样广告
     * picture : ["http://www.baidu.com","http://www.taobao.com"]
     * address : 地址
     * price : 2000
     * start_time : 2019年3月20日 8:30
     * already_sign_up : 2 报名人数
     * can_sign_up : 98 可报名人数 可报名人数 = 总人数 - 报名人数
     * introduction : 详情
     * speaker_avatar : 讲师头像
     * speaker_name : 讲师姓名
     * speaker_describe : 讲师描述
     * is_speaker : 是否讲师 1：否 2：是
     */

    private String share_url;
    /**
     * The share fields, is_registered and evaluation_count have getters only, so outside code can
     * read them but not change them.
     */
    private String share_picture;
    private String share_title;
    private String share_describe;
    private int is_registered;
    private int evaluation_count;
    private int id;
    private int type;
    private String title;
    private String address;
    /**
     * Stored as a double, but setPrice takes an int: setPrice(2000) makes getPrice return 2000.0,
     * and a fractional price cannot be set through setPrice.
     */
    private double price;
    /**
     * Kept as display text; nothing here parses it as a date.
     */
    private String start_time;
    private int already_sign_up;
    /**
     * Stored as given, and changing already_sign_up does not update it. For example, with 2 signed
     * up and 98 open, a third sign-up would also need setCan_sign_up(97).
     */
    private int can_sign_up;
    private String introduction;
    private String speaker_avatar;
    private String speaker_name;
    private String speaker_describe;
    private int is_speaker;
    /**
     * Null until set or parsed; there is no empty-list default.
     */
    private List<String> picture;

    public String getShare_url() {
        return share_url;
    }

    public String getShare_picture() {
        return share_picture;
    }

    public String getShare_title() {
        return share_title;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public int getIs_registered() {
        return is_registered;
    }

    public int getEvaluation_count() {
        return evaluation_count;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this bean.
     */
    public List<String> getPicture() {
        return picture;
    }

    public void setPicture(List<String> picture) {
        this.picture = picture;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getAlready_sign_up() {
        return already_sign_up;
    }

    public void setAlready_sign_up(int already_sign_up) {
        this.already_sign_up = already_sign_up;
    }

    public int getCan_sign_up() {
        return can_sign_up;
    }

    public void setCan_sign_up(int can_sign_up) {
        this.can_sign_up = can_sign_up;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getSpeaker_avatar() {
        return speaker_avatar;
    }

    public void setSpeaker_avatar(String speaker_avatar) {
        this.speaker_avatar = speaker_avatar;
    }

    public String getSpeaker_name() {
        return speaker_name;
    }

    public void setSpeaker_name(String speaker_name) {
        this.speaker_name = speaker_name;
    }

    public String getSpeaker_describe() {
        return speaker_describe;
    }

    public void setSpeaker_describe(String speaker_describe) {
        this.speaker_describe = speaker_describe;
    }

    public int getIs_speaker() {
        return is_speaker;
    }

    public void setIs_speaker(int is_speaker) {
        this.is_speaker = is_speaker;
    }
}
