package com.lannovia.familymember.ui.news;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;
import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.news.appointment.InviteFragment;
import com.lannovia.familymember.ui.news.chat.CharDetailActivity;
import com.lannovia.familymember.ui.news.chat.ChatFragment;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Store;
import io.rong.imkit.RongIM;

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

    /** 林小雨's messages tab, its nth invitations page once it has this many rows. */
    protected InviteFragment openInvites(int nth, final int rows) throws Exception {
        loginAs("13800000001");
        openNews();
        final InviteFragment page = page(InviteFragment.class, nth);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page) == rows;
            }
        });
        return page;
    }

    /** Opens the conversations page of the messages tab and waits for its one row, named so. */
    protected ChatFragment chats(final String name) throws Exception {
        openNews();
        final ChatFragment chats = page(ChatFragment.class, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(chats) == 1 && withText(list(chats), name) != null;
            }
        });
        return chats;
    }

    /** Taps the conversation's row and starts the chat screen it opens. */
    protected CharDetailActivity chat(ChatFragment chats, String name) {
        row(chats, name).findViewById(R.id.layout_content).performClick();
        return start(CharDetailActivity.class, next(main));
    }

    /** Slides the row with this text open, taps delete and waits for the row to go. */
    protected void swipeDelete(final Fragment page, final String text) throws Exception {
        View row = row(page, text);
        ((SlidingButtonView) row.findViewById(R.id.sliding)).openMenu();
        row.findViewById(R.id.relative_delete).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rows(page);
                return withText(list(page), text) == null;
            }
        });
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
            if (withText(rv.getChildAt(i), text) != null) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row with " + text);
    }

    protected void click(View root, String text) {
        View v = withText(root, text);
        if (v == null) {
            throw new AssertionError("nothing shows " + text);
        }
        tap(v);
    }
}
