/*
 * Has the same shape as IntegralBean but for integrity data: an int total, a rule string and a
 * list of ScoreBean items, each field with a getter and a setter.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

public class IntegrityScoreBean {

    /**
     * The total is held on its own and is not derived from integrity_data.
     */
    private int integrity_total;
    private String integrity_rule;
    private List<ScoreBean> integrity_data;

    public int getIntegrity_total() {
        return integrity_total;
    }

    public void setIntegrity_total(int integrity_total) {
        this.integrity_total = integrity_total;
    }

    public String getIntegrity_rule() {
        return integrity_rule;
    }

    public void setIntegrity_rule(String integrity_rule) {
        this.integrity_rule = integrity_rule;
    }

    public List<ScoreBean> getIntegrity_data() {
        return integrity_data;
    }

    public void setIntegrity_data(List<ScoreBean> integrity_data) {
        this.integrity_data = integrity_data;
    }

}
