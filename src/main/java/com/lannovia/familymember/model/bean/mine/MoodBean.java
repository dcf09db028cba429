/*
 * Holds one mood post: id, text, creation time string and a list of picture strings that is null
 * when never set.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

/**
 * A mood post.
 */
public class MoodBean {
    private int id;
    private String content;
    private String created_at;
    private List<String> picture;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public List<String> getPicture() {
        return picture;
    }
}
