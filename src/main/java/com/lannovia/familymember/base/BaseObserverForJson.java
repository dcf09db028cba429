/*
 * Works like BaseObserver but for raw JSON strings. onNext decides success with JsonUtil.isSuccess
 * and otherwise passes the status and message fields plus the full text to onHandleError. onError
 * maps transport failures the same way with a default code of -1000, and onComplete does nothing.
 */
package com.lannovia.familymember.base;

import android.content.Intent;

import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.utils.JsonUtil;
import com.lannovia.familymember.utils.NetworkUtil;
import com.lannovia.familymember.utils.ToastUtil;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import io.reactivex.observers.DisposableObserver;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

/**
 * 全部捕获异常
 * <p>
 * 根据自己的业务修改
 *
 */
public abstract class BaseObserverForJson extends DisposableObserver<String> {

    @Override
    public void onNext(String jsonStr) {
        if (JsonUtil.isSuccess(jsonStr)) {
            onHandleSuccess(jsonStr);
        } else {
            // The raw text is passed as well, so an override can read fields beyond status and
            // message.
            onHandleError(JsonUtil.getFieldIntValue(jsonStr, "status"),
                    JsonUtil.getFieldStringValue(jsonStr, "message"), jsonStr);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Stays -1000 unless an HTTP error body is read, which differs from the -1001 that
        // BaseObserver uses.
        int code = -1000;
        String msg = "";
        if (!NetworkUtil.isNetworkAvailable()) {
            msg = "请检查您的网络";
        } else if (e instanceof ConnectException) {
            msg = "网络不佳";
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            msg = "连接超时";
        } else if (e instanceof HttpException) {
            try {
                String errorBody = ((HttpException) e).response().errorBody().string();
                code = JsonUtil.getFieldIntValue(errorBody, "status");
                msg = JsonUtil.getFieldStringValue(errorBody, "message");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            msg = "网络错误";
        }
        // The json argument is always empty here, even for an HTTP error whose body was read.
        onHandleError(code, msg, "");
    }

    @Override
    public void onComplete() {

    }

    /**
     * 成功后的回调方法
     *
     * @param jsonStr data
     */
    protected abstract void onHandleSuccess(String jsonStr);

    /**
     * 失败后的回调方法
     */
    protected void onHandleError(int code, String msg, String json) {
        ToastUtil.show(msg);
        // Code 401 opens LoginActivity in a new task from the application context.
        if (code == 401) {
            MyApplication.getContext().startActivity(
                    new Intent(MyApplication.getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

}
