package com.lannovia.familymember.view;

/** A screen that gets a request's raw JSON answer. */
public interface ISimpleView {
    void reqSuccess(String json);

    void reqError();
}
