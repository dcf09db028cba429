package com.lannovia.familymember.view;

/** A points list with the total and the rule text as its header. */
public interface IIntegralView<T> extends IListView<T> {
    void onHeaderData(int total, String rule);
}
