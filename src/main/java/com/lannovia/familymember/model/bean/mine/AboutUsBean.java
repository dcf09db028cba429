/*
 * Holds the about-us page's logo, text content and version string, all read-only.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * The about-us page.
 */
public class AboutUsBean {
    private String logo;
    private String content;
    private String version;

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }

    public String getVersion() {
        return version;
    }
}
