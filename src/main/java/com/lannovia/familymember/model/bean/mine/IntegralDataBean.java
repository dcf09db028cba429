/*
 * Describes one integral entry by its name, number and creation time, all held as strings.
 */
package com.lannovia.familymember.model.bean.mine;

public class IntegralDataBean {

    private String integral_name;
    /**
     * The number is a String even though IntegralBean keeps its total as an int, so summing
     * entries needs parsing.
     */
    private String integral_number;
    private String created_at;

    public String getIntegral_name() {
        return integral_name;
    }

    public void setIntegral_name(String integral_name) {
        this.integral_name = integral_name;
    }

    public String getIntegral_number() {
        return integral_number;
    }

    public void setIntegral_number(String integral_number) {
        this.integral_number = integral_number;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

}
