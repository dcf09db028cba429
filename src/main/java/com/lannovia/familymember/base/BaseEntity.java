package com.lannovia.familymember.base;

/**
 * The server's response envelope {"status": int, "message": String, "data": T}. 200 is success.
 */
public class BaseEntity<T> {
    public static final int SUCCESS_CODE = 200;

    private int status;
    private String message;
    private T data;

    public boolean isSuccess() {
        return status == SUCCESS_CODE;
    }

    public int getCode() {
        return status;
    }

    public String getMsg() {
        return message;
    }

    public T getData() {
        return data;
    }
}
