package com.lannovia.familymember.utils.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannovia.familymember.R;
import com.lannovia.familymember.base.BaseActivity;

import java.io.FileInputStream;
import java.io.IOException;

/**
 * Scans a QR code and returns its text: RESULT_OK with extra "result". The camera is a device: its
 * frame is the picture file named by the setting (system property) {@link #SCAN_PROPERTY}, decoded
 * with zxing; while none is set or the picture holds no code, the screen waits until the user goes
 * back (cancelled).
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
        String text = decode(System.getProperty(SCAN_PROPERTY));
        if (!TextUtils.isEmpty(text)) {
            setResult(RESULT_OK, new Intent().putExtra("result", text));
            finish();
        }
    }

    /** The text of the QR code in the picture file, or null when there is no picture or no code. */
    private static String decode(String path) {
        Bitmap frame = null;
        if (!TextUtils.isEmpty(path)) {
            try (FileInputStream in = new FileInputStream(path)) {
                frame = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                return null;
            }
        }
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
