/*
 * Holds what a share action needs: the link, a picture, a title and a description, all as strings.
 */
package com.lannovia.familymember.model.bean.other;

/**
 * Each field starts null and every setter stores its argument unchecked, so an empty or missing
 * title reaches callers as is.
 */
public class ShareBean {
    private String url;
    private String share_picture;
    private String share_title;
    private String share_describe;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getShare_picture() {
        return share_picture;
    }

    public void setShare_picture(String share_picture) {
        this.share_picture = share_picture;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getShare_describe() {
        return share_describe;
    }

    public void setShare_describe(String share_describe) {
        this.share_describe = share_describe;
    }
}
