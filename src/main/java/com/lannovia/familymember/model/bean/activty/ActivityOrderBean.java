/*
 * Holds an order screen's data: picture, title, price, discount price, exchangeable points, two
 * int flags and a discount label. Every field is read-only to callers.
 */
package com.lannovia.familymember.model.bean.activty;

/**
 * An activity order to pay: prices, points that can be redeemed, and what can be clicked.
 */
public class ActivityOrderBean {
    private String picture;
    private String title;
    private int price;
    private int discount_price;
    private int exchangeable_integral;
    private int is_redeem;
    private int is_click;
    /**
     * discount is a String while price and discount_price are ints, so it cannot be used in
     * arithmetic without parsing.
     */
    private String discount;

    public String getPicture() {
        return picture;
    }

    public String getTitle() {
        return title;
    }

    public int getPrice() {
        return price;
    }

    public int getDiscount_price() {
        return discount_price;
    }

    public int getExchangeable_integral() {
        return exchangeable_integral;
    }

    public int getIs_redeem() {
        return is_redeem;
    }

    public int getIs_click() {
        return is_click;
    }

    public String getDiscount() {
        return discount;
    }
}
