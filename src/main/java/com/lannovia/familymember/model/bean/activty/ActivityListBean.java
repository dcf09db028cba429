/*
 * Holds one activity row: id, picture, title, address, start time kept as a string, and an integer
 * price. There are no setters, so callers can only read the values.
 */
package com.lannovia.familymember.model.bean.activty;

/**
 * One activity in the activity list and the activity search.
 */
public class ActivityListBean {
    private int id;
    private String picture;
    private String title;
    private String address;
    private String start_time;
    private int price;

    public int getId() {
        return id;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getPrice() {
        return price;
    }
}
