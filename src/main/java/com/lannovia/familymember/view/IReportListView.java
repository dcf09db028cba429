package com.lannovia.familymember.view;

import java.util.List;

/** Gets the list of report reasons. */
public interface IReportListView<T> {
    void getReportSuccess(List<T> list);

    void getReportError();
}
