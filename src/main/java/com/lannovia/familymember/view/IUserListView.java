package com.lannovia.familymember.view;

import java.util.List;

/** Gets a list of users. */
public interface IUserListView<T> {
    void getUserListSuccess(List<T> list);

    void getDataError();
}
