/*
 * Holds a category tab's id and display name.
 */
package com.lannovia.familymember.model.bean.activty;

/**
 * An activity category tab.
 */
public class SortLabelBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
