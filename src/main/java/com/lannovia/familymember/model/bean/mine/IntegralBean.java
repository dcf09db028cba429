/*
 * Summarizes integral data as an int total, a rule text and a list of IntegralDataBean entries,
 * all with getters and setters.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

public class IntegralBean {

    /**
     * The total is stored as given and is not computed from the entries in integral_data.
     */
    private int integral_total;
    private String integral_rule;
    private List<IntegralDataBean> integral_data;

    public int getIntegral_total() {
        return integral_total;
    }

    public void setIntegral_total(int integral_total) {
        this.integral_total = integral_total;
    }

    public String getIntegral_rule() {
        return integral_rule;
    }

    public void setIntegral_rule(String integral_rule) {
        this.integral_rule = integral_rule;
    }

    public List<IntegralDataBean> getIntegral_data() {
        return integral_data;
    }

    public void setIntegral_data(List<IntegralDataBean> integral_data) {
        this.integral_data = integral_data;
    }
}
