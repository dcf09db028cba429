/*
 * Holds a question's id, title and answer content, all read-only.
 */
package com.lannovia.familymember.model.bean.mine;

/**
 * A customer-service question and its answer (HTML).
 */
public class ProblemBean {
    private int id;
    private String problem;
    private String content;

    public int getId() {
        return id;
    }

    public String getProblem() {
        return problem;
    }

    public String getContent() {
        return content;
    }
}
