/*
 * Exercises the find tab of MainActivity through the FindTestSupport helpers. It covers paging the
 * discovery list, sorted by heat or by time, and the courtship page as a guest, as a user with no
 * plan and as a user with a default plan. It also drives the filter drawer: it checks the default
 * plan, resets it, drags the age bar, picks a city and an industry through result intents, and
 * preserves the plan. Each step waits on what the screen shows (list size and first nickname, view
 * visibility, drawer state) before it asserts, because the screen loads its data asynchronously.
 * Saved results are then read back from the backend store.
 */
package com.lannovia.familymember.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab, from MainActivity's bottom bar. */
public class FindTabTest extends FindTestSupport {

    /**
     * Polls until the list shows exactly count rows with name first. Only when the sizes match is
     * get(0) read, so count must be at least 1 for the check ever to pass. Comparing both values
     * rejects a list that already holds the new first name but has not finished filling.
     */
    private void awaitFirst(final View root, final int list, final String name, final int count) throws Exception {
        await(new Callable<Boolean>() {
            public Boolean call() {
                java.util.List<String> n = names(root, list);
                return n.size() == count && n.get(0).equals(name);
            }
        });
    }

    @Test
    public void browsesDiscoveryByHeatOrTimeAndPages() throws Exception {
        // The heat order is checked first, with 林小雨 on top of 8 rows.
        openFindTab();
        View page = page(FindChildFragment.class).getView();
        awaitFirst(page, R.id.recycler_list, "林小雨", 8);

        click(find, R.id.tv_time);          // newest first
        awaitFirst(page, R.id.recycler_list, "周强", 8);
        click(find, R.id.tv_heat);          // hottest first
        awaitFirst(page, R.id.recycler_list, "林小雨", 8);
        // Checks the first three rows of the heat order, not just the top one.
        assertEquals(Arrays.asList("林小雨", "陈浩", "王静"), names(page, R.id.recycler_list).subList(0, 3));

        final XRecyclerView list = page.findViewById(R.id.recycler_list);
        list.scrollToPosition(list.getAdapter().getItemCount() + 2);   // the footer, after the refresh row, header and rows
        // Lets the scroll lay out the footer before the idle scroll state triggers the load.
        idle();
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // the pull-up asks for page 2: nothing more
        await(new Callable<Boolean>() {
            public Boolean call() {
                return withText(list, "没有更多了") != null;
            }
        });
        // The failed page-2 request leaves the eight rows from page 1 in place.
        assertEquals(8, names(page, R.id.recycler_list).size());
    }

    /**
     * Each call opens a fresh MainActivity, so the page loads its data for whoever is logged in at
     * that moment.
     */
    private CourtShipFragment courtshipPage() throws Exception {
        openFindTab();
        ((ViewPager) view(find, R.id.viewPager)).setCurrentItem(1);
        // Runs the page change so the courtship fragment is attached before the lookup.
        idle();
        return page(CourtShipFragment.class);
    }

    @Test
    public void courtshipListAsksToSetUntilSetThenShowsMatchesAndTotal() throws Exception {
        final CourtShipFragment guest = courtshipPage();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(guest, R.id.linear_empty).getVisibility() == View.VISIBLE;
            }
        });
        // A guest's tap on the set button leads to login.
        click(guest, R.id.btn_set);
        // getNextStartedActivity takes the intent off the queue, so each later check sees only the
        // newer start.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        login("13800000001");               // no courtship set yet
        final CourtShipFragment unset = courtshipPage();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(unset, R.id.linear_empty).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(View.GONE, view(find, R.id.linear_right).getVisibility());
        click(unset, R.id.btn_set);
        assertEquals(SetCourtshipActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // This user has a stored default plan, so the page lists matches instead of the empty
        // view.
        login("13800000003");               // default plan: 25-40, 170cm+, 10w+, 未婚, 不吸烟
        final CourtShipFragment set = courtshipPage();
        awaitFirst(set.getView(), R.id.recycler_list, "陈浩", 2);
        assertEquals(Arrays.asList("陈浩", "赵磊"), names(set.getView(), R.id.recycler_list));
        // tv_number shows the match count, which here equals the two listed rows.
        assertEquals("2", text(set, R.id.tv_number));
        assertEquals(View.VISIBLE, view(find, R.id.linear_right).getVisibility());
        assertEquals(View.GONE, view(set, R.id.linear_empty).getVisibility());
    }

    @Test
    public void drawerOpensOnTheDefaultPlanResetsPicksCityAndIndustryAndPreserves() throws Exception {
        // me is kept so that the plans saved under this user's id can be read at the end.
        Map<String, Object> me = login("13800000003");
        final CourtShipFragment court = courtshipPage();
        awaitFirst(court.getView(), R.id.recycler_list, "陈浩", 2);

        click(find, R.id.iv_menu);
        final DrawerLayout drawer = (DrawerLayout) view(find, R.id.drawerLayout);
        await(new Callable<Boolean>() {
            public Boolean call() {
                drawer.computeScroll();             // what each drawn frame does: the slide goes on
                return drawer.isDrawerOpen(view(find, R.id.menu));
            }
        });
        assertEquals("25岁", text(find, R.id.tv_age_start));
        assertEquals("40岁", text(find, R.id.tv_age_end));
        assertEquals("170cm", text(find, R.id.tv_height_start));
        assertEquals("未婚", checked((ViewGroup) view(find, R.id.flow_marriage)));
        assertEquals("不吸烟", checked((ViewGroup) view(find, R.id.flow_other)));
        assertTrue(((CheckBox) view(find, R.id.check_unlimited)).isChecked());

        // Reset puts the lowest bounds and 不限 back, and leaves the drawer open.
        click(find, R.id.btn_reset);
        assertEquals("18岁", text(find, R.id.tv_age_start));
        assertEquals("120cm", text(find, R.id.tv_height_start));
        assertEquals("不限", checked((ViewGroup) view(find, R.id.flow_marriage)));
        View age = view(find, R.id.seekBar_age);                // drag the right thumb to the middle
        // Down, move and up at times 0, 10 and 20 along the vertical centre make one complete drag
        // from the right edge to half the width. Only the upper age changes (to 39), and the lower
        // stays 18.
        age.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, age.getWidth(), age.getHeight() / 2f, 0));
        age.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, age.getWidth() / 2f, age.getHeight() / 2f, 0));
        age.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, age.getWidth() / 2f, age.getHeight() / 2f, 0));
        assertEquals("18岁", text(find, R.id.tv_age_start));
        assertEquals("39岁", text(find, R.id.tv_age_end));

        click(find, R.id.btn_choose);
        Intent pick = shadowOf(main).getNextStartedActivity();
        assertEquals(ProvinceActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the city pick as though ProvinceActivity had finished with RESULT_OK, city_id 11
        // and city 北京. The drawer should then check that city in its address flow.
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city_id", 11).putExtra("city", "北京"));
        assertEquals("北京", checked((ViewGroup) view(find, R.id.flow_address)));

        click(find, R.id.btn_select_industry);
        Intent industry = shadowOf(main).getNextStartedActivity();
        assertEquals(ExpectationIndustryActivity.class.getName(), industry.getComponent().getClassName());
        // Starts the industry screen from the exact intent the tab queued, so any extras it set
        // reach that screen.
        final ExpectationIndustryActivity ind = open(ExpectationIndustryActivity.class, industry);
        final RecyclerView start = ind.findViewById(R.id.recycler_start);
        final RecyclerView end = ind.findViewById(R.id.recycler_end);
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both levels: four first-level rows and the two second-level rows of
                // the preselected entry.
                return start.getAdapter().getItemCount() == 4 && end.getAdapter().getItemCount() == 2;
            }
        });
        rows(start).get(1).performClick();                 // 金融
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Tapping 金融 refetches the second level, and the wait ends when its row 1 reads
                // 证券.
                return "证券".equals(((TextView) rows(end).get(1).findViewById(R.id.tv_name)).getText().toString());
            }
        });
        rows(end).get(1).performClick();
        // The title's right text confirms the choice and finishes the screen with its result.
        ind.getTitleRightTextView().performClick();
        assertTrue(ind.isFinishing());
        // Forwards that screen's own result intent to main, as the platform would on return.
        shadowOf(main).receiveResult(industry, Activity.RESULT_OK, shadowOf(ind).getResultIntent());
        assertEquals("证券", ((CheckBox) view(find, R.id.check_industry)).getText().toString());
        assertTrue(((CheckBox) view(find, R.id.check_industry)).isChecked());

        click(find, R.id.btn_preserve);
        // Saving reloads the courtship list under the new filters, leaving a single match, 张伟.
        awaitFirst(court.getView(), R.id.recycler_list, "张伟", 1);
        assertEquals("1", text(court, R.id.tv_number));
        await(new Callable<Boolean>() {
            public Boolean call() {
                drawer.computeScroll();
                // isDrawerVisible is false only once no part of the drawer shows. That is stricter
                // than not being open, so the slide must have run to its end.
                return !drawer.isDrawerVisible(view(find, R.id.menu));
            }
        });
        // Index 2 is the third plan stored for this user. Its is_default of 0 shows that the
        // preserved filter was saved as a non-default plan.
        Map<String, Object> saved = plans(me.get("id")).get(2);
        assertEquals(11, saved.get("city_id"));
        assertEquals(45, saved.get("industry_id"));
        assertEquals(39, saved.get("age_end"));
        assertEquals(0, saved.get("is_default"));
    }

    /**
     * Returns the text of the first checked child, or null when none is checked. Every child must
     * be a CheckBox, or the cast throws.
     */
    private static String checked(ViewGroup flow) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (((CheckBox) flow.getChildAt(i)).isChecked()) {
                return ((CheckBox) flow.getChildAt(i)).getText().toString();
            }
        }
        return null;
    }
}
