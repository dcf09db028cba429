package com.lannovia.familymember.view;

/** A screen showing one object loaded from the server. */
public interface IDetailView<T> {
    void getDetailSuccess(T data);

    void getDetailError();
}
