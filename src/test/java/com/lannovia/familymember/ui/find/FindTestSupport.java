/*
 * Shared base for the find-tab tests, built on AppTestBase. It opens MainActivity on the find tab
 * and keeps the activity and the FindFragment in fields that the subclasses read. It finds pages
 * among the tab's child fragments and reads list rows by binding them the way the adapter would.
 * It also offers a wait that advances the main looper's clock. The static gender filter is cleared
 * before each test, and the tab is unregistered from the process-wide EventBus after it.
 */
package com.lannovia.familymember.ui.find;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Assert;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/** Opens the find tab of the running program and reads its lists. */
abstract class FindTestSupport extends AppTestBase {
    /**
     * Both fields are set by openFindTab and are null until it runs.
     */
    MainActivity main;
    FindFragment find;

    @Before
    public void allGenders() {
        // GENDER is a static field, so a value left by an earlier test would otherwise filter this
        // test's lists.
        Constant.GENDER = "";
    }

    /** Unhooks the tab from EventBus, then runs what the last clicks posted (ButterKnife re-arms clicks by a post). */
    @After
    public void settle() {
        if (find != null && EventBus.getDefault().isRegistered(find)) {
            EventBus.getDefault().unregister(find);
        }
        // Runs whatever the last clicks posted, so it does not spill into the next test.
        idle();
    }

    /** Like waitUntil, but lets the clock run too (the tab posts with 100 ms delays). */
    void await(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s of real time. Each pass advances the looper by 20 ms of fake time,
        // so queued 100 ms delays fire after about five passes.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            if (System.currentTimeMillis() > end) {
                Assert.fail("condition not reached");
            }
            // The short real sleep leaves time for work done off the main thread.
            Thread.sleep(5);
        }
    }

    void openFindTab() throws Exception {
        main = open(MainActivity.class, null);
        main.findViewById(R.id.tab_find).performClick();
        idle();
        // Keeps the last FindFragment among the activity's fragments. The assertion fails if the
        // tab click attached none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragment) {
                find = (FindFragment) f;
            }
        }
        Assert.assertNotNull(find);
    }

    <T extends Fragment> T page(Class<T> type) {
        // Returns the first child fragment of the requested type, and throws AssertionError if the
        // tab has none.
        for (Fragment f : find.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no page " + type);
    }

    View view(Fragment f, int id) {
        return f.getView().findViewById(id);
    }

    void click(Fragment f, int id) {
        tap(view(f, id));
    }

    String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    /** Each data row of the list, bound as the screen binds it. */
    static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            int type = adapter.getItemViewType(i);
            if (type != 0) {
                RecyclerView.ViewHolder holder = adapter.createViewHolder(list, type);
                adapter.bindViewHolder(holder, i);
                out.add(holder.itemView);
            }
        }
        return out;
    }

    /** The nicknames a RecommendAdapter list shows, in order. */
    static List<String> names(View root, int listId) {
        List<String> out = new ArrayList<>();
        for (View row : rows((RecyclerView) root.findViewById(listId))) {
            out.add(((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        }
        return out;
    }

    /**
     * The list keeps the store's order, which the tests rely on when they index into it.
     */
    List<Map<String, Object>> plans(Object userId) {
        return backend.store.where("plans", "user_id", userId);
    }
}
