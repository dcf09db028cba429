/*
 * Carries account binding details: two nicknames, a password flag and two numeric ids. Only the
 * two nicknames lack setters, so they can be read but not reassigned through a method.
 */
package com.lannovia.familymember.model.bean.mine;

public class AccountHomeBean {

    private String ali_nickname;
    private String wechat_nickname;
    private int is_password;
    /**
     * Both ids are int, so a missing value reads 0 rather than null.
     */
    private int alipay_id;
    private int wechat_unionid;

    public String getAli_nickname() {
        return ali_nickname;
    }


    public String getWechat_nickname() {
        return wechat_nickname;
    }


    public int getIs_password() {
        return is_password;
    }

    public void setIs_password(int is_password) {
        this.is_password = is_password;
    }

    public int getAlipay_id() {
        return alipay_id;
    }

    public void setAlipay_id(int alipay_id) {
        this.alipay_id = alipay_id;
    }

    public int getWechat_unionid() {
        return wechat_unionid;
    }

    public void setWechat_unionid(int wechat_unionid) {
        this.wechat_unionid = wechat_unionid;
    }
}
