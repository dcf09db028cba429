package com.lannovia.familymember.view;

/** A user list with the total count as its header. */
public interface ICourtShipListView<T> extends IListView<T> {
    void onHeaderData(int total);
}
