package com.lannovia.familymember.widget.mlayout;

/**
 * One tab of a ZTabLayout: its title and a type the page behind it is built for.
 */
public class ChannelBean {
    private String tabName;
    private int tabType;

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }

    public int getTabType() {
        return tabType;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }
}
