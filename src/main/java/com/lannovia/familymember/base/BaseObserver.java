/*
 * Turns results of a BaseEntity stream into callbacks. onNext passes the data on success, or the
 * entity's code and message otherwise. onError maps the throwable to a message and, for HTTP
 * errors, to the status and message in the error body, and reports it through the same
 * onHandleError. The default handler shows a toast and opens LoginActivity on code 401.
 */
package com.lannovia.familymember.base;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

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
public abstract class BaseObserver<T> extends DisposableObserver<BaseEntity<T>> {
    private static final String TAG = "BaseObserver";
    private Context mContext;

    @Override
    public void onNext(BaseEntity<T> baseResponse) {
        if (baseResponse.isSuccess()) {
            onHandleSuccess(baseResponse.getData());
        } else {
            onHandleError(baseResponse.getCode(), baseResponse.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("===", "===e===" + e.toString());
        // Stays -1001 unless an HTTP error body is read.
        int code = -1001;
        String msg = "";
        // Network availability is checked first, so being offline takes priority over the
        // exception type.
        if (!NetworkUtil.isNetworkAvailable()) {
            msg = "请检查您的网络";
        } else if (e instanceof ConnectException) {
            msg = "网络不佳";
        } else if (e instanceof SocketException || e instanceof SocketTimeoutException) {
            msg = "连接超时";
        } else if (e instanceof HttpException) {
            try {
                // If reading the body throws IOException, code keeps -1001 and msg stays empty.
                String errorBody = ((HttpException) e).response().errorBody().string();
                Log.e("===", "===e===" + errorBody);
                code = JsonUtil.getFieldIntValue(errorBody, "status");
                msg = JsonUtil.getFieldStringValue(errorBody, "message");
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        } else {
            msg = "网络错误";
        }
        onHandleError(code, msg);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
        onHandleComplete();
    }

    /**
     * 成功后的回调方法
     *
     * @param bean data
     */
    protected abstract void onHandleSuccess(T bean);

    /**
     * 失败后的回调方法
     */
    protected void onHandleError(int code, String msg) {
        ToastUtil.show(msg);
        if (code == 401) {
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
            // application context, not from an activity.
            MyApplication.getContext().startActivity(
                    new Intent(MyApplication.getContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * 完成后的回调方法
     */
    protected void onHandleComplete() {

    }
}
