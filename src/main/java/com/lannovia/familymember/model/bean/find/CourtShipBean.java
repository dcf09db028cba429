/*
 * Holds one list result: total and the FriendshipBean entries in data, both read-only here. total
 * is stored apart from data, so it need not equal data.size().
 */
package com.lannovia.familymember.model.bean.find;

import com.lannovia.familymember.model.bean.home.FriendshipBean;

import java.util.List;

public class CourtShipBean {


    /**
     * total : 1
     * data : [{"id":1,"avatar":"lkljfas","nickname":"lkds","gender_name":"男","age":21,"college_name":"专科/高职","profession_name":"计算机/互联网/通信/电子","income_name":"0"}]
     */

    private int total;
    private List<FriendshipBean> data;

    public int getTotal() {
        return total;
    }

    public List<FriendshipBean> getData() {
        return data;
    }
}
