/*
 * Holds a header (title, time), a service id, a group id and the list of ProblemBean entries; the
 * list is null when never set.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

/**
 * The customer-service home: header and problem list.
 */
public class ServiceHomeBean {
    private String title;
    private String time;
    private int customer_service_id;
    private int group_id;
    private List<ProblemBean> problem;

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public int getCustomer_service_id() {
        return customer_service_id;
    }

    public int getGroup_id() {
        return group_id;
    }

    public List<ProblemBean> getProblem() {
        return problem;
    }
}
