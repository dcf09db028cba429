/*
 * Robolectric tests of the appointment flow: sending an invitation and the received and sent
 * lists. They also cover accepting, refusing and deleting, the detail with check-in, evaluation,
 * and the alarm dialog. Screens run against the backend store, and each step waits for its
 * asynchronous reply. Each check looks at both the rows of the lists or dialogs and the store
 * rows. place() sets two system properties that become the located address and description. The
 * @After method clears them so that no test inherits a location.
 */
package com.lannovia.familymember.ui.news;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.news.appointment.AppointmentAddressActivity;
import com.lannovia.familymember.ui.news.appointment.AppointmentDetailActivity;
import com.lannovia.familymember.ui.news.appointment.InviteAppointmentActivity;
import com.lannovia.familymember.ui.news.appointment.InviteFragment;
import com.lannovia.familymember.widget.dialog.PoliceDialog;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Invitations to a date, the appointment lists, detail, evaluation and alarm. */
public class AppointmentTest extends NewsTestBase {

    @After
    public void noPlace() {
        System.clearProperty("location.address");
        System.clearProperty("location.describe");
    }

    /**
     * The address shows on the invitation by itself. Check-in and the alarm store it joined
     * directly to the description, with no separator.
     */
    private void place() {
        System.setProperty("location.address", "浙江省杭州市上城区湖滨路1号");
        System.setProperty("location.describe", "在湖滨银泰附近");
    }

    /**
     * Idles first so a dialog opened by the last click is already showing.
     */
    private Dialog dialog() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void invitesAUserWithContentTimeAndPlace() throws Exception {
        // Gives user 1 an emergency contact before inviting.
        loginAs("13800000001").put("emergency_contact_phone", "13900001111");
        place();
        InviteAppointmentActivity invite = start(InviteAppointmentActivity.class,
                new Intent().putExtra("user_id", 6));
        ((EditText) invite.findViewById(R.id.et_content)).setText("周末一起去博物馆");
        // The eight characters of the content give the 8/300 counter.
        assertEquals("8/300", ((TextView) invite.findViewById(R.id.tv_number)).getText().toString());
        invite.findViewById(R.id.tv_choose_time).performClick();
        // Confirms the picker unchanged; the chosen time then shows as yyyy-MM-dd HH:mm.
        dialog().findViewById(R.id.iv_confirm).performClick();
        final String time = ((TextView) invite.findViewById(R.id.tv_choose_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));

        invite.findViewById(R.id.btn_choose_address).performClick();
        Intent pick = next(invite);
        final AppointmentAddressActivity address = start(AppointmentAddressActivity.class, pick);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The address field fills from the located place asynchronously.
                return ((EditText) address.findViewById(R.id.et_address)).length() > 0;
            }
        });
        ((EditText) address.findViewById(R.id.et_name)).setText("浙江省博物馆");
        address.findViewById(R.id.title_right_text).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(address).getResultCode());
        // The result is handed back by hand, as the caller would receive it.
        shadowOf(invite).receiveResult(pick, shadowOf(address).getResultCode(), shadowOf(address).getResultIntent());
        assertEquals("浙江省杭州市上城区湖滨路1号", ((TextView) invite.findViewById(R.id.tv_address)).getText().toString());

        invite.findViewById(R.id.title_right_text).performClick();
        waitToast("发送邀请成功");
        List<Map<String, Object>> sent = backend.store.where("appointments", "to_user_id", 6);
        assertEquals(1, sent.size());
        assertEquals("浙江省杭州市上城区湖滨路1号", sent.get(0).get("address"));
        // The store keeps the time exactly as the screen showed it.
        assertEquals(time, sent.get(0).get("date_time"));
        assertEquals(1, sent.get(0).get("user_id"));

        // the invited user finds it among the invitations received
        loginAs("13800000006");
        openNews();
        final InviteFragment received = page(InviteFragment.class, 0);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                rows(received);
                return withText(list(received), "周末一起去博物馆") != null;
            }
        });
        // The invited user's row offers 接受 for the new invitation.
        assertTrue(texts(row(received, "周末一起去博物馆")).contains("接受"));
    }

    @Test
    public void listsByTypeAndAcceptsAfterAddingTheContact() throws Exception {
        // Opens the received tab; it starts with three rows, one fewer after the delete in
        // refusesAndDeletes.
        final InviteFragment received = openInvites(0, 3);
        // Only the pending invitation offers 接受, and only once.
        assertEquals(1, all(row(received, "周末去看电影？"), "接受").size());
        assertNull(withText(row(received, "吃顿晚饭"), "接受"));
        // Tab 1 lists the sent invitations, here a single one still waiting for a reply.
        final InviteFragment sent = page(InviteFragment.class, 1);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(sent) == 1 && withText(row(sent, "一起爬山"), "等待对方回复") != null;
            }
        });
        click(row(received, "周末去看电影？"), "接受");
        // Accepting first asks for an emergency contact. That contact is saved on user 1's row
        // along with the accepted status.
        Dialog contact = dialog();
        ((EditText) contact.findViewById(R.id.edit_phone)).setText("13900001111");
        ((EditText) contact.findViewById(R.id.edit_name)).setText("林妈妈");
        contact.findViewById(R.id.btn_add).performClick();
        waitToast("接受邀请成功");
        // Status 1 marks an accepted appointment; the refusal in refusesAndDeletes stores 2.
        assertEquals(1, row("appointments", 2).get("status"));
        assertEquals("13900001111", row("users", 1).get("emergency_contact_phone"));
        assertEquals("林妈妈", row("users", 1).get("emergency_contact_name"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(row(received, "周末去看电影？"), "进行中") != null;
            }
        });
    }

    @Test
    public void refusesAndDeletes() throws Exception {
        final InviteFragment received = openInvites(0, 3);
        click(row(received, "周末去看电影？"), "拒绝");
        click(dialog().getWindow().getDecorView(), "确认");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(row(received, "周末去看电影？"), "已拒绝") != null;
            }
        });
        assertEquals(2, row("appointments", 2).get("status"));
        click(row(received, "吃顿晚饭"), "删除");
        click(dialog().getWindow().getDecorView(), "确认");
        waitToast("删除约会成功");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(received) == 2;
            }
        });
        // Deleting on the invitee's side sets to_deleted on the row instead of removing it, and
        // the list drops to two rows.
        assertEquals(1, row("appointments", 4).get("to_deleted"));
    }

    @Test
    public void showsTheDetailAndChecksIn() throws Exception {
        place();
        InviteFragment received = openInvites(0, 3);
        click(row(received, "一起喝杯咖啡吧"), "约会详情");
        // The detail is started by the main screen that hosts the tab.
        Intent intent = next(main);
        assertEquals("王静", intent.getStringExtra("name"));
        final AppointmentDetailActivity detail = start(AppointmentDetailActivity.class, intent);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(detail.getWindow().getDecorView(), "西湖银泰星巴克") != null;
            }
        });
        click(detail.getWindow().getDecorView(), "到达签到");
        waitToast("签到成功");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(detail.getWindow().getDecorView(), "已签到") != null;
            }
        });
        assertEquals("浙江省杭州市上城区湖滨路1号在湖滨银泰附近", row("appointments", 1).get("to_check_address"));
        // Once checked in, the sign button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.btn_sign).getVisibility());
    }

    @Test
    public void evaluatesADateWithTagsAndAScore() throws Exception {
        final InviteFragment received = openInvites(0, 3);
        click(row(received, "一起喝杯咖啡吧"), "评价");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return dialog() != null && dialog().findViewById(R.id.edit_number) != null;
            }
        });
        Dialog d = dialog();
        ((CheckBox) withText(d.getWindow().getDecorView(), "准时守约")).setChecked(true);
        ((CheckBox) withText(d.getWindow().getDecorView(), "聊得来")).setChecked(true);
        ((CheckBox) withText(d.getWindow().getDecorView(), "幽默风趣")).setChecked(true);
        ((CheckBox) withText(d.getWindow().getDecorView(), "真诚有礼")).setChecked(true);
        // The fourth tag brings a toast and is unchecked again.
        waitToast("最多可选三个");                               // a fourth is not taken
        assertFalse(((CheckBox) withText(d.getWindow().getDecorView(), "真诚有礼")).isChecked());
        ((EditText) d.findViewById(R.id.edit_number)).setText("12345678901");
        d.findViewById(R.id.btn_submit).performClick();
        waitToast("不能大于100分");
        ((EditText) d.findViewById(R.id.edit_number)).setText("95");
        d.findViewById(R.id.btn_submit).performClick();
        waitToast("评价成功");
        Map<String, Object> e = backend.store.table("appointment_evaluations").get(0);
        // The ids of the three tags that stayed checked, joined with commas.
        assertEquals("1,5,3", e.get("tag_id"));
        assertEquals(95, e.get("fraction"));
        assertEquals(3, e.get("to_user_id"));
        // The appointment row is flagged as evaluated, and the list row then shows 已评价.
        assertEquals(1, row("appointments", 1).get("to_evaluated"));
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return withText(row(received, "一起喝杯咖啡吧"), "已评价") != null;
            }
        });
    }

    @Test
    public void raisesTheAlarmWithThePlace() throws Exception {
        place();
        InviteFragment received = openInvites(0, 3);
        click(row(received, "一起喝杯咖啡吧"), "报警");
        click(dialog().getWindow().getDecorView(), "立即报警");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for both the stored alarm and the success text in the latest dialog.
                return !backend.store.table("alarms").isEmpty() && withText(dialog().getWindow().getDecorView(), "报警成功") != null;
            }
        });
        Map<String, Object> alarm = backend.store.table("alarms").get(0);
        // The alarm carries the location text, the other user of the appointment and the
        // appointment's id.
        assertEquals("浙江省杭州市上城区湖滨路1号在湖滨银泰附近", alarm.get("time_positioning"));
        assertEquals(3, alarm.get("other_side_user_id"));
        assertEquals(1, alarm.get("appointment_id"));
    }

    @Test
    public void backingOutOfTheAlarmSendsNothing() throws Exception {
        place();
        InviteFragment received = openInvites(0, 3);
        click(row(received, "一起喝杯咖啡吧"), "报警");
        Dialog police = dialog();
        assertTrue(police instanceof PoliceDialog);
        // Backing out of the dialog while it counts down.
        police.onBackPressed();
        // Runs the main looper past the countdown so that any alarm would have been sent, then
        // gives background requests time to finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));    // past the countdown
        Thread.sleep(500);
        idle();
        assertTrue(backend.store.table("alarms").isEmpty());
        // Every dialog shown is closed, including the loading one.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {               // the loading dialog too
            assertFalse(shown.isShowing());
        }
    }
}
