/*
 * Exercises user 2's personal page as seen by logged-in user 1: its header, the data, mood, album,
 * video and other tabs, the dialogs for a deleted or shielding user, and the follow, like, report,
 * share, invite and impression actions. Each test logs in, adjusts rows in backend.store or
 * overrides a route, opens the page and waits for text before asserting. It then checks both the
 * widgets and the store rows the action should change. Screens started from the page are opened by
 * hand from the intent the page started.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Req;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page; follow, like, report, share, invite; impressions. */
public class PersonalPageTest extends PersonalTestBase {

    @Test
    public void anotherUsersPageShowsItsTabs() throws Exception {
        login("13800000001");
        // Marking news row 11 as an accepted invitation is what makes the family member section
        // below show 林小雨.
        row("news", 11).put("invitation_status", 1);
        PersonalInfoActivity a = openPage(1, 2);
        View root = a.getWindow().getDecorView();
        waitText(root, "陈浩");
        assertTrue(texts(root).contains("用户ID：10002"));
        // On another user's page the function bar shows and the edit button is hidden.
        assertEquals(View.VISIBLE, a.findViewById(R.id.linear_function).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.iv_edit).getVisibility());
        // data: status labels from the profile, the user's Q&A
        View data = fragment(a, PersonalDataFragment.class).getView();
        waitText(data, "婚后想住在哪个城市？");
        assertTrue(texts(data).containsAll(Arrays.asList("174cm", "硕士", "TA的问答")));
        // the family member (an accepted family invitation)
        assertEquals("林小雨", ((TextView) data.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, data.findViewById(R.id.linear_family_number).getVisibility());
        waitText(fragment(a, MoodFragment.class).getView(), "今天健身打卡第30天！");
        // album and video load when their tab shows; another's page has no recycle bin entry
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        View album = fragment(a, AlbumFragment.class).getView();
        // The wait refetches the fragment's list on each poll instead of holding one reference,
        // and passes once its adapter has any item.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = fragment(a, AlbumFragment.class).getView().findViewById(R.id.recycler_album);
                return list.getAdapter().getItemCount() > 0;
            }
        });
        assertEquals(View.GONE, album.findViewById(R.id.tv_recovery).getVisibility());
        ((android.support.v4.view.ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(3);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = fragment(a, VideoFragment.class).getView().findViewById(R.id.recycler_album);
                return list.getAdapter().getItemCount() > 0;
            }
        });
        // other: tags and impressions of others
        View other = fragment(a, PersonalOtherFragment.class).getView();
        waitText(other, "#幽默");
        assertTrue(texts(other).containsAll(Arrays.asList("#健身", "TA的标签", "对TA的印象")));
    }

    @Test
    public void loggedOutOrShieldedUserShowsItsDialogAndCloses() throws Exception {
        login("13800000001");
        // Removing user 3 makes the page treat that target as a deleted account.
        backend.store.table("users").remove(backend.store.find("users", "id", 3));
        PersonalInfoActivity a = openPage(1, 3);
        waitDialog("该用户已注销");
        dialogWith("该用户已注销").findViewById(R.id.tv_confirm).performClick();
        assertTrue(a.isFinishing());

        // A shield row in which user 4 forbids user 1 blocks user 1 from user 4's page, so no data
        // fragment is created.
        backend.store.table("shields").add(Store.row("id", 9, "user_id", 4, "forbidden_user_id", 1));
        PersonalInfoActivity b = openPage(1, 4);
        waitDialog("已被屏蔽");
        assertTrue(fragment(b, PersonalDataFragment.class) == null);
        dialogWith("已被屏蔽").findViewById(R.id.tv_confirm).performClick();
        assertTrue(b.isFinishing());
    }

    @Test
    public void followLikeReportShareAndInvite() throws Exception {
        login("13800000001");
        final PersonalInfoActivity a = openPage(1, 2);
        final View root = a.getWindow().getDecorView();
        // 关注 + is the label before following; after the click it becomes 已关注 and the follows table
        // gains a row from 1 to 2.
        waitText(root, "关注 +");
        a.findViewById(R.id.btn_follow).performClick();
        waitText(root, "已关注");
        // ORs over all of user 1's follow rows, so the check passes if any of them points at user
        // 2.
        boolean following = false;
        for (Map<String, Object> f : rows("follows", "user_id", 1)) {
            following |= Store.num(f.get("followed_user_id")) == 2;
        }
        assertTrue(following);

        final TextView like = a.findViewById(R.id.check_like);
        // The like count starts at 0; the click raises it to 1 and adds one like row for resource
        // 2.
        assertEquals("0", like.getText().toString());
        like.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return like.getText().toString().equals("1");
            }
        });
        assertEquals(1, backend.store.where("likes", "resource_id", 2).size());

        a.findViewById(R.id.btn_report).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The report dialog is found by its list id, and the 投诉 text must also be shown
                // before a reason is picked.
                return withText(root, "投诉") != null && dialogWithId(R.id.recycler_report) != null;
            }
        });
        Dialog report = dialogWithId(R.id.recycler_report);
        RecyclerView reasons = report.findViewById(R.id.recycler_report);
        // Picking the first reason and confirming opens a second dialog for the explanation, whose
        // submit sends the report.
        item(reasons, 0).performClick();
        report.findViewById(R.id.btn_sure).performClick();
        Dialog explain = dialogWithId(R.id.edit_explain);
        ((EditText) explain.findViewById(R.id.edit_explain)).setText("发广告骚扰我");
        explain.findViewById(R.id.btn_submit).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "举报成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The newest report is the last row of the reports table.
        Map<String, Object> r = backend.store.table("reports").get(backend.store.table("reports").size() - 1);
        assertEquals("发广告骚扰我", r.get("description"));
        assertEquals(2, Store.num(r.get("to_user_id")));

        idle();
        a.findViewById(R.id.btn_share).performClick();
        // The share dialog is only checked for its 微信好友 entry, then dismissed.
        assertNotNull(dialogWith("微信好友"));
        dialogWith("微信好友").dismiss();
        idle();

        // no emergency contact yet: the contact dialog first, then the invite screen
        a.findViewById(R.id.btn_invite_appointment).performClick();
        // With no emergency contact stored for user 1, the invite click opens the contact dialog
        // first.
        Dialog contact = dialogWithId(R.id.edit_phone);
        ((EditText) contact.findViewById(R.id.edit_name)).setText("林妈妈");
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("13900001111");
        contact.findViewById(R.id.btn_add).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // peek leaves the intent queued, so getNextStartedActivity below can still read it
                // and check the target user id 2.
                Intent next = shadowOf(a).peekNextStartedActivity();
                return next != null && InviteAppointmentActivity.class.getName().equals(next.getComponent().getClassName());
            }
        });
        assertEquals(2, shadowOf(a).getNextStartedActivity().getIntExtra("user_id", 0));
        Map<String, Object> me = backend.store.find("users", "id", 1);
        // Adding the contact saves both fields on user 1's row.
        assertEquals("13900001111", me.get("emergency_contact_phone"));
        assertEquals("林妈妈", me.get("emergency_contact_name"));
    }

    @Test
    public void likeAnImpressionAndAddImpressions() throws Exception {
        login("13800000001");
        final PersonalInfoActivity a = openPage(1, 2);
        final View other = fragment(a, PersonalOtherFragment.class).getView();
        waitText(other, "#靠谱");
        // The chip is the parent of the text view and holds the like button and the count.
        View chip = (View) withText(other, "#靠谱").getParent();
        chip.findViewById(R.id.iv_zan).performClick();
        // The count goes from 1 to 2 right on the click; the wait then checks that impression row
        // 2 lists user 1 among its likers.
        assertEquals("2", ((TextView) chip.findViewById(R.id.tv_number)).getText().toString());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((java.util.List<?>) row("impressions", 2).get("likers")).contains(1);
            }
        });

        other.findViewById(R.id.tv_add_impression).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(MyTagActivity.class.getName(), intent.getComponent().getClassName());
        final MyTagActivity tags = open(MyTagActivity.class, intent);
        waitText(tags.findViewById(R.id.flow_my_tag), "阳光");
        // Confirming with nothing picked gives the 请选择标签 toast and keeps the screen open.
        clickTitleRight(tags);
        idle();
        assertEquals("请选择标签", ShadowToast.getTextOfLatestToast());
        withText(tags.findViewById(R.id.flow_my_tag), "阳光").performClick();
        withText(tags.findViewById(R.id.flow_my_tag), "幽默").performClick();
        clickTitleRight(tags);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return tags.isFinishing();
            }
        });
        // Picking 阳光 makes a new impression row whose likers list is just user 1; the other pick
        // is checked on impression row 1, which must now also list user 1.
        Map<String, Object> sunny = null;
        for (Map<String, Object> i : rows("impressions", "user_id", 2)) {
            if ("阳光".equals(i.get("name"))) {
                sunny = i;
            }
        }
        assertEquals(Arrays.asList(1), sunny.get("likers"));
        assertTrue(((java.util.List<?>) row("impressions", 1).get("likers")).contains(1));
        // back on the page the new impression shows
        fragment(a, PersonalOtherFragment.class).onResume();
        waitText(other, "#阳光");
        assertFalse(texts(other).contains("请选择标签"));
    }

    @Test
    public void theLoadingDialogClosesWithTheProfile() throws Exception {
        login("13800000001");
        backend.store.table("users").remove(backend.store.find("users", "id", 3));
        openPage(1, 3);
        waitDialog("该用户已注销");
        // When the deleted-user dialog shows, the loading dialog must already be gone.
        assertNull(dialogWithId(R.id.iv_loadingview));
    }

    @Test
    public void aFailedImpressionLikeIsUndone() throws Exception {
        login("13800000001");
        // Overriding the route makes every impression like fail with 400 and this message, which
        // the page shows as a toast.
        backend.route("api/center/impression-like", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                throw new Backend.ApiException(400, "印象不存在");
            }
        });
        final PersonalInfoActivity a = openPage(1, 2);
        final View other = fragment(a, PersonalOtherFragment.class).getView();
        waitText(other, "#靠谱");
        ((View) withText(other, "#靠谱").getParent()).findViewById(R.id.iv_zan).performClick();
        waitToast("印象不存在");
        // After the failure the count, raised to 2 on the click, must return to 1.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                View chip = (View) withText(other, "#靠谱").getParent();
                return "1".equals(((TextView) chip.findViewById(R.id.tv_number)).getText().toString());
            }
        });
    }
}
