/*
 * Robolectric tests for the messages tab's conversations page and chat screen, run against the
 * backend store and RongIMClient. Each test seeds store rows and delivers group messages before
 * logging in, because the shared chats helper waits for exactly one conversation row. The test
 * then opens the list through openChats or chats, opens a conversation through openChat or chat,
 * and checks views, dialogs, toasts, store rows and the client's message history. The private
 * helpers reach the chat screen's ConversationFragment and its RongExtension bar, which the plugin
 * tests drive.
 */
package com.lannovia.familymember.ui.news;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;
import com.lannovia.familymember.ui.news.chat.CharDetailActivity;
import com.lannovia.familymember.ui.news.chat.ChatFragment;
import com.lannovia.familymember.ui.news.chat.ChatRecordListActivity;
import com.lannovia.familymember.ui.other.BigImgActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Backend;
import backend.Req;
import backend.Store;
import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The conversations page, the chat screen with its plugins, chat records, service leaving. */
public class ChatTest extends NewsTestBase {

    /**
     * Puts a text message into group conversation `group`, sent by user `from`. The tests call it
     * before logging in, so the conversations page has a row to show.
     */
    private static void deliver(String from, String group, String text) {
        RongIMClient.getInstance().deliver(from, Conversation.ConversationType.GROUP, group, TextMessage.obtain(text));
    }

    /**
     * Logs in and waits until the conversations page shows exactly one row, and that row names 王静.
     * If no group message was delivered first, the wait cannot succeed.
     */
    private ChatFragment openChats(String phone) throws Exception {
        loginAs(phone);
        return chats("王静");
    }

    /** The conversation of group 1 opened from its row, as the user taps it. */
    private CharDetailActivity openChat(ChatFragment chats) throws Exception {
        row(chats, "王静").findViewById(R.id.layout_content).performClick();
        // next(main) yields the intent the row tap started; the screen is then started by hand
        // with that same intent.
        Intent intent = next(main);
        // The conversation is opened by a URI with the "rong" scheme, and the package manager must
        // resolve it to CharDetailActivity.
        assertEquals("rong", intent.getData().getScheme());
        assertEquals(CharDetailActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(intent, 0).activityInfo.name);
        final CharDetailActivity chat = start(CharDetailActivity.class, intent);
        // The ConversationFragment and its view appear after start, and getRongExtension and view
        // lookups need both.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation(chat) != null && conversation(chat).getView() != null;
            }
        });
        return chat;
    }

    private static ConversationFragment conversation(CharDetailActivity chat) {
        // Returns null until the chat screen has added its fragment to R.id.conversation.
        return (ConversationFragment) chat.getSupportFragmentManager().findFragmentById(R.id.conversation);
    }

    private static List<Message> shown(CharDetailActivity chat) {
        // Reads group "1"'s messages from the client whatever chat is passed, so callers check the
        // stored conversation, not the rendered list.
        return RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "1");
    }

    private void plugin(CharDetailActivity chat, String title) {
        RongExtension bar = conversation(chat).getRongExtension();
        // "+" is tapped only when the title is not already in the bar, so calling this again with
        // the panel open does not tap "+" a second time.
        if (withText(bar, title) == null) {
            click(bar, "+");
        }
        click(bar, title);
    }

    @Test
    public void listsConversationsCountsUnreadUpdatesAndDeletes() throws Exception {
        // One unread message from user 3 is delivered before login, so the row's badge starts at
        // "1".
        deliver("3", "1", "你好");
        // Adds a -5 integrity entry for user 3, which the fraction assertion below depends on.
        backend.store.insert("integrity", Store.row("user_id", 3, "title", "约会迟到", "date_time", "2026-12-01", "fraction", "-5"));
        final ChatFragment chats = openChats("13800000001");
        assertEquals("1", ((TextView) row(chats, "王静").findViewById(R.id.tv_number)).getText().toString());
        // the peer's integrity score (92 - 5) next to the name
        assertEquals("87", ((TextView) row(chats, "王静").findViewById(R.id.tv_fraction)).getText().toString());
        // A second message arrives while the page is open. The tab title, the main indicator, the
        // row badge and the row preview must all follow it.
        deliver("3", "1", "在吗");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(news.getView(), "聊天(2)") != null
                        && main.findViewById(R.id.news_indicator).getVisibility() == View.VISIBLE;
            }
        });
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                View row = row(chats, "王静");
                return "2".equals(((TextView) row.findViewById(R.id.tv_number)).getText().toString())
                        && withText(row, "在吗") != null;
            }
        });
        // Deleting the only conversation clears the unread count, so the tab title drops its
        // "(2)".
        swipeDelete(chats, "王静");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(news.getView(), "聊天") != null;
            }
        });
    }

    @Test
    public void sendsAndReceivesTextInTheChatScreen() throws Exception {
        // Without a delivered message the conversations page would have no row to open.
        deliver("3", "1", "你好");
        ChatFragment chats = openChats("13800000001");
        final CharDetailActivity chat = openChat(chats);
        // opening the conversation took its unread mark off its row
        assertEquals(View.GONE, row(chats, "王静").findViewById(R.id.tv_number).getVisibility());
        assertEquals("王静", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        RongExtension bar = conversation(chat).getRongExtension();
        // Types into the bar's own input and taps its send label, as a user would.
        bar.getInputEditText().setText("你好呀");
        click(bar, "发送");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The history holds the delivered message plus the sent one, and the second is
                // from user "1", the logged-in user.
                List<Message> m = RongIMClient.history(Conversation.ConversationType.GROUP, "1");
                return m.size() == 2 && "1".equals(m.get(1).getSenderUserId());
            }
        });
        assertEquals("", bar.getInputEditText().getText().toString());
        deliver("3", "1", "晚上好");
        // The new message shows in the fragment's view only after a layout pass.
        layout(conversation(chat).getView());
        assertEquals(3, shown(chat).size());
        // Index 1 is the message sent from this screen, between the two received ones.
        assertEquals(Message.MessageDirection.SEND, shown(chat).get(1).getMessageDirection());
        assertNotNull(withText(conversation(chat).getView(), "晚上好"));
        // the open conversation is read
        assertEquals(0, RongIMClient.getInstance().getMessages(Conversation.ConversationType.GROUP, "1").size() - 3);
    }

    @Test
    public void aShieldingPeerShowsItsDialog() throws Exception {
        deliver("3", "1", "你好");
        // User 3 blocks user 1, so opening the conversation as user 1 must show the blocked
        // dialog.
        backend.store.insert("shields", Store.row("user_id", 3, "forbidden_user_id", 1));
        chat(openChats("13800000001"), "王静");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && withText(d.getWindow().getDecorView(), "已被屏蔽") != null;
            }
        });
    }

    @Test
    public void followsAndUnfollowsThePeer() throws Exception {
        deliver("3", "1", "你好");
        // Emptying follows makes the button start in its unfollowed "关注 +" state.
        backend.store.table("follows").clear();
        final CharDetailActivity chat = openChat(openChats("13800000001"));
        final TextView follow = chat.findViewById(R.id.btn_follow);
        assertEquals("关注 +", follow.getText().toString());
        follow.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "已关注".equals(follow.getText().toString());
            }
        });
        // Following writes a row from user 1 to the peer, user 3.
        assertEquals(3, backend.store.where("follows", "user_id", 1).get(0).get("followed_user_id"));
        follow.performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "关注 +".equals(follow.getText().toString());
            }
        });
        assertTrue(backend.store.where("follows", "user_id", 1).isEmpty());
    }

    @Test
    public void pluginsInviteCallServiceAndReport() throws Exception {
        deliver("3", "1", "你好");
        final CharDetailActivity chat = openChat(openChats("13800000001"));
        // The invite plugin first asks for an emergency contact; adding one saves it and then
        // opens the invitation screen.
        plugin(chat, "邀请约会");
        Dialog contact = ShadowDialog.getLatestDialog();
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("13900001111");
        ((EditText) contact.findViewById(R.id.edit_name)).setText("林妈妈");
        contact.findViewById(R.id.btn_add).performClick();
        // the home tab's location request may come in between: waitNext passes it by
        Intent invite = waitNext(chat);
        assertEquals(InviteAppointmentActivity.class.getName(), invite.getComponent().getClassName());
        // The invitation targets the peer, user 3.
        assertEquals(3, invite.getIntExtra("user_id", 0));
        assertEquals("13900001111", backend.store.find("users", "id", 1).get("emergency_contact_phone"));

        // The phone-state permission is granted before the call plugin is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Clearing lastCall means the assertion below can only pass on a call made by this tap.
        RongCallKit.lastCall = null;
        plugin(chat, "视频通话");
        // The recorded call reads as conversation type, target id, media type and the invited user
        // ids.
        assertEquals("GROUP/1/CALL_MEDIA_TYPE_VIDEO/[3]", RongCallKit.lastCall);

        // Calling in customer service shows its greeting as a toast and adds 家人客服 to the title's
        // member names.
        plugin(chat, "客服介入");
        waitToast("您好，请问有什么可以帮助您？");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "王静&林小雨&家人客服".equals(((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
            }
        });

        plugin(chat, "举报");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d.findViewById(R.id.recycler_report) != null;
            }
        });
        Dialog report = ShadowDialog.getLatestDialog();
        // The dialog and its list are laid out before lookup, since the RecyclerView has no child
        // rows until laid out.
        layout(report.getWindow().getDecorView());
        RecyclerView reasons = report.findViewById(R.id.recycler_report);
        layout(reasons);
        ((View) withText(reasons, "虚假资料").getParent()).performClick();
        withText(reasons, "虚假资料").performClick();
        report.findViewById(R.id.btn_sure).performClick();
        // Idling lets the explanation dialog that follows the confirm button appear.
        idle();
        Dialog explain = ShadowDialog.getLatestDialog();
        ((EditText) explain.findViewById(R.id.edit_explain)).setText("资料照片不是本人");
        explain.findViewById(R.id.btn_submit).performClick();
        waitToast("举报成功");
        Map<String, Object> r = backend.store.table("reports").get(0);
        assertEquals(3, r.get("to_user_id"));
        // The reason 虚假资料 is stored as report tag 2.
        assertEquals(2, r.get("report_tag_id"));
        assertEquals("资料照片不是本人", r.get("description"));
    }

    @Test
    public void theServiceChatShowsItsRecord() throws Exception {
        loginAs("13800000001");
        // The customer-service account is looked up by its phone number, so the test uses whatever
        // id the store gave it.
        String service = String.valueOf(backend.store.find("users", "phone", "13900000000").get("id"));
        // Creates a fresh open group (status 1) between user 1 and that account, with no service
        // agent, and takes its id from the inserted row.
        int group = Store.num(backend.store.insert("groups", Store.row("lord_id", 1, "user_id", Store.num(service),
                "customer_service_id", 0, "status", 1)).get("id"));
        // Both members join the client's group so they can exchange its messages.
        RongIMClient.joinGroup(String.valueOf(group), "1");
        RongIMClient.joinGroup(String.valueOf(group), service);
        RongIMClient.getInstance().deliver(service, Conversation.ConversationType.GROUP, String.valueOf(group),
                TextMessage.obtain("您好，这里是客服"));
        // An image message follows the text one, so the record list below holds two entries.
        RongIMClient.getInstance().deliver(service, Conversation.ConversationType.GROUP, String.valueOf(group),
                ImageMessage.obtain(null, android.net.Uri.parse(backend.url() + "img/help.png")));
        // The row is named after the service account, not 王静.
        final CharDetailActivity chat = chat(chats("家人客服"), "家人客服");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return conversation(chat) != null && conversation(chat).getView() != null;
            }
        });
        plugin(chat, "聊天记录");
        Intent intent = next(chat);
        assertEquals(ChatRecordListActivity.class.getName(), intent.getComponent().getClassName());
        final ChatRecordListActivity records = start(ChatRecordListActivity.class, intent);
        final RecyclerView list = records.findViewById(R.id.recycler_list);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Each poll lays the list out again, so rows loaded after the screen starts get
                // views.
                layout(list);
                return list.getAdapter().getItemCount() == 2 && withText(list, "您好，这里是客服") != null;
            }
        });
        // Taps the content image of any row that shows one; in this list that is the image
        // message.
        for (int i = 0; i < list.getChildCount(); i++) {
            View image = list.getChildAt(i).findViewById(R.id.iv_content);
            if (image != null && image.getVisibility() == View.VISIBLE) {
                image.performClick();
            }
        }
        Intent big = next(records);
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        // The big-image screen gets the image message's URL unchanged.
        assertEquals(backend.url() + "img/help.png", big.getStringExtra("url"));
        start(BigImgActivity.class, big);
    }

    @Test
    public void customerServiceLeavesTheGroup() throws Exception {
        Object service = backend.store.find("users", "phone", "13900000000").get("id");
        // Assigns the service account to group 1 and joins it to the client group, as if it had
        // already been called in.
        backend.store.find("groups", "id", 1).put("customer_service_id", service);
        RongIMClient.joinGroup("1", String.valueOf(service));
        deliver("3", "1", "需要客服帮忙");
        // Logging in as the service account shows the group under the combined title with all
        // three names.
        loginAs("13900000000");
        final CharDetailActivity chat = chat(chats("王静&林小雨&家人客服"), "王静&林小雨&家人客服");
        final View quit = chat.findViewById(R.id.btn_quit);
        // The quit button is waited for because it becomes visible only after the screen has
        // loaded.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return quit.getVisibility() == View.VISIBLE && conversation(chat) != null;
            }
        });
        quit.performClick();
        waitToast("退出群聊成功");
        // Leaving sets the group's customer_service_id back to 0.
        assertEquals(0, backend.store.find("groups", "id", 1).get("customer_service_id"));
        List<Message> m = RongIMClient.history(Conversation.ConversationType.GROUP, "1");
        // Leaving posts a custom-type message as the group's last message.
        assertEquals("RC:CustomizeMsg", m.get(m.size() - 1).getObjectName());
        assertTrue(chat.isFinishing());
    }

    @Test
    public void theLoadingDialogClosesWhenTheGroupFailsToLoad() throws Exception {
        deliver("3", "1", "你好");
        ChatFragment chats = openChats("13800000001");
        // This route makes the group-info request fail with a 500 and a message, so the screen's
        // error path runs.
        backend.route("api/message/get-group-user-info", new Backend.Route() {
            public Object handle(Req r) throws Backend.ApiException {
                throw new Backend.ApiException(500, "服务器繁忙");
            }
        });
        chat(chats, "王静");
        // The backend's error message is shown as a toast.
        waitToast("服务器繁忙");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Passes only when no dialog that contains the loading view is still showing.
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && d.findViewById(R.id.iv_loadingview) != null) {
                        return false;
                    }
                }
                return true;
            }
        });
    }
}
