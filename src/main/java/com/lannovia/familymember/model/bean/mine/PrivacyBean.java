package com.lannovia.familymember.model.bean.mine;

import java.util.List;

/**
 * A privacy switch group: its title, the setting key, whether it is on, and its child switches.
 */
public class PrivacyBean {
    private String title;
    private String key;
    private boolean checked;
    private List<PrivacyChildBean> children;

    public PrivacyBean(String title, String key, boolean checked, List<PrivacyChildBean> children) {
        this.title = title;
        this.key = key;
        this.checked = checked;
        this.children = children;
    }

    public String getTitle() {
        return title;
    }

    public String getKey() {
        return key;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public List<PrivacyChildBean> getChildren() {
        return children;
    }
}
