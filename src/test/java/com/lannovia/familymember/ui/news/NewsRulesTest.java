/*
 * Robolectric tests of rules on the messages tab: the login guard, the invitation form check,
 * accepting invitations, the delayed alarm, the invite plugin's absence, and hiding closed groups.
 * Each test sets store rows or system properties first, then logs in and opens the screen under
 * test through NewsTestBase, and checks toasts, store tables or views.
 */
package com.lannovia.familymember.ui.news;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;
import com.lannovia.familymember.ui.news.appointment.InviteFragment;
import com.lannovia.familymember.ui.news.chat.CharDetailActivity;
import com.lannovia.familymember.ui.news.chat.ChatFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The rules the messages jobs rest on. */
public class NewsRulesTest extends NewsTestBase {

    @Test
    public void loggedOutTheMessagesTabAsksForALogin() {
        // No loginAs here, so the main screen starts logged out.
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(R.id.tab_news).performClick();
        // Touching the messages tab while logged out starts the login screen and leaves the unread
        // indicator hidden.
        assertEquals(LoginActivity.class.getName(), next(main).getComponent().getClassName());
        assertEquals(View.GONE, main.findViewById(R.id.news_indicator).getVisibility());
    }

    @Test
    public void anIncompleteInvitationIsNotSent() throws Exception {
        // The emergency contact is put on the user row that loginAs returns before the invitation
        // screen starts.
        loginAs("13800000001").put("emergency_contact_phone", "13900001111");
        InviteAppointmentActivity invite = start(InviteAppointmentActivity.class, new Intent().putExtra("user_id", 6));
        ((EditText) invite.findViewById(R.id.et_content)).setText("周末一起去博物馆");
        // Only the content is filled in, so the submit is refused with "请填写完整" and no appointment
        // is stored for user 6.
        invite.findViewById(R.id.title_right_text).performClick();
        waitToast("请填写完整");
        assertTrue(backend.store.where("appointments", "to_user_id", 6).isEmpty());
    }

    @Test
    public void withAContactTheAcceptGoesStraightOut() throws Exception {
        // With an emergency contact already on user 1, accepting needs no contact dialog.
        backend.store.find("users", "id", 1).put("emergency_contact_phone", "13900001111");
        // Uses the first invitations page once it shows three rows.
        InviteFragment page = openInvites(0, 3);
        click(row(page, "周末去看电影？"), "接受");
        waitToast("接受邀请成功");
        // Accepting sets appointment 2 to status 1.
        assertEquals(1, row("appointments", 2).get("status"));
    }

    @Test
    public void theAlarmGoesOutByItselfAfterFiveSecondsAndNotWhenCancelled() throws Exception {
        // The alarm reads this location property. It is cleared in finally so the next tests run
        // without it.
        System.setProperty("location.address", "浙江省杭州市上城区湖滨路1号");
        try {
            InviteFragment page = openInvites(0, 3);
            click(row(page, "一起喝杯咖啡吧"), "报警");
            // The alarm dialog is cancelled, and six seconds then pass with no alarm row stored.
            click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            assertTrue(backend.store.table("alarms").isEmpty());
            click(row(page, "一起喝杯咖啡吧"), "报警");
            // Left alone, the second alarm fires once the six seconds pass its five-second delay,
            // storing exactly one row.
            ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
            waitUntil(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return backend.store.table("alarms").size() == 1;
                }
            });
        } finally {
            System.clearProperty("location.address");
        }
    }

    @Test
    public void aUserWithAFamilyMemberGetsNoDateInvitationInChat() throws Exception {
        // Setting invitation_status on news row 8 to 1 marks the family-member case this test
        // covers.
        backend.store.find("news", "id", 8).put("invitation_status", 1);
        RongIMClient.getInstance().deliver("3", Conversation.ConversationType.GROUP, "1", TextMessage.obtain("你好"));
        loginAs("13800000001");
        final CharDetailActivity chat = chat(chats("王静"), "王静");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The follow button is waited for before the extension panel is opened.
                return chat.findViewById(R.id.btn_follow).getVisibility() == View.VISIBLE;
            }
        });
        RongExtension bar = ((ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation)).getRongExtension();
        click(bar, "+");
        // The panel offers no date invitation but still exactly one video call.
        assertNull(withText(bar, "邀请约会"));
        assertEquals(1, all(bar, "视频通话").size());
    }

    @Test
    public void aClosedGroupLeavesTheConversationList() throws Exception {
        // Group 1 is closed (status 0) before any message reaches it.
        backend.store.find("groups", "id", 1).put("status", 0);
        RongIMClient.getInstance().deliver("3", Conversation.ConversationType.GROUP, "1", TextMessage.obtain("你好"));
        loginAs("13800000001");
        openNews();
        final ChatFragment chats = page(ChatFragment.class, 0);
        // A one-element array lets the anonymous callback hand its result back to the polling
        // Callable.
        final boolean[] gone = {false};
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Asks the client for its conversation list on each poll and passes once the list
                // comes back empty.
                RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<java.util.List<Conversation>>() {
                    @Override
                    public void onSuccess(java.util.List<Conversation> list) {
                        gone[0] = list.isEmpty();
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });
                return gone[0];
            }
        });
        // Lays the list out so the check below sees its current rows.
        rows(chats);
        assertNull(withText(list(chats), "王静"));
    }
}
