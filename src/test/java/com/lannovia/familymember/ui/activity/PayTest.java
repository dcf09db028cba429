/*
 * Tests PayActivity on orders made by unpaidOrder. The screen loads the order by number and shows
 * its price, and the switch toggles paying with points, which changes the amount left in
 * tv_discount_price. The checks read the map that unpaidOrder returned, so they rely on the
 * backend updating that same row when payment settles. Points are counted from the user's integral
 * rows in backend.store.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Paying an order, by points in full or through a pay channel, which answers unpaid. */
public class PayTest extends ActivityTestBase {

    /**
     * Waits for tv_price to show the expected price; this proves the order has loaded before any
     * tap on the switch or pay button.
     */
    private PayActivity pay(String number, String price) throws Exception {
        PayActivity p = open(PayActivity.class, new Intent().putExtra("orderNumber", number));
        waitText(p, R.id.tv_price, price);
        return p;
    }

    /**
     * Adds up the number column of every integral row of the user; the cast assumes that column
     * holds Integer values.
     */
    private int points(int userId) {
        int sum = 0;
        for (Map<String, Object> row : backend.store.where("integral", "user_id", userId)) {
            sum += (Integer) row.get("number");
        }
        return sum;
    }

    @Test
    public void pointsThatCoverThePricePayTheOrder() throws Exception {
        login("13800000001");
        Map<String, Object> order = unpaidOrder(1, 8, "P1");
        // Activity 8 costs 30, and the user's 3000 points are shown as a ¥30 discount, which is
        // 100 points per yuan.
        PayActivity p = pay("P1", "30");
        View root = p.getWindow().getDecorView();
        assertEquals("骑行环湖", text(root, R.id.tv_title));
        assertEquals(View.VISIBLE, p.findViewById(R.id.relative_discount).getVisibility());
        assertEquals("3000", text(root, R.id.tv_integral));
        assertEquals("¥30", text(root, R.id.tv_discount));
        assertEquals("30", text(root, R.id.tv_discount_price));
        tap(p.findViewById(R.id.iv_switch));
        // With the switch on, the ¥30 from points covers the whole price of 30, leaving 0, so
        // paying needs no channel.
        assertEquals("0", text(root, R.id.tv_discount_price));
        tap(p.findViewById(R.id.btn_pay));
        Intent list = waitNext(p);
        assertEquals(SignUpListActivity.class.getName(), list.getComponent().getClassName());
        assertEquals(1, order.get("pay_status"));
        assertEquals("积分抵扣", order.get("pay_type"));
        // 3000 points at 100 per yuan pay exactly 30, which leaves the user with none.
        assertEquals(0, points(1));
    }

    @Test
    public void payChannelsAnswerUnpaid() throws Exception {
        login("13800000001");
        final Map<String, Object> order = unpaidOrder(1, 1, "P2");
        final PayActivity p = pay("P2", "100");
        View root = p.getWindow().getDecorView();
        tap(p.findViewById(R.id.iv_switch));
        // Price 100 less the ¥30 that 3000 points cover leaves 70.
        assertEquals("70", text(root, R.id.tv_discount_price));
        tap(p.findViewById(R.id.radio_alipay));
        tap(p.findViewById(R.id.btn_pay));
        waitToast("支付取消");

        // WeChat (no WeChat on the phone) and UnionPay (no plugin) leave it as it was: once the order's pay
        // parameters are in, the loading dialog closes and the screen says nothing more and stays
        for (int channel : new int[]{R.id.radio_wechat, R.id.radio_unionpay}) {
            // Cleared each round so that shownToastCount counts only the toasts raised by this
            // channel.
            ShadowToast.reset();
            tap(p.findViewById(channel));
            // Kept to prove that the tap opened a new dialog rather than finding an older one
            // still latest.
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            tap(p.findViewById(R.id.btn_pay));
            final android.app.Dialog loading = ShadowDialog.getLatestDialog();
            assertTrue(loading != before && loading instanceof com.lannovia.familymember.widget.dialog.LoadingDialog);
            // The loading dialog closing is the sign that the pay parameters came back.
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return !loading.isShowing();
                }
            });
            assertEquals(0, ShadowToast.shownToastCount());
            assertNull(next(p));
            assertFalse(p.isFinishing());
            assertEquals("70", text(root, R.id.tv_discount_price));
        }
        // None of the three channels settled the order or took any points, even with the points
        // switch on.
        assertEquals(0, order.get("pay_status"));
        assertEquals(3000, points(1));
    }

    @Test
    public void tooFewPointsAndAnExpiredOrderAreRefused() throws Exception {
        // User 3 lacks the points, so the switch is refused with a toast and the amount stays at
        // the full 100.
        login("13800000003");
        unpaidOrder(3, 1, "P3");
        PayActivity p = pay("P3", "100");
        tap(p.findViewById(R.id.iv_switch));
        waitToast("积分不足");
        assertEquals("100", text(p.getWindow().getDecorView(), R.id.tv_discount_price));

        // past its 15 minutes an unpaid order has failed and can no longer be paid
        unpaidOrder(3, 8, "P4").put("created_ms", System.currentTimeMillis() - 16 * 60 * 1000L);
        // Backdated 16 minutes, one past the 15-minute window, the order makes the screen toast
        // and finish itself without showing a price.
        final PayActivity expired = open(PayActivity.class, new Intent().putExtra("orderNumber", "P4"));
        waitToast("订单已失效");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return expired.isFinishing();
            }
        });
        assertTrue(expired.isFinishing());
    }
}
