/*
 * Drives the activities tab of MainActivity and checks its tag tabs and the list behind each tag.
 * It opens the tab and waits for the ViewPager's adapter. It then checks the four tag titles and
 * reads each tag's XRecyclerView through the fragment adapter. The city filter lives in the static
 * Constant.ADDRESS_CITY, so the test sets it before each list is loaded.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.widget.viewpager.HeaderFragmentAdapter;

import org.junit.Test;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The activities tab, its tag tabs and each tag's list, paged and filtered by the city. */
public class BrowseActivitiesTest extends ActivityTestBase {

    /**
     * Item i of the HeaderFragmentAdapter is cast to ActivityListFragment and its scrollable view
     * to XRecyclerView, so a different adapter or fragment type fails here with a
     * ClassCastException.
     */
    private XRecyclerView page(ViewPager vp, int i) {
        return (XRecyclerView) ((ActivityListFragment) ((HeaderFragmentAdapter) vp.getAdapter()).getItem(i)).getScrollableView();
    }

    @Test
    public void tagTabsListActivitiesPagedAndByCity() throws Exception {
        // Cleared first because the field is static and a value left by an earlier test would
        // otherwise narrow the first list.
        Constant.ADDRESS_CITY = "";
        final MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_activity));
        final ViewPager vp = main.findViewById(R.id.vp_activity);
        // The adapter is set only later, and getCount or page() on a null adapter would fail, so
        // the test waits for it.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return vp.getAdapter() != null;
            }
        });
        assertEquals(Arrays.asList("全部", "交友派对", "户外运动", "讲座沙龙"), texts(main.findViewById(R.id.tab_activity)));
        assertEquals(4, vp.getAdapter().getCount());

        XRecyclerView all = page(vp, 0);
        // The first page is full at 10 rows; item() is read from index 1 because XRecyclerView
        // puts its refresh header before the data rows.
        waitRows(all, 10);
        View first = item(all, 1);
        assertEquals("西湖相亲交友会", text(first, R.id.tv_title));
        assertEquals("¥100", text(first, R.id.tv_price));
        assertEquals("免费", text(item(all, 3), R.id.tv_price));
        // Pulling up loads the next page: 12 rows in all means the second page added 2.
        pullUp(all);
        waitRows(all, 12);

        // Set before the tap so that the outdoor list is requested for 上海 and holds only one row.
        Constant.ADDRESS_CITY = "上海";
        tap(withText(main.findViewById(R.id.tab_activity), "户外运动"));
        XRecyclerView outdoor = page(vp, 2);
        waitRows(outdoor, 1);
        View row = item(outdoor, 1);
        assertEquals("滨江飞盘", text(row, R.id.tv_title));
        tap(row);
        Intent details = waitNext(main);
        assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The tapped row passes its activity id, 11, to the details screen as the "id" extra.
        assertEquals(11, details.getIntExtra("id", 0));
    }
}
