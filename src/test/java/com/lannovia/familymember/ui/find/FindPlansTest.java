/*
 * Drives the plan list that the find tab's drawer opens and checks each row action against the
 * plans table in backend.store. Edit starts SetCourtshipActivity. Setting a default, applying a
 * plan or deleting the last one closes the list with a result. The test hands that result back to
 * MainActivity through receiveResult and then waits for the courtship page to reload with the
 * matching count and names.
 */
package com.lannovia.familymember.ui.find;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.find.ParamBean;

import org.junit.Test;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The saved plans (ScreenListActivity), applied to the find tab by the list's result. */
public class FindPlansTest extends FindTestSupport {

    /**
     * Waits for rows or for the screen to finish, because with no plans the list closes itself and
     * rows would never appear.
     */
    private ScreenListActivity plansScreen(Intent intent) throws Exception {
        final ScreenListActivity screen = open(ScreenListActivity.class, intent);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list(screen)).size() > 0 || screen.isFinishing();
            }
        });
        return screen;
    }

    private static RecyclerView list(ScreenListActivity screen) {
        return (RecyclerView) screen.findViewById(R.id.recycler_list);
    }

    private static View row(ScreenListActivity screen, int i) {
        return rows(list(screen)).get(i);
    }

    /**
     * Passes only when the pager is on page 1, tv_number equals total and the list holds exactly
     * that many names; total must be a number for parseInt.
     */
    private void awaitTotal(final String total) throws Exception {
        final CourtShipFragment court = page(CourtShipFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) view(find, R.id.viewPager)).getCurrentItem() == 1
                        && total.equals(text(court, R.id.tv_number)) && names(court.getView(), R.id.recycler_list).size() == Integer.parseInt(total);
            }
        });
    }

    @Test
    public void managesPlansAndAppliesThemToTheFindTab() throws Exception {
        login("13800000003");
        openFindTab();
        ((ViewPager) view(find, R.id.viewPager)).setCurrentItem(1);
        idle();
        click(find, R.id.iv_menu);
        click(find, R.id.btn_see_plan);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals("筛选方案", open.getStringExtra("title"));

        ScreenListActivity screen = plansScreen(open);
        // User 3 has two plans, and row 0 is the default one, whose button reads 默认筛选.
        assertEquals(2, rows(list(screen)).size());
        assertEquals("默认筛选", ((TextView) row(screen, 0).findViewById(R.id.btn_default)).getText().toString());
        assertEquals("年收入：10w～100w", ((TextView) row(screen, 0).findViewById(R.id.tv_income)).getText().toString());

        row(screen, 1).findViewById(R.id.btn_edit).performClick();      // edit opens the plan
        Intent edit = shadowOf(screen).getNextStartedActivity();
        assertEquals(SetCourtshipActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(2, edit.getIntExtra("id", 0));

        row(screen, 1).findViewById(R.id.btn_default).performClick();   // plan 2 becomes the default
        // Setting plan 2 as default closes the list, swaps is_default between plans 1 and 2, and
        // returns menuId 2.
        await(finished(screen));
        assertEquals(1, backend.store.find("plans", "id", 2).get("is_default"));
        assertEquals(0, backend.store.find("plans", "id", 1).get("is_default"));
        assertEquals(2, shadowOf(screen).getResultIntent().getIntExtra("menuId", 0));

        click(find, R.id.btn_see_plan);                                  // the drawer's list again
        open = shadowOf(main).getNextStartedActivity();
        screen = plansScreen(open);
        // Plan 2 is now first; its tag text splits on " | ", with the city as the second part.
        assertEquals("北京", ((TextView) row(screen, 0).findViewById(R.id.tv_tag)).getText().toString().split(" \\| ")[1]);
        row(screen, 0).findViewById(R.id.btn_apply).performClick();     // apply plan 2 (北京, 证券)
        await(finished(screen));
        Intent result = shadowOf(screen).getResultIntent();
        ParamBean param = (ParamBean) result.getSerializableExtra("param");
        // The result carries plan 2 as a ParamBean with is_filter 1 and industry 45.
        assertEquals(1, param.getIs_filter());
        assertEquals(45, param.getIndustry_id());

        // Delivers the result as if the list had returned to MainActivity, so the courtship page
        // reloads under plan 2.
        shadowOf(main).receiveResult(open, Activity.RESULT_OK, result);  // the list's result reaches the find tab
        awaitTotal("1");
        assertEquals("张伟", names(page(CourtShipFragment.class).getView(), R.id.recycler_list).get(0));

        // Opened with only the title extra, since the screen needs no more than that; row 0 is
        // plan 2, the plan in use.
        screen = plansScreen(new Intent().putExtra("title", "筛选方案"));
        row(screen, 0).findViewById(R.id.btn_delete).performClick();    // delete the plan in use
        final ScreenListActivity after = screen;
        await(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list(after)).size() == 1;
            }
        });
        // After the delete, find returns null for plan 2 and plan 1 becomes the default.
        assertEquals(null, backend.store.find("plans", "id", 2));
        assertEquals(1, backend.store.find("plans", "id", 1).get("is_default"));
        awaitTotal("2");                                                 // the find tab fell back to the default plan

        row(after, 0).findViewById(R.id.btn_delete).performClick();     // no plans left: the list closes
        await(finished(after));
        // With no plan left, the result carries menuId 0.
        assertEquals(0, shadowOf(after).getResultIntent().getIntExtra("menuId", -1));
        List<Map<String, Object>> left = plans(3);
        assertTrue(left.isEmpty());
    }

    /**
     * Used with await for the screens that close themselves after setting a default, applying or
     * deleting.
     */
    private static Callable<Boolean> finished(final ScreenListActivity screen) {
        return new Callable<Boolean>() {
            public Boolean call() {
                return screen.isFinishing();
            }
        };
    }
}
