package com.lannovia.familymember.model.bean.mine;

/**
 * One privacy switch under a group: its title, the setting key and whether it is on.
 */
public class PrivacyChildBean {
    private String title;
    private String key;
    private boolean checked;

    public PrivacyChildBean(String title, String key, boolean checked) {
        this.title = title;
        this.key = key;
        this.checked = checked;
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
}
