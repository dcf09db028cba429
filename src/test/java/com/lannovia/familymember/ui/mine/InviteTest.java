/*
 * Checks the invitation screen for the logged-in user 1. It waits for the name and tag line, then
 * for the QR image to load. It reads that image's pixels back through ZXing and decodes them to
 * the user's id. Last, it checks that the share button shows the share dialog.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.mine.invite.ShareInviteActivity;
import com.lannovia.familymember.widget.dialog.ShareDialog;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My invitation card with the QR code of my id, shared; the scan side is in MineTabTest. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteTest extends AppTestBase {

    @Test
    public void theInvitationCarriesMyIdAsAQrCodeAndIsShared() throws Exception {
        login("13800000001");
        ShareInviteActivity a = open(ShareInviteActivity.class, null);
        final View root = a.getWindow().getDecorView();
        waitText(root, R.id.tv_name, "林小雨");
        assertEquals("杭州 | 00后 | 水瓶座", text(root, R.id.tv_tag));
        // The code image arrives after the screen's text, so the test polls until the ImageView
        // holds a BitmapDrawable; casting earlier could fail on a placeholder or a null drawable.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ImageView) root.findViewById(R.id.iv_code)).getDrawable() instanceof BitmapDrawable;
            }
        });
        Bitmap code = ((BitmapDrawable) ((ImageView) root.findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // getPixels fills one packed ARGB int per pixel, row by row, with the bitmap's width as
        // the stride. RGBLuminanceSource expects exactly that layout.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Under the class's NATIVE graphics mode the bitmap has real pixels, so this is a true
        // decode of what the screen drew and not a read of a stored string. A bitmap with no
        // readable code makes decode throw, which fails the test.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        // The code carries only the numeric id of the account logged in above. The scan side in
        // MineTabTest opens a user page from exactly such a number.
        assertEquals("1", text);

        tap(root.findViewById(R.id.btn_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
