/*
 * Opens ActivityDetailsActivity for seeded activities by id. The first test checks the header
 * fields, the speaker card, the tab labels, the paged reviews list, the collapsing header and the
 * share dialog. details() waits until the view pager has an adapter before any view is read. The
 * second test compares ids whose seeded states differ: free, without a speaker, ended and full.
 */
package com.lannovia.familymember.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.widget.dialog.ShareDialog;
import com.lannovia.familymember.widget.viewpager.HeaderFragmentAdapter;
import com.lannovia.familymember.widget.viewpager.HeaderViewPager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An activity's details, its introduction and its reviews, paged. */
public class ActivityDetailsTest extends ActivityTestBase {

    /**
     * The id goes in as the "id" extra; after setup, waitUntil drains the main looper until the
     * pager adapter is set.
     */
    private ActivityDetailsActivity details(int id) throws Exception {
        final ActivityDetailsActivity a = open(ActivityDetailsActivity.class,
                new Intent().putExtra("id", id));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewPager) a.findViewById(R.id.vp_activity_details)).getAdapter() != null;
            }
        });
        return a;
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void showsTheActivityItsSpeakerIntroductionAndReviews() throws Exception {
        ActivityDetailsActivity a = details(1);
        View root = a.getWindow().getDecorView();
        assertEquals("西湖相亲交友会", text(root, R.id.tv_title));
        assertEquals("杭州市活动中心1号厅", text(root, R.id.tv_address));
        assertEquals("2027年01月06日 14:00", text(root, R.id.tv_start_time));
        assertEquals("报名中", text(root, R.id.tv_status));
        assertEquals("100.0", text(root, R.id.tv_price));
        assertEquals("立即报名", text(root, R.id.tv_sign_up));
        // one paid sign-up of 50 places
        assertEquals("1", text(root, R.id.tv_already_sign_up));
        // 50 places minus 1 paid sign-up leaves 49, shown with a leading slash.
        assertEquals("/49", text(root, R.id.tv_can_sign_up));
        // the activity has a speaker (is_speaker 2)
        assertTrue(shown(root, R.id.relative_speaker));
        assertEquals("李老师", text(root, R.id.tv_name));
        // The second tab label carries the review count, 11.
        assertEquals(Arrays.asList("活动介绍", "评价（11）"), texts(root.findViewById(R.id.tab_activity_details)));

        ViewPager vp = a.findViewById(R.id.vp_activity_details);
        HeaderFragmentAdapter pages = (HeaderFragmentAdapter) vp.getAdapter();
        assertTrue(pages.getItem(0) instanceof IntroduceFragment);
        XRecyclerView reviews = (XRecyclerView) ((EvaluateFragment) pages.getItem(1)).getScrollableView();
        // waitRows counts the list's own adapter, so 10 means ten reviews on the first page, while
        // item() positions include the refresh row, so position 1 is the first review, the newest.
        waitRows(reviews, 10);
        View newest = item(reviews, 1);
        assertEquals("活动很不错11", text(newest, R.id.tv_content));
        // Stopping at the end loads the second page, which holds the one remaining review: 10 plus
        // 1 gives 11.
        pullUp(reviews);
        waitRows(reviews, 11);

        // dragging up slides the header away under the title bar, which turns white
        HeaderViewPager header = a.findViewById(R.id.scrollableLayout);
        // All events share one timestamp; y steps through 600, 300 and 0, giving a down at 600 and
        // then two moves, each 300 pixels further up.
        long t = SystemClock.uptimeMillis();
        for (int y = 600; y >= 0; y -= 300) {
            header.dispatchTouchEvent(MotionEvent.obtain(t, t, y == 600 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        assertTrue(header.getScrollY() > 0);
        // The title bar background must be a ColorDrawable here, or the cast throws.
        assertEquals(Color.WHITE, ((ColorDrawable) a.findViewById(R.id.titleLayout).getBackground()).getColor());

        tap(a.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
    }

    @Test
    public void statusTagAndBottomBarFollowTheActivity() throws Exception {
        // Id 3 is free: the free tag shows and the button reads differently from the paid case.
        View free = details(3).getWindow().getDecorView();
        assertTrue(shown(free, R.id.tv_free));
        assertEquals("去报名", text(free, R.id.tv_sign_up));

        View noSpeaker = details(2).getWindow().getDecorView();
        assertTrue(!shown(noSpeaker, R.id.relative_speaker));

        View ended = details(5).getWindow().getDecorView();
        assertEquals("已结束", text(ended, R.id.tv_status));
        assertEquals("活动已结束", text(ended, R.id.tv_bottom_status));
        // For an ended activity the sign-up button is hidden and the bottom status line shows
        // instead.
        assertTrue(!shown(ended, R.id.tv_sign_up));

        // two paid sign-ups take both places
        View full = details(6).getWindow().getDecorView();
        assertEquals("人已满", text(full, R.id.tv_status));
        assertEquals("活动人已满", text(full, R.id.tv_bottom_status));
        // The places-left count reaches zero and is shown as /0.
        assertEquals("/0", text(full, R.id.tv_can_sign_up));
    }
}
