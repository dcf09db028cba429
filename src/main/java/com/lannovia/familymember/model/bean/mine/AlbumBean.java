/*
 * Groups photos under one date kept as three separate strings (year, month, day) with a nested
 * PhotoBean list. isSameDay compares two groups by those three strings, which lets a caller merge
 * pages that share a date.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;
import java.util.Objects;

/**
 * The photos uploaded on one day.
 */
public class AlbumBean {
    private String year;
    private String month;
    private String day;
    private List<PhotoBean> photo;

    /**
     * Whether both groups fall on the same date: year, month and day.
     */
    public boolean isSameDay(AlbumBean other) {
        // Objects.equals treats two nulls as equal, so groups missing the same parts match; other
        // must not be null, because other.year is read.
        return Objects.equals(year, other.year) && Objects.equals(month, other.month)
                && Objects.equals(day, other.day);
    }

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String getDay() {
        return day;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    /** One photo. */
    public static class PhotoBean {
        private int id;
        /**
         * is_cover is an int flag per photo; its meaning is not fixed here.
         */
        private int is_cover;
        private String picture;

        public int getId() {
            return id;
        }

        public int getIs_cover() {
            return is_cover;
        }

        public String getPicture() {
            return picture;
        }
    }
}
