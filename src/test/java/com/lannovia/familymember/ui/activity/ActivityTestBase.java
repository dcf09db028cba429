package com.lannovia.familymember.ui.activity;

import com.lannovia.familymember.AppTestBase;

import java.util.Map;

import backend.Store;

/** Screens of the activities tab and my sign-ups against the backend stand-in. */
public abstract class ActivityTestBase extends AppTestBase {

    /** An unpaid order of the user for the activity, made now, as order-submit leaves it. */
    protected Map<String, Object> unpaidOrder(int userId, int activityId, String number) {
        Map<String, Object> a = backend.store.find("activities", "id", activityId);
        return backend.store.insert("orders", Store.row("user_id", userId, "activity_id", activityId,
                "order_number", number, "price", a.get("price"), "pay_status", 0, "pay_price", "0",
                "discount_price", "0", "pay_type", "", "flow_number", "", "payment_time", "",
                "created_at", "2026-12-01 10:00", "created_ms", System.currentTimeMillis(), "is_evaluation", 0));
    }
}
