/*
 * Wraps a list of ActivityListBean items, readable only through its getter and null until the
 * field is assigned.
 */
package com.lannovia.familymember.model.bean.home;

import com.lannovia.familymember.model.bean.activty.ActivityListBean;

import java.util.List;

public class ActivitySearchBean {

    private List<ActivityListBean> list;

    public List<ActivityListBean> getList() {
        return list;
    }

}
