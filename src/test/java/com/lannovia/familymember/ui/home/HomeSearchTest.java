/*
 * Robolectric tests for the home search screen. Each test opens the home tab, taps its search
 * field and builds the search activity from the intent that home started. It then types a keyword,
 * taps the search icon and polls until the count line and the result lists match the backend
 * store. The search history is checked through SpUtil under the key "history": newest first, a
 * repeated keyword moves to the front, at most ten entries, and a blank keyword is refused.
 */
package com.lannovia.familymember.ui.home;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.utils.SpUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Searching users and activities, with the search history. */
public class HomeSearchTest extends HomeTestBase {
    /**
     * Set by openSearch, which every helper below needs to have run first.
     */
    private HomeSearchActivity search;

    /**
     * The search activity is only reached from home, so home opens first. The activity is built
     * from the very intent home started, so any extras home put on it reach the screen as they
     * would at runtime. idle() then lets posted work run before the test touches views.
     */
    private void openSearch() throws Exception {
        openHome();
        tap(main.findViewById(R.id.tv_search));
        Intent in = next(main);
        assertEquals(HomeSearchActivity.class.getName(), in.getComponent().getClassName());
        search = Robolectric.buildActivity(HomeSearchActivity.class, in).setup().get();
        idle();
    }

    /**
     * Typing alone starts nothing; the search runs on the icon tap.
     */
    private void searchFor(String keyword) {
        ((EditText) search.findViewById(R.id.edit_search)).setText(keyword);
        tap(search.findViewById(R.id.iv_search));
    }

    /**
     * Returns the list of the first attached fragment of the given class. If the screen holds no
     * such fragment, it throws an AssertionError carrying the class's simple name, so a missing
     * tab fails with that name.
     */
    private RecyclerView results(Class<? extends Fragment> page) {
        for (Fragment f : search.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(f)) {
                return f.getView().findViewById(R.id.recycler_list);
            }
        }
        throw new AssertionError(page.getSimpleName());
    }

    /**
     * Compared against whole sentences, so the count is checked along with its wording.
     */
    private String number() {
        return ((TextView) search.findViewById(R.id.tv_number)).getText().toString();
    }

    @Test
    public void usersAndActivitiesByKeyword() throws Exception {
        // Adds users 测试1 to 测试12. The count line must report 12 while the user adapter holds 10,
        // so the first page shows ten of the twelve matches.
        addUsers(12, "测试");
        openSearch();
        searchFor("测试");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return number().equals("共搜索到12个相关结果")
                        && results(UserSearchFragment.class).getAdapter().getItemCount() == 10;
            }
        });
        // Once a search has run, the history panel is hidden.
        assertEquals(View.GONE, search.findViewById(R.id.linear_history).getVisibility());
        // The expected number of activity matches is counted from the store's own rows rather than
        // fixed. It must be above one so the list shows several results.
        int parties = 0;
        for (Map<String, Object> a : backend.store.table("activities")) {
            parties += String.valueOf(a.get("title")).contains("交友") ? 1 : 0;
        }
        assertTrue(parties > 1);
        final int expected = parties;
        searchFor("交友");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count line reads 0 here although the activity list has rows, so that line
                // follows the user results only.
                return results(ActivitySearchFragment.class).getAdapter().getItemCount() == expected
                        && number().equals("共搜索到0个相关结果");
            }
        });
        // Two searches give two entries, the later keyword first.
        assertEquals(Arrays.asList("交友", "测试"), SpUtil.getDataList("history", String.class));
        // nothing found: the users' empty view
        final RecyclerView users = results(UserSearchFragment.class);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(users).contains("未找到相关内容");
            }
        });

        // the history on the next visit, newest first; a chip searches again and moves to the front
        search.finish();
        // A fresh activity instance, so the chips below come from stored history and not from the
        // screen that was just closed.
        openSearch();
        // One chip per history entry, in stored order: 交友 then 测试.
        ViewGroup chips = search.findViewById(R.id.flow_search);
        assertEquals(2, chips.getChildCount());
        assertEquals("交友", ((TextView) chips.getChildAt(0)).getText().toString());
        // Tapping the second chip fills the box with its keyword, searches again and moves that
        // keyword to the front.
        chips.getChildAt(1).performClick();
        assertEquals("测试", ((EditText) search.findViewById(R.id.edit_search)).getText().toString());
        assertEquals(Arrays.asList("测试", "交友"), SpUtil.getDataList("history", String.class));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return number().equals("共搜索到12个相关结果");
            }
        });
    }

    @Test
    public void emptyKeywordIsRefusedAndHistoryKeepsTen() throws Exception {
        openSearch();
        // A whitespace-only keyword counts as empty: a toast appears, nothing is stored and the
        // history panel stays visible.
        searchFor("   ");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertTrue(SpUtil.getDataList("history", String.class).isEmpty());
        assertEquals(View.VISIBLE, search.findViewById(R.id.linear_history).getVisibility());
        // After k1 to k11 the list is k11 down to k2, because the cap of ten drops k1. Searching
        // k5 again removes it from its place and puts it first, which still leaves ten entries.
        for (int i = 1; i <= 11; i++) {
            searchFor("k" + i);
        }
        searchFor("k5");
        assertEquals(Arrays.asList("k5", "k11", "k10", "k9", "k8", "k7", "k6", "k4", "k3", "k2"),
                SpUtil.getDataList("history", String.class));
    }
}
