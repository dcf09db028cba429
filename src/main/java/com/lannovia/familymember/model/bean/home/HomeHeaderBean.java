/*
 * Groups three blocks of home header data: an icon section, a list of banners and a list of
 * FriendshipBean items. The icon section and each banner are nested static classes, so they can be
 * created without a HomeHeaderBean instance. Every field in all three classes has a getter and a
 * setter, and each reference holds null until it is set.
 */
package com.lannovia.familymember.model.bean.home;

import java.util.List;

public class HomeHeaderBean {

    private FunctionsIconBean functions_icon;
    private List<BannerBean> banner;
    private List<FriendshipBean> data_friendship;

    public FunctionsIconBean getFunctions_icon() {
        return functions_icon;
    }

    public void setFunctions_icon(FunctionsIconBean functions_icon) {
        this.functions_icon = functions_icon;
    }

    public List<BannerBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerBean> banner) {
        this.banner = banner;
    }

    public List<FriendshipBean> getData_friendship() {
        return data_friendship;
    }

    public void setData_friendship(List<FriendshipBean> data_friendship) {
        this.data_friendship = data_friendship;
    }

    public static class FunctionsIconBean {

        /**
         * Integer flag with no range check; it reads 0 until assigned.
         */
        private int is_more;
        private List<HomeIconBean> data;

        public int getIs_more() {
            return is_more;
        }

        public void setIs_more(int is_more) {
            this.is_more = is_more;
        }

        public List<HomeIconBean> getData() {
            return data;
        }

        public void setData(List<HomeIconBean> data) {
            this.data = data;
        }

    }

    public static class BannerBean {

        /**
         * Both URLs are kept as plain strings with no validation, so an empty or malformed value
         * passes through unchanged.
         */
        private String picture_url;
        private String target_url;

        public String getPicture_url() {
            return picture_url;
        }

        public void setPicture_url(String picture_url) {
            this.picture_url = picture_url;
        }

        public String getTarget_url() {
            return target_url;
        }

        public void setTarget_url(String target_url) {
            this.target_url = target_url;
        }
    }
}
