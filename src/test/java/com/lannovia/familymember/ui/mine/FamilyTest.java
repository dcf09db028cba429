/*
 * Tests of the family member screen and the member search it leads to, with user 1 logged in and
 * family invitation news 8 marked accepted in the store. The first test sets a house number
 * through the dialog's PayPsdInputView: a number already held by another family is refused, then a
 * free one is saved and the button turns into a chat link. The second cancels the relation,
 * searches for a new member and sends a request. It then accepts the request in the store and
 * reopens the screen to see the new member.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.mine.member.FamilyMemberActivity;
import com.lannovia.familymember.ui.mine.member.MemberSearchActivity;
import com.lannovia.familymember.widget.PayPsdInputView;
import com.zhy.view.flowlayout.FlowLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** My family member, its house number (a used one is refused), chat, cancelling, a new request. */
public class FamilyTest extends AppTestBase {

    /**
     * Fills the input of the latest dialog. No confirm tap follows, so the tests wait for the
     * outcome straight after typing.
     */
    private void houseNumber(String number) {
        ((PayPsdInputView) ShadowDialog.getLatestDialog().findViewById(R.id.inputView)).setText(number);
    }

    /** 林小雨 (user 1) accepted 王静's family invitation (news 8) in her messages. */
    private void family() {
        login("13800000001");
        // Status 1 marks the invitation accepted, making the inviter the family member.
        backend.store.find("news", "id", 8).put("invitation_status", 1);
    }

    @Test
    public void myMemberGetsAFreeHouseNumberAndAChat() throws Exception {
        family();
        // users 5 and 7 are a family with house number 654321
        Map<String, Object> news = backend.store.insert("news", Store.row("user_id", 7, "type", 2, "from_user_id", 5,
                "invitation_status", 1, "is_read", 1, "content", "", "create", ""));
        // The families row ties 654321 to another pair, so the first number tried below is taken.
        backend.store.insert("families", Store.row("news_id", news.get("id"), "house_number", "654321", "cancelled", 0));

        final FamilyMemberActivity a = open(FamilyMemberActivity.class, null);
        final View root = a.getWindow().getDecorView();
        waitText(root, R.id.tv_name, "王静");
        // A member without a house number shows the detail panel and offers to set one.
        assertEquals(View.VISIBLE, root.findViewById(R.id.shadow_detail).getVisibility());
        assertEquals("设置门牌号", text(root, R.id.btn_confirm));

        tap(root.findViewById(R.id.btn_confirm));
        houseNumber("654321");
        waitDialog("该门牌号已被使用");
        answer("该门牌号已被使用", "我知道了");

        tap(root.findViewById(R.id.btn_confirm));
        houseNumber("202612");
        // With a free number the button turns into 联系TA, a dialog repeats the number, and
        // flow_house_number holds one child per digit: six for 202612.
        waitText(root, R.id.btn_confirm, "联系TA");
        assertNotNull(dialogWith("家成员门牌号码为202612"));
        assertEquals(6, ((FlowLayout) root.findViewById(R.id.flow_house_number)).getChildCount());

        tap(root.findViewById(R.id.btn_confirm));
        // The third tap opens a chat whose URI carries targetId 1.
        assertEquals("1", next(a).getData().getQueryParameter("targetId"));
    }

    @Test
    public void aCancelledRelationLeavesRoomForANewRequest() throws Exception {
        family();
        FamilyMemberActivity a = open(FamilyMemberActivity.class, null);
        final View root = a.getWindow().getDecorView();
        waitText(root, R.id.tv_name, "王静");
        tap(root.findViewById(R.id.btn_cancel));
        // Confirming the dialog cancels the relation. The add panel then shows, and the family row
        // for news 8 is marked cancelled.
        answer("确认与TA取消关系？", "确认");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return root.findViewById(R.id.shadow_add).getVisibility() == View.VISIBLE;
            }
        });
        assertEquals(1, Store.num(backend.store.find("families", "news_id", 8).get("cancelled")));
        tap(root.findViewById(R.id.btn_add));
        Intent search = next(a);
        assertEquals(MemberSearchActivity.class.getName(), search.getComponent().getClassName());

        MemberSearchActivity s = open(MemberSearchActivity.class, search);
        final XRecyclerView list = s.findViewById(R.id.recycler_member);
        ((EditText) s.findViewById(R.id.edit_search)).setText("刘");
        tap(s.findViewById(R.id.iv_search));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Position 1 is the first result after the list's refresh row. An unrelated user
                // offers 建立关系.
                return list.getAdapter().getItemCount() == 1 && "建立关系".equals(text(item(list, 1), R.id.btn_build));
            }
        });
        // an empty search is refused; the reload after the request below still looks for 刘
        ((EditText) s.findViewById(R.id.edit_search)).setText("");
        tap(s.findViewById(R.id.iv_search));
        waitToast("请输入搜索内容");
        tap(item(list, 1).findViewById(R.id.btn_build));
        answer("确认与TA组成家庭？", "确认");
        waitDialog("等待对方同意");
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "待接受".equals(text(item(list, 1), R.id.btn_build));
            }
        });
        // The request is a news row from user 1 to user 5 with invitation_status 0, still pending.
        Map<String, Object> request = backend.store.find("news", "from_user_id", 1);
        assertEquals(5, Store.num(request.get("user_id")));
        assertEquals(0, Store.num(request.get("invitation_status")));

        // 刘芳, who has one photo, accepts in her messages: she is my family member now
        request.put("invitation_status", 1);
        backend.store.find("find_profiles", "user_id", 5).put("album",
                Arrays.asList(backend.store.base() + "img/album5_1.png"));
        // Accepting in the store is enough: a freshly opened screen shows the new member.
        a = open(FamilyMemberActivity.class, null);
        waitText(a, R.id.tv_name, "刘芳");
    }
}
