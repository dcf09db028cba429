/*
 * Shows messages through one shared, centered Toast with a dark rounded background. Work is posted
 * to the main handler, so both methods can be called from any thread, including upload callbacks.
 * The first call creates and styles the toast; later calls only replace its text and show it
 * again.
 */
package com.lannovia.familymember.utils;

import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;

/**
 * Toast封装类
 */
public class ToastUtil {

    /**
     * Shared by both methods, so whichever runs first creates and styles the single instance.
     */
    private static Toast sToast;

    public static void show(final String msg) {
        // msg is inserted into the HTML without escaping, so any markup it contains is
        // interpreted.
        final String content = "<font color='#ffffff'>" + msg + "</font>";
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    sToast = Toast.makeText(MyApplication.getContext(), Html.fromHtml(content),
                            Toast.LENGTH_LONG);
                    sToast.setGravity(Gravity.CENTER, 0, 0);
                    View view = sToast.getView();
                    view.setBackgroundResource(R.drawable.shape_corner_black_4);
                    view.setPadding(30, 10, 30, 10);
                }
                // Replacing the text on the shared instance means a quick second message updates
                // the toast already on screen instead of queuing another.
                sToast.setText(Html.fromHtml(content));
                sToast.show();
            }
        });
    }

    public static void showAtCenter(final String text) {
        MyApplication.getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                if (sToast == null) {
                    sToast = Toast.makeText(MyApplication.getContext(), text, Toast.LENGTH_LONG);
                    sToast.setGravity(Gravity.CENTER, 0, 0);
                    View view = sToast.getView();
                    view.setBackgroundResource(R.drawable.shape_corner_black_4);
                    view.setPadding(30, 10, 30, 10);
                }
                sToast.setText(text);
                sToast.show();
            }
        });
    }
}
