/*
 * Robolectric tests of the settings screens: privacy switches, the emergency contact, the about
 * page, and a walk from the mine tab through settings to log out. Each test logs in, opens screens
 * and waits for the asynchronous replies. It then checks both what the screens show and the rows
 * of the backend store. The privacy helpers share one field that holds the most recently opened
 * list. openPrivacy must run before toggle reads from it.
 */
package com.lannovia.familymember.ui.mine.set;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.mine.MineFragment;
import com.lannovia.familymember.utils.SpUtil;
import com.lannovia.familymember.ui.mine.ContactActivity;
import com.lannovia.familymember.ui.mine.about.AboutUsActivity;
import com.lannovia.familymember.ui.mine.authentication.AuthTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import java.util.Map;
import java.util.concurrent.Callable;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Privacy, emergency contact, about us, cache and log out. */
public class SettingsTest extends AuthTestBase {

    /**
     * Set by each openPrivacy call, so toggle always reads the list of the latest screen.
     */
    private ExpandableListView privacy;

    /**
     * The adapter fills in after the server reply. The expected group count depends on the saved
     * state: three groups when the first switch is on, one when it is off.
     */
    private PrivacySetActivity openPrivacy(final int groups) throws Exception {
        PrivacySetActivity a = open(PrivacySetActivity.class, null);
        privacy = a.findViewById(R.id.expandableListView);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return privacy.getExpandableListAdapter().getGroupCount() == groups;
            }
        });
        return a;
    }

    /** The switch of group g, or of its child c when c >= 0. */
    private CheckBox toggle(int g, int c) {
        ExpandableListAdapter adapter = privacy.getExpandableListAdapter();
        // Builds a fresh row from the adapter instead of finding one on screen. A click then goes
        // through the switch listener that the adapter set on it.
        View row = c < 0 ? adapter.getGroupView(g, true, null, privacy) : adapter.getChildView(g, c, false, null, privacy);
        return (CheckBox) row.findViewById(R.id.checkbox);
    }

    private void awaitSaved(final String key, final int value) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Wraps the int so it compares equal to an Integer read from the store; any other
                // value keeps the wait going.
                return Integer.valueOf(value).equals(backend.store.find("privacy", "user_id", 1).get(key));
            }
        });
    }

    @Test
    public void privacySwitchesAreSavedAndShownAgain() throws Exception {
        login("13800000001");
        openPrivacy(3);
        assertFalse(toggle(0, 1).isChecked());
        toggle(0, 1).performClick();
        // Child 1 of group 0 saves is_user_classmate.
        awaitSaved("is_user_classmate", 1);
        toggle(2, -1).performClick();
        // The switch on group 2 itself saves is_resume_company and also leaves is_resume at 1.
        awaitSaved("is_resume_company", 1);
        assertEquals(1, backend.store.find("privacy", "user_id", 1).get("is_resume"));

        // A second screen reads both switches back from the server, so they were really saved.
        openPrivacy(3);
        assertTrue(toggle(0, 1).isChecked());
        assertTrue(toggle(2, -1).isChecked());
        // Turning off group 0 collapses the list to that single group and sets every is_ field of
        // the row to 0.
        toggle(0, -1).performClick();
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return privacy.getExpandableListAdapter().getGroupCount() == 1;
            }
        });
        awaitSaved("is_user_all", 0);
        for (Map.Entry<String, Object> e : backend.store.find("privacy", "user_id", 1).entrySet()) {
            if (e.getKey().startsWith("is_")) {
                assertEquals(e.getKey(), 0, e.getValue());
            }
        }
        // Reopening must show the single group again, so the off state persists.
        openPrivacy(1);
    }

    @Test
    public void emergencyContactIsSavedAndShownAgain() throws Exception {
        login("13800000001");
        ContactActivity a = open(ContactActivity.class, null);
        type(a, R.id.edit_name, "林大山");
        // Seven digits fail the format check; eleven pass.
        type(a, R.id.edit_phone, "1391234");
        submit(a);
        waitToast("手机号码格式错误");
        type(a, R.id.edit_phone, "13912345678");
        submit(a);
        waitToast("保存成功");
        assertEquals("13912345678", backend.store.find("users", "id", 1).get("emergency_contact_phone"));
        // A new screen loads the saved name and phone back from the server.
        final ContactActivity again = open(ContactActivity.class, null);
        waitText(again, R.id.edit_name, "林大山");
        assertEquals("13912345678", text(again, R.id.edit_phone));
    }

    @Test
    public void aboutUs() throws Exception {
        final AboutUsActivity a = open(AboutUsActivity.class, null);
        waitText(a, R.id.tv_version, "版本 1.0");
        assertTrue(text(a, R.id.tv_content).startsWith("家人是一个"));
    }

    /** The screen the intent names (checked to be the expected one), started. */
    @SuppressWarnings("unchecked")
    private Activity start(Intent intent, Class<?> expected) {
        // Fails early if the intent names a different screen than expected, and only then opens it
        // with that intent.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return open((Class<? extends Activity>) expected, intent);
    }

    @Test
    public void fromTheMineTabThroughTheSettingsToLogOut() throws Exception {
        login("13800000001");
        final String token = MyApplication.getInstance().getToken();
        // Connects the IM client so that log out can be checked to disconnect it.
        RongIM.connect("rong-1", null);
        idle();
        assertEquals("1", RongIMClient.getInstance().getCurrentUserId());
        // an image in the disk cache
        File cache = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image_manager_disk_cache");
        // Puts 2048 bytes in the image disk cache so the clean button has a nonzero size to show.
        cache.mkdirs();
        FileOutputStream out = new FileOutputStream(new File(cache, "a.0"));
        out.write(new byte[2048]);
        out.close();

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.tab_mine));
        View tab = null;
        // Finds the mine tab's view among the main screen's fragments after the tab tap.
        for (android.support.v4.app.Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                tab = f.getView();
            }
        }
        // While logged in, the login row is hidden.
        assertEquals(View.GONE, tab.findViewById(R.id.relative_login).getVisibility());
        tap(tab.findViewById(R.id.relative_set));
        final SetActivity a = (SetActivity) start(next(main.get()), SetActivity.class);
        // The size label ends in B and does not start with 0.
        assertTrue(text(a, R.id.btn_clean).endsWith("B"));
        assertFalse(text(a, R.id.btn_clean).startsWith("0"));

        click(a, R.id.btn_privacy);
        // Only checks that the privacy button starts that screen.
        start(next(a), PrivacySetActivity.class);
        click(a, R.id.btn_account);
        final SecurityActivity security = (SecurityActivity) start(next(a), SecurityActivity.class);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !text(security, R.id.tv_wechat_bind).isEmpty();
            }
        });
        click(security, R.id.btn_replace);
        waitText(start(next(security), ReplacePhoneActivity.class), R.id.edit_phone, "13800000001");
        click(security, R.id.btn_delete);
        // Both the replace and delete screens start with the logged-in phone filled in.
        waitText(start(next(security), DeleteAccountActivity.class), R.id.edit_phone, "13800000001");

        click(a, R.id.btn_clean);
        dialogClick("是否清除缓存？", R.id.tv_confirm);
        // After cleaning, the label reads 0M.
        assertEquals("0M", text(a, R.id.btn_clean));

        click(a, R.id.btn_log_out);
        dialogClick("您确认退出登录？", R.id.tv_confirm);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // Log out clears the app's token, the saved login list, the server-side token and the IM
        // user.
        assertTrue(MyApplication.getInstance().isNotLogin());
        assertTrue(SpUtil.getDataList("loginInfo", LoginBean.class).isEmpty());
        assertNull(backend.store.userByToken(token));
        assertNull(RongIMClient.getInstance().getCurrentUserId());
        // back on the mine tab: the login row
        main.pause().resume();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.relative_user).getVisibility());
    }
}
