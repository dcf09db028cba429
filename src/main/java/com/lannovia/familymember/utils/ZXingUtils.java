/*
 * Builds a QR code bitmap. ZXing encodes the content in UTF-8 with a one-module margin into a
 * width-by-height bit matrix, which is then copied pixel by pixel into an ARGB_8888 bitmap.
 */
package com.lannovia.familymember.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码生成
 */
public class ZXingUtils {

    /** A black-on-white QR code of the content, or null when it cannot be encoded. */
    public static Bitmap createQRImage(String content, int width, int height) {
        // Empty content or a non-positive size returns null before any encoding is tried.
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix m = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            // The buffer is row-major: pixel (x, y) sits at y * width + x, matching the setPixels
            // stride of width. E.g. with width 200, (3, 1) is index 203.
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Set modules become opaque black and all others opaque white.
                    pixels[y * width + x] = m.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            return null;
        }
    }
}
