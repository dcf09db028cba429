/*
 * Holds one score record: title, date-time text and score; all three are strings, so fraction
 * needs parsing before any arithmetic.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * One integrity-score record.
 */
public class ScoreBean {
    private String title;
    private String date_time;
    private String fraction;

    public String getTitle() {
        return title;
    }

    public String getDate_time() {
        return date_time;
    }

    public String getFraction() {
        return fraction;
    }
}
