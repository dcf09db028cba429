package com.lannovia.familymember.utils.zxing;

import android.content.Intent;
import android.text.TextUtils;

import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;

/**
 * Scans a QR code and returns its text: RESULT_OK with extra "result". The camera is a device: the
 * text it would read comes from the setting (system property) {@link #SCAN_PROPERTY}; while none is
 * set nothing is in view and the screen waits until the user goes back (cancelled).
 */
public class CaptureActivity extends BaseActivity {
    public static final String SCAN_PROPERTY = "familymember.scan";

    @Override
    public int initLayout() {
        return R.layout.activity_capture;
    }

    @Override
    public void initView() {
        showTitleView("扫一扫");
    }

    @Override
    public void initPresenter() {
        String text = System.getProperty(SCAN_PROPERTY);
        if (!TextUtils.isEmpty(text)) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }
}
