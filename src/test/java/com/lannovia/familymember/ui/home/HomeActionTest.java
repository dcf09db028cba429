/*
 * Drives the home screen through HomeTestBase. Likes, follows and shares are made from a list row
 * and from the friend strip's popup. Each is checked against the backend store's likes and follows
 * tables, and against the checkbox states. A follow by a user without identity verification is
 * refused. It also fills in the profile-completion dialog that a row tap opens while is_fill_in is
 * 0: its gender, date, industry and marriage pickers, the order in which submit checks them, and a
 * failed second-level industry load.
 */
package com.lannovia.familymember.ui.home;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;
import com.lannovia.familymember.widget.wheel.TimeSelectDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Req;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Like, follow and share; completing the profile. */
public class HomeActionTest extends HomeTestBase {

    private CheckBox check(int row, int id) {
        return row(row).findViewById(id);
    }

    /**
     * Scans user 1's rows in the table while holding the store's monitor. Both ids are compared as
     * strings, so a stored Integer and a stored String match alike.
     */
    private boolean related(String table, String field, int other) {
        synchronized (backend.store) {
            for (Map<String, Object> r : backend.store.where(table, "user_id", 1)) {
                if (String.valueOf(r.get(field)).equals(String.valueOf(other))) {
                    return true;
                }
            }
            return false;
        }
    }

    /** Waits for user 1's row in the table about the other user to be there (or gone). */
    private void waitRelated(final String table, final String field, final int other, final boolean there) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return related(table, field, other) == there;
            }
        });
    }

    /**
     * Looks the checkbox up again through row() on every poll instead of keeping one view.
     */
    private void waitChecked(final int row, final int id, final boolean checked) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return check(row, id).isChecked() == checked;
            }
        });
    }

    @Test
    public void likeFollowAndShareFromListAndStrip() throws Exception {
        login("13800000001");
        openHome();
        assertEquals("周强", name(row(0)));
        check(0, R.id.check_like).performClick();
        // The backend row is awaited first, then the checkbox that reflects it.
        waitRelated("likes", "resource_id", 8, true);
        waitChecked(0, R.id.check_like, true);
        // a second tap takes the like back
        check(0, R.id.check_like).performClick();
        waitRelated("likes", "resource_id", 8, false);
        waitChecked(0, R.id.check_like, false);

        check(0, R.id.check_follow).performClick();
        waitRelated("follows", "followed_user_id", 8, true);
        waitChecked(0, R.id.check_follow, true);

        row(0).findViewById(R.id.iv_share).performClick();
        Dialog share = dialogWith("微信好友");
        share.findViewById(R.id.btn_wechat).performClick();
        idle();
        // Choosing 微信好友 closes the share dialog and shows a success toast.
        assertFalse(share.isShowing());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        // the strip's popup: like the first friend (陈浩, most heat after me)
        RecyclerView friends = header(R.id.recycler_make_friends);
        assertEquals("陈浩", name(item(friends, 0)));
        item(friends, 0).findViewById(R.id.btn_more).performClick();
        assertTrue(popup().isShowing());
        popup().getContentView().findViewById(R.id.btn_like).performClick();
        // Each popup action closes the popup, so btn_more is tapped again before every action.
        assertFalse(popup().isShowing());
        waitRelated("likes", "resource_id", 2, true);
        // ... follow them from it, and share them
        item(friends, 0).findViewById(R.id.btn_more).performClick();
        popup().getContentView().findViewById(R.id.btn_follow).performClick();
        assertFalse(popup().isShowing());
        waitRelated("follows", "followed_user_id", 2, true);
        item(friends, 0).findViewById(R.id.btn_more).performClick();
        // Clearing the toasts makes the assertion at 558 prove that this share showed its own
        // toast.
        ShadowToast.reset();
        popup().getContentView().findViewById(R.id.btn_share).performClick();
        dialogWith("微信好友").findViewById(R.id.btn_wechat).performClick();
        idle();
        // No dialog with 微信好友 is left once the share has been made.
        assertNull(dialogWith("微信好友"));
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void followNeedsRealName() throws Exception {
        login("13800000002");
        openHome();
        // The follows table is counted first, so the check at the end shows the refused tap wrote
        // nothing.
        int follows = backend.store.table("follows").size();
        check(0, R.id.check_follow).performClick();
        // The box is unchecked at once and the identity-verification dialog appears.
        assertFalse(check(0, R.id.check_follow).isChecked());
        assertNotNull(dialogWith("你还没有身份认证"));
        // Runs any posted work before the table is counted again.
        idle();
        assertEquals(follows, backend.store.table("follows").size());
    }

    /**
     * One wheel row is taken as 44 dp converted by the display density. At density 1.0 the press
     * lands at y=132 px and the move and release at y=88 px, one row higher, with times 0, 10 and
     * 20 ms.
     */
    private static void dragOneRowUp(WheelView wheel) {
        float row = 44 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 2 * row, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 2 * row, 0));
    }

    @Test
    public void profileCompletedOnRowTap() throws Exception {
        // With is_fill_in at 0, a row tap opens the completion dialog instead of a profile screen.
        user(1).put("is_fill_in", 0);
        login("13800000001");
        openHome();
        row(0).performClick();
        final Dialog info = dialogWith("完善资料");
        assertNotNull(info);
        // No activity is started while the dialog is open.
        assertNull(next(main));

        info.findViewById(R.id.radio_male).performClick();
        info.findViewById(R.id.rl_birthday).performClick();
        // Confirming without scrolling accepts the date picker's preset value.
        dialogOf(TimeSelectDialog.class).findViewById(R.id.iv_confirm).performClick();
        final TextView birthday = info.findViewById(R.id.tv_birthday);
        // A full date string of ten characters is written back to the dialog.
        assertEquals(10, birthday.getText().length());

        info.findViewById(R.id.rl_industry).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for the dialog and for its second wheel before touching either of them.
                return dialogWith("选择行业") != null && dialogWith("选择行业").findViewById(R.id.wheel_end) != null;
            }
        });
        final Dialog industry = dialogWith("选择行业");
        // a drag of one row up on the first wheel: 金融, whose second level is then fetched
        WheelView start = industry.findViewById(R.id.wheel_start);
        dragOneRowUp(start);
        // The drag moved the first wheel's selection from 0 to 1.
        assertEquals(1, start.getCurrentItem());
        final WheelView end = industry.findViewById(R.id.wheel_end);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The second wheel holds the refetched level, with 银行 first.
                return "银行".equals(end.getAdapter().getItem(0));
            }
        });
        industry.findViewById(R.id.iv_confirm).performClick();
        assertEquals("银行", ((TextView) info.findViewById(R.id.tv_industry)).getText().toString());

        info.findViewById(R.id.rl_marriage_status).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogWith("选择婚姻状况") != null;
            }
        });
        dialogWith("选择婚姻状况").findViewById(R.id.iv_confirm).performClick();
        assertEquals("未婚", ((TextView) info.findViewById(R.id.tv_marriage_status)).getText().toString());

        // tap is used rather than performClick to submit.
        tap(info.findViewById(R.id.btn_submit));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !info.isShowing();
            }
        });
        Map<String, Object> me = user(1);
        assertEquals(1, me.get("is_fill_in"));
        assertEquals("male", me.get("gender"));
        assertEquals(birthday.getText().toString(), me.get("birthday"));
        assertEquals(44, backend.store.find("find_profiles", "user_id", 1).get("industry"));
        // The app's cached user info is updated as well as the store.
        assertEquals(1, MyApplication.getInstance().getUserInfo().getIs_fill_in());
        // the flag is kept: the next tap opens the profile
        row(0).performClick();
        assertEquals(PersonalInfoActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void profileSubmitNeedsEveryAnswer() throws Exception {
        user(1).put("is_fill_in", 0);
        login("13800000001");
        openHome();
        // Validation runs in a fixed order: gender is asked for first, then the birthday.
        row(0).performClick();
        Dialog info = dialogWith("完善资料");
        tap(info.findViewById(R.id.btn_submit));
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        info.findViewById(R.id.radio_female).performClick();
        tap(info.findViewById(R.id.btn_submit));
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        // After the posted work has run, the dialog is still open and the stored flag is still 0.
        idle();
        assertTrue(info.isShowing());
        assertEquals(0, user(1).get("is_fill_in"));
    }

    @Test
    public void aSecondPickerWaitsAndAFailedSecondLevelCannotBeConfirmed() throws Exception {
        user(1).put("is_fill_in", 0);
        login("13800000001");
        openHome();
        row(0).performClick();
        final Dialog info = dialogWith("完善资料");
        // marriage tapped before the industry list came: only the industry picker opens
        info.findViewById(R.id.rl_industry).performClick();
        info.findViewById(R.id.rl_marriage_status).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialogWith("选择行业") != null && dialogWith("选择行业").findViewById(R.id.wheel_end) != null;
            }
        });
        assertNull(dialogWith("选择婚姻状况"));
        // the second level of 金融 fails to load: nothing stale can be confirmed
        backend.route("api/public/industry-next", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                throw new Backend.ApiException(500, "服务器繁忙");
            }
        });
        final Dialog industry = dialogWith("选择行业");
        dragOneRowUp((WheelView) industry.findViewById(R.id.wheel_start));
        final WheelView end = industry.findViewById(R.id.wheel_end);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // After the failed fetch the second wheel is empty rather than holding the
                // previous list.
                return end.getAdapter().getItemsCount() == 0;
            }
        });
        industry.findViewById(R.id.iv_confirm).performClick();
        waitToast("请选择二级行业");
        // The industry field stays empty after the refused confirm.
        assertEquals("", ((TextView) info.findViewById(R.id.tv_industry)).getText().toString());
    }
}
