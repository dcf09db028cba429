package com.lannovia.familymember.view;

/** The bill list, with the consumption total as its header. */
public interface IBillListView<T> extends IListView<T> {
    void onHeaderData(double total);
}
