/*
 * Describes one bill entry as four strings, each with a getter and a setter.
 */
package com.lannovia.familymember.model.bean.mine;

public class BillBean {

    private String title;
    private String flow_number;
    private String payment_time;
    /**
     * Price and time are strings, so no arithmetic or date parsing happens here; callers must
     * convert them and handle null or malformed text.
     */
    private String pay_price;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFlow_number() {
        return flow_number;
    }

    public void setFlow_number(String flow_number) {
        this.flow_number = flow_number;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public void setPayment_time(String payment_time) {
        this.payment_time = payment_time;
    }

    public String getPay_price() {
        return pay_price;
    }

    public void setPay_price(String pay_price) {
        this.pay_price = pay_price;
    }
}
