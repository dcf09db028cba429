/*
 * Holds one activity sign-up order and its optional evaluation. Pay status and countdown can be
 * changed in place, so a list can show a payment or a ticking timer without a reload. Everything
 * else is read-only and filled by field name.
 */
package com.lannovia.familymember.model.bean.order;

/**
 * An activity sign-up order.
 */
public class SignUpBean {
    private int id;
    private int activity_id;
    /**
     * price is an int, while pay_price and discount_price are strings, so they are formatted
     * differently and must not be added together without parsing.
     */
    private int price;
    private int pay_status;
    /**
     * countdown is an int whose unit is set by the server; the caller decrements it and writes it
     * back through setCountdown.
     */
    private int countdown;
    private int is_evaluation;
    private String order_number;
    private String picture;
    private String title;
    private String address;
    private String start_time;
    private String created_at;
    private String flow_number;
    private String payment_time;
    private String pay_type;
    private String pay_price;
    private String discount_price;
    /**
     * Stays null when the reply has no evaluation object, for example before the user has
     * evaluated. Check it before use.
     */
    private EvaluationBean evaluation;

    public int getId() {
        return id;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public int getPrice() {
        return price;
    }

    public int getPay_status() {
        return pay_status;
    }

    /**
     * Lets the UI mark the order paid locally after a payment succeeds.
     */
    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    public int getCountdown() {
        return countdown;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public int getIs_evaluation() {
        return is_evaluation;
    }

    public String getOrder_number() {
        return order_number;
    }

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public String getAddress() {
        return address;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getFlow_number() {
        return flow_number;
    }

    public String getPayment_time() {
        return payment_time;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getDiscount_price() {
        return discount_price;
    }

    public EvaluationBean getEvaluation() {
        return evaluation;
    }

    /** My evaluation of the activity. */
    public static class EvaluationBean {
        /**
         * content and created_at are raw strings. star_grade defaults to 0 when absent.
         */
        private String content;
        private String created_at;
        private int star_grade;

        public String getContent() {
            return content;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getStar_grade() {
            return star_grade;
        }
    }
}
