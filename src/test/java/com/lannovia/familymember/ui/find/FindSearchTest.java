/*
 * Opens FindSearchActivity from intents the find tab starts, types a keyword, taps search and
 * waits for the member list to show exactly the expected nicknames. searchType 1 searches the
 * discovery list. searchType 2 searches the courtship list under the conditions the tab last
 * applied. Search history outlives a single screen and lists the newest keyword first.
 */
package com.lannovia.familymember.ui.find;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.find.ParamBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** FindSearchActivity from the find tab, by nickname or number, and with the conditions. */
public class FindSearchTest extends FindTestSupport {

    /**
     * Each call builds a new screen, so history seen in a later screen must have been stored
     * beyond the earlier one.
     */
    private FindSearchActivity searchScreen(Intent intent) {
        return open(FindSearchActivity.class, intent);
    }

    /**
     * Waits for the list to be visible and its names to equal the expected ones in order; with no
     * expected names it waits for no names at all.
     */
    private void search(final FindSearchActivity screen, String text, String... expected) throws Exception {
        ((EditText) screen.findViewById(R.id.edit_search)).setText(text);
        screen.findViewById(R.id.iv_search).performClick();
        final List<String> want = Arrays.asList(expected);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return screen.findViewById(R.id.recycler_member).getVisibility() == View.VISIBLE
                        && names(screen.getWindow().getDecorView(), R.id.recycler_member).equals(want);
            }
        });
    }

    @Test
    public void searchesDiscoveryByNicknameOrNumberKeepingTheHistory() throws Exception {
        openFindTab();
        final FindChildFragment child = page(FindChildFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // The discovery list is loaded, with 8 members, before its search box is used.
                return names(child.getView(), R.id.recycler_list).size() == 8;
            }
        });
        child.getView().findViewById(R.id.btn_search).performClick();   // the list header's search box
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The list header's search starts the screen with searchType 1, the discovery search.
        assertEquals(1, intent.getIntExtra("searchType", 0));

        FindSearchActivity screen = searchScreen(intent);
        search(screen, "陈", "陈浩");
        // The history panel hides while results are shown.
        assertEquals(View.GONE, screen.findViewById(R.id.linear_history).getVisibility());
        search(screen, "10003", "王静");

        screen = searchScreen(intent);                 // the history comes back, newest first
        ViewGroup history = screen.findViewById(R.id.flow_search);
        assertEquals("10003", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("陈", ((TextView) history.getChildAt(1)).getText().toString());
        // Tapping a history entry runs that keyword's search again.
        history.getChildAt(1).performClick();
        final FindSearchActivity again = screen;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return names(again.getWindow().getDecorView(), R.id.recycler_member).equals(Collections.singletonList("陈浩"));
            }
        });
        screen.findViewById(R.id.btn_clean).performClick();
        // Clearing empties the history flow at once.
        assertEquals(0, history.getChildCount());
    }

    @Test
    public void searchesTheCourtshipListWithTheCurrentConditions() throws Exception {
        login("13800000003");
        openFindTab();
        ((ViewPager) view(find, R.id.viewPager)).setCurrentItem(1);
        idle();
        click(find, R.id.iv_search);
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The courtship page's search icon passes searchType 2.
        assertEquals(2, intent.getIntExtra("searchType", 0));

        FindSearchActivity screen = searchScreen(intent);      // the default plan: 陈浩 and 赵磊 match
        search(screen, "1000", "陈浩", "赵磊");
        search(screen, "赵", "赵磊");
        search(screen, "张");                                  // 张伟 is outside the plan: nothing
        // Even with no names shown, the adapter holds one item, so an empty result is shown as one
        // non-member row.
        assertEquals(1, ((android.support.v7.widget.RecyclerView) screen.findViewById(R.id.recycler_member)).getAdapter().getItemCount());

        // the conditions searched are the ones last applied
        ParamBean beijing = new ParamBean(1, 0, 0, 11, 0, 0, 0, 45, 0, 0, 0, 0, 0, 0, "");
        // Applies plan 2 the way the plan list's result would: city 11 and industry 45 in a
        // filtering ParamBean.
        main.setFindBundle(2, beijing);                        // plan 2 (北京, 证券) applied: the list shows 张伟
        final CourtShipFragment court = page(CourtShipFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return names(court.getView(), R.id.recycler_list).equals(Collections.singletonList("张伟"));
            }
        });
        click(find, R.id.iv_search);
        // A new search screen now uses plan 2's conditions, so 张 finds 张伟, who was outside the
        // default plan.
        search(searchScreen(shadowOf(main).getNextStartedActivity()), "张", "张伟");
    }
}
