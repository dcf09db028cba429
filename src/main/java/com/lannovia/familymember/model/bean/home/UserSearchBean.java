/*
 * Holds a count alongside a list of FriendshipBean; count is stored separately and is never
 * derived from the list's size.
 */
package com.lannovia.familymember.model.bean.home;

import java.util.List;

public class UserSearchBean {

    private int count;
    private List<FriendshipBean> list;

    public int getCount() {
        return count;
    }

    public List<FriendshipBean> getList() {
        return list;
    }

}
