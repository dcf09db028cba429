package com.lannovia.familymember.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;
import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as the program shows it: MainActivity started, its home list loaded from the backend.
 */
@Config(shadows = HomeTestBase.ToastWithView.class)
public abstract class HomeTestBase extends AppTestBase {
    /** On the phone (SDK 28) a text toast has the view ToastUtil styles; Robolectric's has none. */
    @Implements(Toast.class)
    public static class ToastWithView extends ShadowToast {
        @Implementation
        protected static Toast makeText(Context context, CharSequence text, int duration) {
            Toast toast = ShadowToast.makeText(context, text, duration);
            toast.setView(new TextView(context));
            return toast;
        }
    }

    private static final String[] LOCATION = {"location.province", "location.city", "location.district"};
    protected MainActivity main;
    protected XRecyclerView list;

    @Before
    public void clearFilters() throws Exception {
        // ButterKnife's debounce is one static flag, set back by a post that an earlier test may have left
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        Constant.GENDER = "";
        Constant.ADDRESS_PROVINCE = "";
        Constant.ADDRESS_CITY = "";
    }

    @After
    public void clearLocation() {
        for (String p : LOCATION) {
            System.clearProperty(p);
        }
    }

    protected void setLocation(String province, String city) {
        System.setProperty(LOCATION[0], province);
        System.setProperty(LOCATION[1], city);
        System.setProperty(LOCATION[2], "西湖区");
    }

    protected void openHome() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        list = main.findViewById(R.id.recycler_home);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() > 0 && count(R.id.recycler_make_friends) > 0;
            }
        });
    }

    /** A tap, and the main thread's work after it. */
    protected void click(View v) {
        v.performClick();
        idle();
    }

    /** A view of the list's header, scrolled into view. */
    protected <T extends View> T header(int id) {
        return item(list, 0).findViewById(id);
    }

    /** Rows of the recommend list (its own adapter, without the header). */
    protected int rows() {
        return list.getAdapter().getItemCount();
    }

    protected int count(int recyclerId) {
        RecyclerView rv = header(recyclerId);
        return rv.getAdapter().getItemCount();
    }

    /** The recommend row i, scrolled into view. */
    protected View row(int i) {
        return item(list, i + 1);
    }

    protected View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    protected String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Adds users who joined after the seeded ones, newest last. */
    protected void addUsers(int n, String nickname) {
        for (int i = 1; i <= n; i++) {
            backend.store.insert("users", Store.row("phone", "1390000" + (1000 + i), "nickname", nickname + i, "user_type", 1,
                    "gender", i % 2 == 0 ? "female" : "male", "birthday", "1995-05-05", "heat", i,
                    "avatar", backend.store.base() + "img/u.png", "create_time", String.format("2026-12-%02d 10:00:00", i)));
        }
    }

    protected Map<String, Object> user(int id) {
        return backend.store.find("users", "id", id);
    }

    /** The next screen started, past the system's permission requests. */
    protected Intent nextStarted() {
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(main).getNextStartedActivity();
        }
        return next;
    }

    protected PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    protected Dialog dialogOf(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && type.isInstance(d)) {
                return d;
            }
        }
        return null;
    }

    /** The showing dialog that has this text on it, or null. */
    protected Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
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
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
