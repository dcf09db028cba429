/*
 * Tests the sign-up path. ActivityDetailsActivity checks login and real-name state on each tap
 * before starting SignUpInfoActivity. Submitting the form creates an order in backend.store and
 * starts PayActivity, or for a free activity goes straight to SignUpListActivity. Users are
 * switched with login between taps on one screen, so each check runs at tap time. An unpaid order
 * still inside its pay window turns the details button into a way to the sign-up list.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/** Signing up from the details, through the sign-up form, on to paying. */
public class SignUpTest extends ActivityTestBase {

    /**
     * tv_status reading 报名中 shows the details have loaded and sign-up is open before the caller
     * taps.
     */
    private ActivityDetailsActivity details(int id) throws Exception {
        ActivityDetailsActivity a = open(ActivityDetailsActivity.class, new Intent().putExtra("id", id));
        waitText(a, R.id.tv_status, "报名中");
        return a;
    }

    /**
     * The expected title fits only activity 1 and, for any other id, 婚恋心理讲座; it is used here with
     * ids 1 and 3. The helper fills both fields and submits, and the caller checks what follows.
     */
    private SignUpInfoActivity form(int id, String name, String phone) throws Exception {
        SignUpInfoActivity f = open(SignUpInfoActivity.class, new Intent().putExtra("id", id));
        waitText(f, R.id.tv_title, id == 1 ? "西湖相亲交友会" : "婚恋心理讲座");
        ((EditText) f.findViewById(R.id.edit_name)).setText(name);
        ((EditText) f.findViewById(R.id.edit_phone)).setText(phone);
        tap(f.findViewById(R.id.btn_submit));
        return f;
    }

    @Test
    public void signUpChecksLoginAndRealNameThenOpensTheForm() throws Exception {
        ActivityDetailsActivity a = details(1);
        tap(a.findViewById(R.id.tv_sign_up));
        // With nobody logged in, the tap leads to LoginActivity.
        assertEquals(LoginActivity.class.getName(), waitNext(a).getComponent().getClassName());

        // User 2 is logged in but has no real-name check, so a dialog appears and is answered with
        // 去认证.
        login("13800000002");
        tap(a.findViewById(R.id.tv_sign_up));
        answer("你还没有身份认证", "去认证");
        assertEquals(RealNameAuthActivity.class.getName(), waitNext(a).getComponent().getClassName());

        login("13800000001");
        tap(a.findViewById(R.id.tv_sign_up));
        Intent form = waitNext(a);
        assertEquals(SignUpInfoActivity.class.getName(), form.getComponent().getClassName());
        // The form receives the activity id as the "id" extra.
        assertEquals(1, form.getIntExtra("id", 0));
    }

    @Test
    public void theFormSubmitsAnUnpaidOrderAndGoesOnToPay() throws Exception {
        login("13800000001");
        // An empty name is refused on the form itself with a toast, and no screen starts.
        SignUpInfoActivity f = form(1, "", "13800000001");
        waitToast("请输入报名人姓名");
        ((EditText) f.findViewById(R.id.edit_name)).setText("林小雨");
        tap(f.findViewById(R.id.btn_submit));
        Intent pay = waitNext(f);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        List<Map<String, Object>> mine = backend.store.where("orders", "applicant", "林小雨");
        // The last matching order is taken as the one this submit just created.
        Map<String, Object> order = mine.get(mine.size() - 1);
        assertEquals(pay.getStringExtra("orderNumber"), order.get("order_number"));
        assertEquals(0, order.get("pay_status"));
        // The order takes its price of 100 from activity 1.
        assertEquals(100, order.get("price"));

        // the unpaid order holds a place, and the details now lead to the sign-up list
        ActivityController<ActivityDetailsActivity> shown = Robolectric.buildActivity(ActivityDetailsActivity.class,
                new Intent().putExtra("id", 1)).setup();
        // Built through a controller, not open(), so the same screen can be paused and resumed
        // below.
        ActivityDetailsActivity a = shown.get();
        View root = a.getWindow().getDecorView();
        waitText(root, R.id.tv_sign_up, "待支付");
        assertEquals("2", text(root, R.id.tv_already_sign_up));
        tap(a.findViewById(R.id.tv_sign_up));
        answer("您还有未支付的订单", "确定");
        assertEquals(SignUpListActivity.class.getName(), waitNext(a).getComponent().getClassName());

        // the time to pay runs out meanwhile: back on the details, sign-up opens the form again
        order.put("created_ms", 0L);
        // Pausing and resuming reloads the details; created_ms 0 puts the order far past its
        // window, so the button reads 立即报名 again.
        shown.pause().resume();
        waitText(root, R.id.tv_sign_up, "立即报名");
        tap(a.findViewById(R.id.tv_sign_up));
        assertEquals(SignUpInfoActivity.class.getName(), waitNext(a).getComponent().getClassName());
    }

    @Test
    public void aFreeActivityIsSignedUpAtOnce() throws Exception {
        login("13800000001");
        // Activity 3 is free, so submitting skips PayActivity and goes straight to the sign-up
        // list.
        SignUpInfoActivity f = form(3, "林小雨", "13800000001");
        assertEquals(SignUpListActivity.class.getName(), waitNext(f).getComponent().getClassName());
        Map<String, Object> order = backend.store.find("orders", "activity_id", 3);
        // pay_status 1 shows the free order counts as paid with no payment step.
        assertEquals(1, order.get("pay_status"));

        // a second sign-up for it is refused by the server
        form(3, "林小雨", "13800000001");
        waitToast("您已报名该活动");
    }
}
