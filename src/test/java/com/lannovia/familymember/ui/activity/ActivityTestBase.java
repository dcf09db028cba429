package com.lannovia.familymember.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.lannovia.familymember.AppTestBase;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Screens of the activities tab and my sign-ups against the backend stand-in. */
@Config(shadows = ActivityTestBase.ToastWithView.class)
public abstract class ActivityTestBase extends AppTestBase {
    /** On the phone a text toast has the view ToastUtil styles; Robolectric's has none. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }

    /** An unpaid order of the user for the activity, made now, as order-submit leaves it. */
    protected Map<String, Object> unpaidOrder(int userId, int activityId, String number) {
        Map<String, Object> a = backend.store.find("activities", "id", activityId);
        return backend.store.insert("orders", Store.row("user_id", userId, "activity_id", activityId,
                "order_number", number, "price", a.get("price"), "pay_status", 0, "pay_price", "0",
                "discount_price", "0", "pay_type", "", "flow_number", "", "payment_time", "",
                "created_at", "2026-12-01 10:00", "created_ms", System.currentTimeMillis(), "is_evaluation", 0));
    }

    /** The row at the adapter position, laid out. */
    protected View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected void waitRows(final RecyclerView rv, final int n) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        });
    }

    /** Scrolls to the end of the list and stops there, which loads the next page. */
    protected void pullUp(RecyclerView rv) {
        item(rv, rv.getLayoutManager().getItemCount() - 1);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    protected void waitText(final View root, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(root, id));
            }
        });
    }

    protected void waitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The next screen the activity started, waiting for it. */
    protected Intent next(final Activity a) throws Exception {
        final Intent[] out = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                out[0] = shadowOf(a).getNextStartedActivity();
                return out[0] != null;
            }
        });
        return out[0];
    }

    /** Taps the view and lets ButterKnife's debounce reset. */
    protected void tap(View v) {
        v.performClick();
        idle();
    }

    /** In the showing dialog that says `text`, taps the button labelled `button`. */
    protected void answer(final String text, String button) throws Exception {
        final Dialog[] d = new Dialog[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog x : ShadowDialog.getShownDialogs()) {
                    if (x.isShowing() && texts(x.getWindow().getDecorView()).contains(text)) {
                        d[0] = x;
                    }
                }
                return d[0] != null;
            }
        });
        View b = find(d[0].getWindow().getDecorView(), button);
        assertNotNull("no button " + button, b);
        tap(b);
    }

    protected static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
