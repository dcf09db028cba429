/*
 * Base for home-tab tests. Before each test it resets the static filter fields in Constant, and
 * after each test it clears the location system properties. openHome starts MainActivity and waits
 * until both the recommend list and the friend strip have loaded. The locators rely on the
 * XRecyclerView's adapter positions: the refresh row at 0, the header at 1, and recommend rows
 * from 2. Helpers also seed extra users and find the latest popup or a shown dialog.
 */
package com.lannovia.familymember.ui.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab as the program shows it: MainActivity started, its home list loaded from the backend.
 */
public abstract class HomeTestBase extends AppTestBase {
    /**
     * System properties read as the device location; setLocation fills all three and clearLocation
     * removes them.
     */
    private static final String[] LOCATION = {"location.province", "location.city", "location.district"};
    protected MainActivity main;
    protected XRecyclerView list;

    /**
     * These fields are static and outlive a test in the same JVM, so a gender or area filter set
     * by one test would otherwise filter the next.
     */
    @Before
    public void clearFilters() {
        Constant.GENDER = "";
        Constant.ADDRESS_PROVINCE = "";
        Constant.ADDRESS_CITY = "";
    }

    @After
    public void clearLocation() {
        for (String p : LOCATION) {
            System.clearProperty(p);
        }
    }

    protected void setLocation(String province, String city) {
        System.setProperty(LOCATION[0], province);
        System.setProperty(LOCATION[1], city);
        // The district is always the same; only province and city vary.
        System.setProperty(LOCATION[2], "西湖区");
    }

    protected void openHome() throws Exception {
        // Starts with no intent extras and returns only after the first load, so tests begin with
        // both lists filled.
        main = open(MainActivity.class, null);
        list = main.findViewById(R.id.recycler_home);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows() > 0 && count(R.id.recycler_make_friends) > 0;
            }
        });
    }

    /** A view of the list's header (after the refresh row), scrolled into view. */
    protected <T extends View> T header(int id) {
        // The header sits at adapter position 1, right after the refresh row.
        return item(list, 1).findViewById(id);
    }

    /** Rows of the recommend list (its own adapter, without the header). */
    protected int rows() {
        return list.getAdapter().getItemCount();
    }

    protected int count(int recyclerId) {
        RecyclerView rv = header(recyclerId);
        return rv.getAdapter().getItemCount();
    }

    /** The recommend row i, scrolled into view. */
    protected View row(int i) {
        // Row 0 is adapter position 2, after the refresh row and the header.
        return item(list, i + 2);
    }

    protected String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
    }

    /** Adds users who joined after the seeded ones, newest last. */
    protected void addUsers(int n, String nickname) {
        // Phones run from 13900001001 up. Odd i is male and even i is female. heat equals i, and
        // create_time's day is i, so user n is both the newest and the hottest of the batch.
        for (int i = 1; i <= n; i++) {
            backend.store.insert("users", Store.row("phone", "1390000" + (1000 + i), "nickname", nickname + i, "user_type", 1,
                    "gender", i % 2 == 0 ? "female" : "male", "birthday", "1995-05-05", "heat", i,
                    "avatar", backend.store.base() + "img/u.png", "create_time", String.format("2026-12-%02d 10:00:00", i)));
        }
    }

    protected Map<String, Object> user(int id) {
        return backend.store.find("users", "id", id);
    }

    protected PopupWindow popup() {
        // The popup most recently shown anywhere in the app, taken from Robolectric's application
        // shadow.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * The first shown dialog of the given type that is still showing, or null when none is.
     */
    protected Dialog dialogOf(Class<? extends Dialog> type) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && type.isInstance(d)) {
                return d;
            }
        }
        return null;
    }
}
