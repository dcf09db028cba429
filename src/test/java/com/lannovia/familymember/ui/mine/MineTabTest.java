/*
 * Drives the mine tab of MainActivity. It checks the logged-out state, user 1's data, and that
 * each grid cell and row starts the expected activity with its extras. It also covers the
 * real-name and filled-in-profile gates, the reduced tab for the staff account, and the QR scan
 * flow. Every test reaches the tab through mine(), which stores the fragment's root in tab so
 * lookups skip the home tab's same-id views. The scan test passes CaptureActivity an image path
 * through a system property, and clearScan removes that property after each test.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lannovia.familymember.R;
import com.lannovia.familymember.model.bean.find.ParamBean;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.find.ScreenListActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.about.AboutUsActivity;
import com.lannovia.familymember.ui.mine.authentication.MyAuthenticationActivity;
import com.lannovia.familymember.ui.mine.authentication.RealNameAuthActivity;
import com.lannovia.familymember.ui.mine.bill.BillListActivity;
import com.lannovia.familymember.ui.mine.card.CardPackageListActivity;
import com.lannovia.familymember.ui.mine.fans.FansListActivity;
import com.lannovia.familymember.ui.mine.feedback.FeedBackActivity;
import com.lannovia.familymember.ui.mine.follow.FollowListActivity;
import com.lannovia.familymember.ui.mine.integral.MyIntegralActivity;
import com.lannovia.familymember.ui.mine.invite.ShareInviteActivity;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;
import com.lannovia.familymember.ui.mine.order.SignUpListActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.ui.mine.questionnaire.QuestionnaireActivity;
import com.lannovia.familymember.ui.mine.score.IntegrityScoreActivity;
import com.lannovia.familymember.ui.mine.service.ServiceHomeActivity;
import com.lannovia.familymember.ui.mine.set.SetActivity;
import com.lannovia.familymember.utils.ZXingUtils;
import com.lannovia.familymember.utils.zxing.CaptureActivity;
import com.lannovia.familymember.widget.dialog.PerfectingInfoDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab, its user data from api/center/index, its grid and rows; the scan. */
public class MineTabTest extends AppTestBase {

    @After
    public void clearScan() {
        // A system property outlives the test. Without this, a later CaptureActivity would still
        // read the last image path and decode it.
        System.clearProperty(CaptureActivity.SCAN_PROPERTY);
    }

    /** The mine tab's own views (the home tab has views with the same ids). */
    private View tab;

    private MainActivity mine() {
        // Each call opens a new MainActivity. That lets a test log in again and call mine() to get
        // the tab for the new account.
        MainActivity main = open(MainActivity.class, null);
        tap(main.findViewById(R.id.tab_mine));
        // Only a fragment that is a MineFragment sets tab. If none were found, tab would keep its
        // value from an earlier call, or stay null.
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                tab = f.getView();
            }
        }
        return main;
    }

    @Test
    public void loggedOutShowsTheLoginRowAndEntriesAskForLogin() {
        MainActivity main = mine();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.relative_login).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.relative_user).getVisibility());
        assertEquals("0", text(tab, R.id.tv_fans_number));
        // Grid position 2 is BillListActivity by the order in the grid array below. Logged out, it
        // starts LoginActivity instead.
        tap(item((RecyclerView) tab.findViewById(R.id.recycler_function), 2));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        tap(tab.findViewById(R.id.linear_fans));
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        // customer service opens without a login
        tap(tab.findViewById(R.id.relative_customer_service));
        assertEquals(ServiceHomeActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void showsMyDataAndEveryEntryOpensItsScreen() throws Exception {
        login("13800000001");
        MainActivity main = mine();
        View root = tab;
        waitText(root, R.id.tv_name, "林小雨");
        assertEquals("4", text(root, R.id.tv_fans_number));
        assertEquals("2", text(root, R.id.tv_follow_number));
        assertEquals("26岁", text(root, R.id.tv_age));
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_identification).getVisibility());

        // These follow the adapter's positions 0 to 7, so index i is the screen that cell i must
        // start. Reordering the grid in the app means reordering this array.
        Class<?>[] grid = {MyAuthenticationActivity.class, SignUpListActivity.class, BillListActivity.class,
                MyIntegralActivity.class, CardPackageListActivity.class, IntegrityScoreActivity.class,
                FamilyMemberActivity.class, ScreenListActivity.class};
        RecyclerView functions = tab.findViewById(R.id.recycler_function);
        Intent started = null;
        for (int i = 0; i < grid.length; i++) {
            tap(item(functions, i));
            started = next(main);
            assertEquals(grid[i].getName(), started.getComponent().getClassName());
        }
        // After the loop, started is the last cell's intent, for ScreenListActivity. That cell
        // passes its own title.
        assertEquals("我的求偶信息", started.getStringExtra("title"));
        // the chosen plan goes to the find tab
        shadowOf(main).receiveResult(started, Activity.RESULT_OK,
                new Intent().putExtra("param", new ParamBean()).putExtra("menuId", 2));
        idle();
        assertTrue(main.findViewById(R.id.tab_find).isSelected());
        // This returns to the mine tab, because the row taps below look up views inside tab.
        tap(main.findViewById(R.id.tab_mine));

        // rows and screens are parallel arrays: rows[i] must start screens[i]. Both have ten
        // entries.
        int[] rows = {R.id.relative_investigation, R.id.linear_fans, R.id.linear_follow, R.id.relative_contact,
                R.id.relative_feedback, R.id.relative_customer_service, R.id.relative_set, R.id.tv_personal_info,
                R.id.relative_about_us, R.id.relative_share};
        Class<?>[] screens = {QuestionnaireActivity.class, FansListActivity.class, FollowListActivity.class,
                ContactActivity.class, FeedBackActivity.class, ServiceHomeActivity.class, SetActivity.class,
                PersonalInfoActivity.class, AboutUsActivity.class, ShareInviteActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(tab.findViewById(rows[i]));
            started = next(main);
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            // The questionnaire receives the user's gender. The fans list receives the fans count,
            // 4, the same number the header showed.
            if (i == 0) {
                assertEquals("female", started.getStringExtra("gender"));
            } else if (i == 1) {
                assertEquals(4, started.getIntExtra("fansNumber", 0));
            }
        }
    }

    @Test
    public void gatesAskForRealNameAndAFilledInProfileAndStaffSeeLess() throws Exception {
        // User 2's profile is marked as not filled in before login. That makes the questionnaire
        // row hit the profile gate further down.
        backend.store.find("users", "id", 2).put("is_fill_in", 0);
        login("13800000002");
        MainActivity main = mine();
        waitText(tab, R.id.tv_name, "陈浩");
        assertEquals(View.VISIBLE, tab.findViewById(R.id.tv_not_certified).getVisibility());
        // Grid position 6 is FamilyMemberActivity. For a user without real-name authentication it
        // first asks in a dialog, and "去认证" sends the user to RealNameAuthActivity.
        tap(item((RecyclerView) tab.findViewById(R.id.recycler_function), 6));
        answer("你还没有身份认证", "去认证");
        assertEquals(RealNameAuthActivity.class.getName(), next(main).getComponent().getClassName());
        tap(tab.findViewById(R.id.relative_share));
        // Declining the same prompt from the share row starts nothing, which next(main) reports as
        // null.
        answer("你还没有身份认证", "放弃");
        assertEquals(null, next(main));
        // This gate shows its own dialog type instead of a text prompt, and it also starts no
        // screen.
        tap(tab.findViewById(R.id.relative_investigation));
        assertTrue(ShadowDialog.getLatestDialog() instanceof PerfectingInfoDialog);
        assertEquals(null, next(main));

        // the customer service's own account (user_type 2) has no fans, grid frame, share or service rows
        login("13900000000");
        main = mine();
        waitText(tab, R.id.tv_name, "家人客服");
        assertEquals(View.GONE, tab.findViewById(R.id.relative_fans).getVisibility());
        assertEquals(View.GONE, tab.findViewById(R.id.relative_share).getVisibility());
        // The title frame is INVISIBLE, not GONE, so it still takes up its space in the layout
        // while the other two rows collapse.
        assertEquals(View.INVISIBLE, tab.findViewById(R.id.relative_title).getVisibility());
    }

    /** A PNG file of the picture: the camera stand-in's frame. */
    private static String png(Bitmap picture) throws Exception {
        // The file is removed only when the JVM exits. Each call makes a new file, so two images
        // in one test never overwrite each other.
        File f = File.createTempFile("scan", ".png");
        f.deleteOnExit();
        FileOutputStream out = new FileOutputStream(f);
        // PNG is lossless, so the quality argument has no effect. The saved pixels match the
        // bitmap exactly, which keeps the QR code decodable.
        picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return f.getPath();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aScannedUserIdOpensTheirPageAndOtherTextIsRefused() throws Exception {
        login("13800000001");
        MainActivity main = mine();
        waitText(tab, R.id.tv_name, "林小雨");
        // With CAMERA already granted, the scan icon starts CaptureActivity directly instead of
        // asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        tap(tab.findViewById(R.id.iv_sweep));
        Intent scan = next(main);
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // An all-white 300 by 300 image holds no code, so CaptureActivity finds nothing and stays
        // open.
        Bitmap blank = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        blank.eraseColor(0xffffffff);
        System.setProperty(CaptureActivity.SCAN_PROPERTY, png(blank));
        assertFalse(Robolectric.buildActivity(CaptureActivity.class, scan).setup().get().isFinishing());

        // A QR code of "3" makes CaptureActivity finish with RESULT_OK. Its result intent is then
        // handed to MainActivity as the scan's result.
        System.setProperty(CaptureActivity.SCAN_PROPERTY, png(ZXingUtils.createQRImage("3", 300, 300)));
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
        Intent page = next(main);
        assertEquals(PersonalInfoActivity.class.getName(), page.getComponent().getClassName());
        // The scanned text becomes the user id. resource_type 1 marks the page as opened from a
        // scan.
        assertEquals(3, page.getIntExtra("user_id", 0));
        assertEquals(1, page.getIntExtra("resource_type", 0));

        tap(tab.findViewById(R.id.iv_sweep));
        scan = next(main);
        // Text that is not a number is refused with a toast and opens nothing.
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://x/y"));
        idle();
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());

        // a phone number is all digits but no user id
        tap(tab.findViewById(R.id.iv_sweep));
        scan = next(main);
        // The earlier refusal left the same toast text behind. Resetting makes the next assertion
        // see only a toast from this result.
        ShadowToast.reset();
        shadowOf(main).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "13800000001"));
        idle();
        assertEquals("无效的二维码", ShadowToast.getTextOfLatestToast());
        assertEquals(null, next(main));
    }
}
