/*
 * Exercises SystemNewsFragment through the NewsTestBase helpers, with Robolectric underneath.
 * openSystem brings each test to the same start, page 0 of the news screen showing its first ten
 * rows. Each test then picks rows by their message text and checks both the views and the stored
 * rows read back through row(table, id). Unread state shows through a row's view_tips dot, an
 * invitation's answer through its status text and linear_btn bar, and paging through a scroll to
 * the end that adds an eleventh row.
 */
package com.lannovia.familymember.ui.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.news.system.NewsDetailActivity;
import com.lannovia.familymember.ui.news.system.SystemNewsFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The system messages page of the messages tab. */
public class SystemNewsTest extends NewsTestBase {

    /**
     * Shared start of every test. It waits for exactly 10 rows, so the first page has loaded
     * before any test looks a row up by its text.
     */
    private SystemNewsFragment openSystem() throws Exception {
        loginAs("13800000001");
        openNews();
        final SystemNewsFragment system = page(SystemNewsFragment.class, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(system) == 10;
            }
        });
        return system;
    }

    @Test
    public void readsPagedMessagesWithUnreadDotsAndTabMark() throws Exception {
        final SystemNewsFragment system = openSystem();
        // The invitation from 陈浩 starts unread and the one from 王静 starts read; the acceptance
        // test below relies on the first still being open.
        assertEquals(View.VISIBLE, row(system, "陈浩邀请您成为家成员").findViewById(R.id.view_tips).getVisibility());
        assertEquals(View.GONE, row(system, "王静邀请您成为家成员").findViewById(R.id.view_tips).getVisibility());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The tab title with the count 4 and main's news_indicator can change after the
                // rows appear, so the test polls for them instead of asserting at once.
                return withText(news.getView(), "系统消息(4)") != null
                        && main.findViewById(R.id.news_indicator).getVisibility() == View.VISIBLE;
            }
        });
        // scrolled to the end: the second page
        RecyclerView rv = list(system);
        rv.scrollToPosition(rv.getAdapter().getItemCount());
        rows(system);
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Eleven rows: the first ten plus one from the second page.
                return rows(system) == 11;
            }
        });
    }

    @Test
    public void openingAMessageMarksItReadAndShowsIt() throws Exception {
        SystemNewsFragment system = openSystem();
        View row = row(system, "新版本上线，新增约会评价功能。");
        assertEquals(View.VISIBLE, row.findViewById(R.id.view_tips).getVisibility());
        // No wait comes between this click and the dot check, so the fragment must clear the dot
        // itself rather than on a later reply.
        row.findViewById(R.id.layout_content).performClick();
        // its unread dot goes at once
        assertEquals(View.GONE, row(system, "新版本上线，新增约会评价功能。").findViewById(R.id.view_tips).getVisibility());
        // Under Robolectric a started activity is only recorded, so next(main) takes its intent
        // and start launches the detail screen by hand.
        Intent intent = next(main);
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        final NewsDetailActivity detail = start(NewsDetailActivity.class, intent);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The time text fills in only once the detail has loaded, so it is polled for.
                return "2026-11-07 09:00:00".equals(((TextView) detail.findViewById(R.id.tv_time)).getText().toString());
            }
        });
        WebView web = detail.findViewById(R.id.webView);
        // Robolectric renders no HTML, so the page is checked through the last loadDataWithBaseURL
        // call seen by the WebView's shadow.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("新版本上线"));
        // Opening the message must also reach the stored data: news row 7 now has is_read 1.
        assertEquals(1, row("news", 7).get("is_read"));
    }

    @Test
    public void acceptsAndRefusesInvitations() throws Exception {
        final SystemNewsFragment system = openSystem();
        click(row(system, "陈浩邀请您成为家成员"), "同意");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(row(system, "陈浩邀请您成为家成员"), "已同意") != null;
            }
        });
        click(row(system, "张伟邀请您成为家成员"), "拒绝");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(row(system, "张伟邀请您成为家成员"), "已拒绝") != null;
            }
        });
        // Row 11 belongs to the invitation answered with 同意 and gets 1; row 10, answered with 拒绝,
        // gets 2.
        assertEquals(1, row("news", 11).get("invitation_status"));
        assertEquals(2, row("news", 10).get("invitation_status"));
        // Once answered, an invitation hides its button bar.
        assertEquals(View.GONE, row(system, "陈浩邀请您成为家成员").findViewById(R.id.linear_btn).getVisibility());
    }

    @Test
    public void deletesAMessageBySwiping() throws Exception {
        final SystemNewsFragment system = openSystem();
        swipeDelete(system, "您的资料被浏览了12次。");
        // The swipe has to delete stored news row 4, not only drop it from the list.
        assertNull(row("news", 4));
    }
}
