/*
 * Pairs a total held as a double with a list of BillBean entries; both are read-only through
 * getters.
 */
package com.lannovia.familymember.model.bean.mine;

import java.util.List;

public class BillHomeBean {

    private double consumption_total;
    private List<BillBean> list;

    public double getConsumption_total() {
        return consumption_total;
    }

    public List<BillBean> getList() {
        return list;
    }

}
