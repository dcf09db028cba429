package com.lannovia.familymember.model.bean.mine;

import java.util.List;
import java.util.Objects;

/**
 * The videos uploaded on one day.
 */
public class VideoInfoBean {
    private String year;
    private String month;
    private String day;
    private List<VideoBean> video;

    /**
     * Whether both groups fall on the same date: year, month and day.
     */
    public boolean isSameDay(VideoInfoBean other) {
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

    public List<VideoBean> getVideo() {
        return video;
    }

    /** One video. */
    public static class VideoBean {
        private int id;
        private String video;

        public int getId() {
            return id;
        }

        public String getVideo() {
            return video;
        }
    }
}
