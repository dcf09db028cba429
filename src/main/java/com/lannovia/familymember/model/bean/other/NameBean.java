/*
 * Holds a generic option: an id and name, plus status, and problem for question lists. Because it
 * is Serializable it can be passed as an Intent or Bundle extra.
 */
package com.lannovia.familymember.model.bean.other;

import java.io.Serializable;

/**
 * An id/name option (also status, and problem for question lists).
 */
public class NameBean implements Serializable {
    private int id;
    private String name;
    private int status;
    private String problem;

    public int getId() {
        return id;
    }

    /**
     * id, name and status have setters, so options can also be built in code. problem can only be
     * filled from data.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getProblem() {
        return problem;
    }
}
