package com.lannovia.familymember.view;

import java.util.List;

/** A paged list: first page refreshes, later pages append. */
public interface IListView<T> {
    void refreshData(List<T> list);

    void upLoadData(List<T> list);

    void loadingError();

    void emptyData();

    void noMoreData();
}
