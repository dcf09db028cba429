/*
 * Holds one card: id, name, picture, usage notice, validity text and privilege description, all
 * read-only.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * A card in the card package.
 */
public class CardBean {
    private int id;
    private String name;
    private String picture;
    private String usage_notice;
    /**
     * effective_date is plain text; nothing here parses or checks it.
     */
    private String effective_date;
    private String privilege_description;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getUsage_notice() {
        return usage_notice;
    }

    public String getEffective_date() {
        return effective_date;
    }

    public String getPrivilege_description() {
        return privilege_description;
    }
}
