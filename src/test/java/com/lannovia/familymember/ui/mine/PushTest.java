/*
 * Simulates taps on push notifications by sending the broadcast that JPushReceiver gets. It checks
 * which activity MainActivity then starts for each JSON "type". The first test maps types 4, 5 and
 * 1 to their screens and checks that a body that is not JSON starts nothing. The second test keeps
 * the messages tab open and checks that a type 2 push starts no screen but raises the
 * system-message count from 4 to 5 once a new news row exists. Both use opened() and depend on
 * main having been set before the call.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.lannovia.familymember.R;

import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.activity.ActivityDetailsActivity;
import com.lannovia.familymember.ui.mine.authentication.MyAuthenticationActivity;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** A tapped push notification (JPush broadcasts it to JPushReceiver) opens the screen of its type. */
public class PushTest extends AppTestBase {

    private MainActivity main;

    /** The screen the notification opened (the home tab's permission request is none of them). */
    private Intent opened(String extra) {
        // The action, the package restriction, the category equal to the package name, and the
        // EXTRA key together form the intent that JPushReceiver is given to match. Leaving out the
        // package or the category could keep the broadcast from reaching it.
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName())
                .addCategory(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // next(main) returns the next activity that main started, or null if none. That is why the
        // tests can assert null for pushes that open nothing.
        return next(main);
    }

    @Test
    public void aNotificationOpensItsScreenWhileTheAppRuns() {
        login("13800000001");
        main = open(MainActivity.class, null);
        assertEquals(FamilyMemberActivity.class.getName(), opened("{\"type\":4}").getComponent().getClassName());
        assertEquals(MyAuthenticationActivity.class.getName(), opened("{\"type\":5}").getComponent().getClassName());
        // Type 1 also needs the "id" of the activity. It is passed on as the "id" extra of
        // ActivityDetailsActivity.
        Intent details = opened("{\"type\":1,\"id\":3}");
        assertEquals(ActivityDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("id", 0));
        assertNull(opened("not json"));
    }

    @Test
    public void aMessagePushRefreshesTheSystemMessageCountOfTheOpenMessagesTab() throws Exception {
        login("13800000001");
        // The controller is kept so the finally block can pause, stop and destroy this
        // MainActivity even when an assertion fails.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            main = c.get();
            tap(main.findViewById(R.id.tab_news));
            final View news = main.getSupportFragmentManager().findFragmentById(R.id.main_content).getView();
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    // The tab first shows 4 system messages, and this wait proves it has finished
                    // loading before the push arrives.
                    return withText(news, "系统消息(4)") != null;
                }
            });
            // The unread row has to exist before the push. The push only makes the open tab reload
            // its count, which then includes this row.
            backend.store.insert("news", Store.row("user_id", 1, "type", 1, "from_user_id", 0, "invitation_status", 0,
                    "is_read", 0, "content", "新活动上线", "create", "2026-12-17 09:00:00"));
            assertNull(opened("{\"type\":2}"));
            waitUntil(new Callable<Boolean>() {
                public Boolean call() {
                    return withText(news, "系统消息(5)") != null;
                }
            });
        } finally {
            c.pause().stop().destroy();
        }
    }
}
