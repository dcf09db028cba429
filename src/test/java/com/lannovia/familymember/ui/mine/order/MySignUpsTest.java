/*
 * Covers the sign-up list and sign-up detail screens for orders that are unpaid with a countdown,
 * failed, or paid. Tests seed an unpaid order through unpaidOrder. They wait on asynchronous text,
 * dialogs or store changes rather than fixed delays. Beyond tags and buttons, they check the
 * evaluation dialog, including a masked word coming back from the server. They also check an
 * unpaid order that turns failed while shown and is then deleted. Last, the list's countdown
 * thread, found by its Timer- name, must end when the activity is destroyed.
 */
package com.lannovia.familymember.ui.mine.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.activity.ActivityTestBase;
import com.lannovia.familymember.ui.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My sign-ups and a sign-up's detail; evaluating an attended activity, deleting a failed order. */
public class MySignUpsTest extends ActivityTestBase {

    private SignUpDetailActivity detail(int id, String status) throws Exception {
        // Opens the detail by its id extra and waits until the status text matches, so callers get
        // a loaded screen.
        SignUpDetailActivity d = open(SignUpDetailActivity.class, new Intent().putExtra("id", id));
        waitText(d, R.id.tv_status, status);
        return d;
    }

    @Test
    public void listShowsStatusTagsAndTheCountdownOfAnUnpaidOne() throws Exception {
        login("13800000001");
        Map<String, Object> unpaid = unpaidOrder(1, 1, "S1");
        SignUpListActivity a = open(SignUpListActivity.class, null);
        final XRecyclerView list = a.findViewById(R.id.recycler_list);
        // Position 1 holds the seeded unpaid order, as its number shows.
        waitRows(list, 4);
        View first = item(list, 1);
        assertEquals("S1", text(first, R.id.tv_number));
        assertEquals("去支付", text(first, R.id.btn));
        final String countdown = text(first, R.id.tv_countdown);
        // Only the leading characters are checked, since the clock moves between load and read.
        assertTrue(countdown.startsWith("14:5"));
        // it ticks down on its own row
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The string comparison tracks time because the countdown texts keep one fixed
                // layout. The item is fetched again on each poll so a rebound row is read.
                return text(item(list, 1), R.id.tv_countdown).compareTo(countdown) < 0;
            }
        });
        assertEquals("支付失败", text(item(list, 2), R.id.tv_tag));
        assertEquals("删除订单", text(item(list, 2), R.id.btn));
        assertEquals("支付成功", text(item(list, 3), R.id.tv_tag));
        assertEquals("去评价", text(item(list, 3), R.id.btn));
        assertEquals(View.GONE, item(list, 4).findViewById(R.id.btn).getVisibility());
        tap(item(list, 1));
        // waitNext waits for the started intent, whose id extra must match the seeded order.
        Intent open = waitNext(a);
        assertEquals(SignUpDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(unpaid.get("id"), open.getIntExtra("id", 0));

        SignUpDetailActivity d = detail((Integer) unpaid.get("id"), "待支付");
        assertEquals(View.VISIBLE, d.findViewById(R.id.linear_countdown).getVisibility());
        tap(d.findViewById(R.id.btn));
        Intent pay = waitNext(d);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("S1", pay.getStringExtra("orderNumber"));
    }

    @Test
    public void noSignUpsShowsTheEmptyView() throws Exception {
        login("13800000004");
        SignUpListActivity a = open(SignUpListActivity.class, null);
        final XRecyclerView list = a.findViewById(R.id.recycler_list);
        // An account with no sign-ups gets a single item holding the empty message.
        waitRows(list, 1);
        assertTrue(texts(item(list, 1)).contains("未报名任何活动"));
    }

    @Test
    public void evaluatesAnAttendedActivity() throws Exception {
        login("13800000001");
        // Order 2 of this account is paid, so its button opens the evaluation dialog.
        final SignUpDetailActivity d = detail(2, "支付成功");
        assertEquals("支付宝支付", text(d.getWindow().getDecorView(), R.id.tv_pay_type));
        tap(d.findViewById(R.id.btn));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.isShowing() && d.findViewById(R.id.ratingBar) != null;
            }
        });
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Tapping the rating bar's third child gives three stars, as the stored star_grade of 3
        // confirms.
        tap(((ViewGroup) dialog.findViewById(R.id.ratingBar)).getChildAt(2));
        final EditText edit = dialog.findViewById(R.id.edit_content);
        edit.setText("加我微信号聊");
        tap(dialog.findViewById(R.id.btn_submit));
        // a sensitive word: the server's masked text comes back into the input
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "加我***聊".equals(edit.getText().toString());
            }
        });
        // The second text has no masked word and is accepted; answer confirms the success dialog,
        // and the button hides.
        edit.setText("活动组织得很好");
        tap(dialog.findViewById(R.id.btn_submit));
        answer("评价提交成功", "我知道了");
        waitText(d, R.id.tv_content, "活动组织得很好");
        assertEquals(View.GONE, d.findViewById(R.id.btn).getVisibility());
        Map<String, Object> e = backend.store.find("activity_evaluations", "content", "活动组织得很好");
        assertEquals(3, e.get("star_grade"));
        assertEquals(6, e.get("activity_id"));
    }

    /** A failed order is deleted; this one failed while on screen. */
    @Test
    public void anUnpaidOrderFailsWhenItsTimeRunsOutAndIsDeleted() throws Exception {
        login("13800000001");
        detail(2, "支付成功");
        Map<String, Object> o = unpaidOrder(1, 1, "S2");
        // The order is back-dated by (15*60-5)*1000 = 895000 ms, so it runs out during the wait
        // below while its detail is on screen.
        o.put("created_ms", System.currentTimeMillis() - (15 * 60 - 5) * 1000L);
        final SignUpDetailActivity d = detail((Integer) o.get("id"), "待支付");
        waitText(d, R.id.tv_status, "支付失败");
        assertEquals("删除订单", text(d.getWindow().getDecorView(), R.id.btn));
        // the server holds it failed too, so it may be deleted
        tap(d.findViewById(R.id.btn));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return d.isFinishing();
            }
        });
        assertNull(backend.store.find("orders", "order_number", "S2"));
    }

    /**
     * Counts live threads across the JVM whose names start with Timer-, the default name
     * java.util.Timer gives its thread.
     */
    private static int timerThreads() {
        int n = 0;
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t.getName().startsWith("Timer-") && t.isAlive()) {
                n++;
            }
        }
        return n;
    }

    /** The list's countdown thread ends with the screen. */
    @Test
    public void closingTheListStopsItsCountdown() throws Exception {
        login("13800000001");
        unpaidOrder(1, 1, "S1");
        // Counted before the list opens, so timers started elsewhere do not skew the check.
        final int before = timerThreads();
        // Built through ActivityController so the test itself can drive pause, stop and destroy.
        ActivityController<SignUpListActivity> c = Robolectric.buildActivity(SignUpListActivity.class).setup();
        waitRows((XRecyclerView) c.get().findViewById(R.id.recycler_list), 4);
        // The list showing an unpaid order starts exactly one new timer thread.
        assertEquals(before + 1, timerThreads());
        c.pause().stop().destroy();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return timerThreads() == before;
            }
        });
    }
}
