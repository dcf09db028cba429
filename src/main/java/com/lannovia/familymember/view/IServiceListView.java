package com.lannovia.familymember.view;

/** The customer-service problem list with its header. */
public interface IServiceListView<T> extends IListView<T> {
    void onHeaderData(String title, String time, int customerServiceId, int groupId);
}
