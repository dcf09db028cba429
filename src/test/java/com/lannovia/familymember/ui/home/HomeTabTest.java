/*
 * Robolectric tests for the home tab in MainActivity, run against the backend store. They cover
 * the header's banner, its icon row with a "more" entry, and the friend strip ordered by heat.
 * They also cover the recommend list's paging, refresh, retry after a failed load, the gender
 * popup that filters both lists, and where icons and banners lead with and without login. Each
 * test edits backend.store before or between loads, then refreshes or pulls up and polls until the
 * counts match.
 */
package com.lannovia.familymember.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.other.HtmlActivity;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab. */
public class HomeTabTest extends HomeTestBase {

    @Test
    public void headerShowsBannerIconsWithMoreAndFriendStrip() throws Exception {
        openHome();
        Banner banner = header(R.id.banner);
        // The banner's first child is its pager, and its adapter holds both banner pages.
        assertEquals(2, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
        RecyclerView icons = header(R.id.recycler_icon);
        // ten icons on the server, nine shown and the "more" entry after them
        assertEquals(10, icons.getAdapter().getItemCount());
        // Position 0 is the first icon from the server; position 9 is the appended "more" entry.
        assertEquals("婚恋课堂", name(item(icons, 0)));
        assertEquals("更多", name(item(icons, 9)));
        // the strip: the six users with the most heat, logged out nobody is left out
        RecyclerView friends = header(R.id.recycler_make_friends);
        assertEquals(6, friends.getAdapter().getItemCount());
        View first = item(friends, 0);
        assertEquals("林小雨", name(first));
        // tv_grade shows the heat of the hottest user.
        assertEquals("88", ((TextView) first.findViewById(R.id.tv_grade)).getText().toString());
    }

    @Test
    public void iconsWithoutMoreOrNoneAtAll() throws Exception {
        // Removes the tenth icon row by index. Nine icons remain, all shown, and no "more" entry
        // is added, so the count is 9 and not 10.
        backend.store.table("home_icons").remove(9);
        openHome();
        RecyclerView icons = header(R.id.recycler_icon);
        assertEquals(9, icons.getAdapter().getItemCount());
        assertEquals("健康体检", name(item(icons, 7)));

        // Copied before clearing so the same rows can be put back afterwards.
        List<Map<String, Object>> saved = new ArrayList<>(backend.store.table("home_icons"));
        backend.store.table("home_icons").clear();
        // refresh reloads the header too. linear_icon is the whole icon row, which hides when the
        // server returns no icons.
        list.refresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header(R.id.linear_icon).getVisibility() == View.GONE;
            }
        });
        // icons again on a later load: the row shows again
        backend.store.table("home_icons").addAll(saved);
        list.refresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return header(R.id.linear_icon).getVisibility() == View.VISIBLE;
            }
        });
    }

    @Test
    public void recommendPagesRefreshesAndEnds() throws Exception {
        // Adds 15 users created later than the seeded eight, so the list holds 23 and the newest,
        // 会员15, comes first.
        addUsers(15, "会员");
        openHome();
        assertEquals(10, rows());
        assertEquals("会员15", name(row(0)));
        // Pages hold ten rows, so the total goes 10, then 20, then 23. The last row, index 22, is
        // the oldest seeded user.
        loadMore(20);
        loadMore(23);
        assertEquals("林小雨", name(row(22)));
        // one more page is asked for, it is empty: "no more"
        pullUp(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Adapter position rows()+2 is the footer: the refresh row is at 0, the header at
                // 1, and rows start at 2.
                return texts(item(list, rows() + 2)).contains("没有更多了");
            }
        });
        assertEquals(23, rows());
        // pull to refresh: page 1 again, with whoever joined meanwhile
        addUsers(16, "新人");
        list.refresh();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() == 10 && name(row(0)).equals("新人16");
            }
        });
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() throws Exception {
        addUsers(15, "会员");
        openHome();
        assertEquals(10, rows());
        // the pull-up for page 2 finds no server: nothing is added
        System.setProperty(Backend.URL_PROPERTY, "http://127.0.0.1:1/");
        ServiceFactory.updataDefaultRetrofit();
        pullUp(list);
        waitToast("网络不佳");
        assertEquals(10, rows());
        // the server is back: the next pull-up brings page 2, not page 3
        System.setProperty(Backend.URL_PROPERTY, backend.url());
        ServiceFactory.updataDefaultRetrofit();
        loadMore(20);
        // Page 2 begins after 会员15 to 会员6, so row 10 is 会员5. Had the failed pull-up advanced the
        // page counter, page 3 would begin at a seeded user instead.
        assertEquals("会员5", name(row(10)));
    }

    @Test
    public void aUserWithOnePhotoIsListed() throws Exception {
        // Gives user 1 a single-photo album. That user still appears as the last of the eight
        // seeded rows.
        backend.store.find("find_profiles", "user_id", 1).put("album",
                Arrays.asList(backend.store.base() + "img/album1_1.png"));
        openHome();
        assertEquals("林小雨", name(row(7)));
    }

    /**
     * Pulls up once and waits for the exact new total; final so the anonymous callable can read
     * it.
     */
    private void loadMore(final int expected) throws Exception {
        pullUp(list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() == expected;
            }
        });
    }

    @Test
    public void genderPopupReloadsBothLists() throws Exception {
        openHome();
        // Eight seeded users show with no gender filter. Choosing male cuts both the recommend
        // list and the friend strip to four.
        assertEquals(8, rows());
        tap(main.findViewById(R.id.iv_menu));
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.tv_male).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() == 4 && count(R.id.recycler_make_friends) == 4;
            }
        });
        assertEquals("周强", name(row(0)));
        assertEquals("陈浩", name(item((RecyclerView) header(R.id.recycler_make_friends), 0)));
        // Each shown row is checked against its user's gender in the store, looked up by nickname.
        for (int i = 0; i < 4; i++) {
            assertEquals("male", backend.store.find("users", "nickname", name(row(i))).get("gender"));
        }
    }

    @Test
    public void genderWithNobodyEmptiesTheList() throws Exception {
        openHome();
        // Removes users 2, 4, 6 and 8, the four male ones, by map equality. The male filter then
        // empties both lists.
        for (int id = 2; id <= 8; id += 2) {
            backend.store.table("users").remove(user(id));
        }
        tap(main.findViewById(R.id.iv_menu));
        popup().getContentView().findViewById(R.id.tv_male).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() == 0 && count(R.id.recycler_make_friends) == 0;
            }
        });
    }

    @Test
    public void iconsAndBannerOpenTheirPages() throws Exception {
        // Logged in, because without login an icon leads to the login screen instead.
        login("13800000001");
        openHome();
        RecyclerView icons = header(R.id.recycler_icon);
        // type 1: coming soon
        item(icons, 1).performClick();
        assertNotNull(dialogWith("敬请期待"));
        assertNull(next(main));
        answer("敬请期待", "确认");
        // the "more" entry has no page either
        item(icons, 9).performClick();
        assertNotNull(dialogWith("敬请期待"));
        assertNull(next(main));
        // other types: the page, titled with the icon's name
        item(icons, 0).performClick();
        Intent page = next(main);
        assertEquals(HtmlActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is the backend base plus the icon's path; the icon's name becomes the page
        // title.
        assertEquals(backend.url() + "html/class.html", page.getStringExtra("url"));
        HtmlActivity html = Robolectric.buildActivity(HtmlActivity.class, page).setup().get();
        assertEquals("婚恋课堂", ((TextView) html.findViewById(R.id.tv_title_text)).getText().toString());
        assertEquals(backend.url() + "html/class.html",
                shadowOf((WebView) html.findViewById(R.id.web_view)).getLastLoadedUrl());

        // the banner: its page opens with the banner's url; a banner without one opens nothing
        ViewPager pages = (ViewPager) ((Banner) header(R.id.banner)).getChildAt(0);
        assertEquals(2, pages.getChildCount());
        // Both banner pages are tapped, but only one intent is started: the page carrying
        // banner1's URL and no title. The following next() returning null shows the other page
        // opened nothing.
        for (int i = 0; i < pages.getChildCount(); i++) {
            pages.getChildAt(i).performClick();
        }
        page = next(main);
        assertEquals(backend.url() + "html/banner1.html", page.getStringExtra("url"));
        assertNull(page.getStringExtra("title"));
        assertNull(next(main));
    }

    @Test
    public void iconNeedsLogin() throws Exception {
        openHome();
        // Logged out, the same icon that opens a page when logged in starts LoginActivity instead.
        item((RecyclerView) header(R.id.recycler_icon), 0).performClick();
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
    }
}
