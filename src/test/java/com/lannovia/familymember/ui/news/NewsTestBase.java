package com.lannovia.familymember.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Store;
import io.rong.imkit.RongIM;

import static org.robolectric.Shadows.shadowOf;

/**
 * The messages tab as the program shows it: a logged-in MainActivity (its delayed SDK set-up done),
 * the messages tab touched, its pages loaded from the backend.
 */
public abstract class NewsTestBase extends AppTestBase {
    protected MainActivity main;
    private final List<ActivityController<?>> started = new ArrayList<>();
    protected NewsFragment news;

    @Before
    public void freshChat() {
        RongIM.getInstance().disconnect();
        Constant.RONG_ID = "";
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Ends the screens so that their EventBus subscriptions end with the test. */
    @After
    public void closeScreens() {
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Starts a screen as the program does; it is closed after the test. */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Lays a view tree out at phone width. */
    protected static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
    }

    /** Logs in with the chat token the backend gives the user. */
    protected Map<String, Object> loginAs(String phone) {
        Map<String, Object> user = login(phone);
        LoginBean bean = MyApplication.getInstance().getUserInfo();
        MyApplication.getInstance().setLoginInfo(new Gson().fromJson(new Gson().toJson(Store.row("token", bean.getToken(),
                "rongyun_token", user.get("rongyun_token"), "user_type", user.get("user_type"),
                "is_fill_in", 1, "is_user_authentication", 1)), LoginBean.class));
        return user;
    }

    protected void openNews() throws Exception {
        main = start(MainActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !Constant.RONG_ID.isEmpty();
            }
        });
        main.findViewById(R.id.tab_news).performClick();
        news = (NewsFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
        idle();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T page(Class<T> type, int nth) {
        for (Fragment f : news.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f) && nth-- == 0) {
                return (T) f;
            }
        }
        throw new AssertionError("no page " + type);
    }

    protected RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recycler_list);
    }

    /** The data rows of a page's list, laid out (the list's own adapter). */
    protected int rows(Fragment page) {
        RecyclerView rv = list(page);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 20000);
        return rv.getAdapter().getItemCount();
    }

    /** The laid-out row views holding a view with this text. */
    protected View row(Fragment page, String text) {
        rows(page);
        RecyclerView rv = list(page);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (!find(rv.getChildAt(i), text).isEmpty()) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    /** The visible views under root that show exactly this text. */
    protected static List<TextView> find(View root, String text) {
        List<TextView> out = new ArrayList<>();
        if (root.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            out.add((TextView) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(find(((ViewGroup) root).getChildAt(i), text));
            }
        }
        return out;
    }

    protected void click(View root, String text) {
        List<TextView> views = find(root, text);
        if (views.isEmpty()) {
            throw new AssertionError("nothing shows " + text);
        }
        views.get(0).performClick();
        idle();
    }

    protected Intent nextStarted(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    protected void waitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowToast.showedToast(text);
            }
        });
    }

    protected Map<String, Object> row(String table, Object id) {
        return backend.store.find(table, "id", id);
    }
}
