package com.lannovia.familymember.view;

import java.util.List;

/** A screen that loads one whole list. */
public interface ISimpleListView<T> {
    void getDataSuccess(List<T> list);

    void getDataError();
}
