/*
 * Drives the fans and follow lists of user 1 against backend.store. It taps follow, unfollow,
 * shield, unshield and chat controls and then checks both the rows on screen and the follows,
 * shields and groups tables. row() shifts indexes past the refresh row, and waitRow polls until a
 * row shows the expected name and button. That matters because each action reloads the list and
 * may reorder it. The list field is set in each test before any helper is used.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.content.Intent;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jcodecraeer.xrecyclerview.slidingbutton.SlidingButtonView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.ui.mine.fans.FansListActivity;
import com.lannovia.familymember.ui.mine.follow.FollowListActivity;
import com.lannovia.familymember.ui.mine.personal.PersonalInfoActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Fans and follows: follow back, unfollow a mutual follow after asking, shield, unshield, chat. */
public class SocialTest extends AppTestBase {
    private XRecyclerView list;

    private boolean follows(int a, int b) {
        // This scans every follows row of user a and returns true on the first one pointing at b.
        // Duplicate rows do not change the result.
        for (java.util.Map<String, Object> r : backend.store.where("follows", "user_id", a)) {
            if (Store.num(r.get("followed_user_id")) == b) {
                return true;
            }
        }
        return false;
    }

    private boolean shields(int a, int b) {
        // Only the first shields row blocking b is checked. If several users blocked b and a's row
        // is not the first, this returns false.
        return backend.store.find("shields", "forbidden_user_id", b) != null
                && Store.num(backend.store.find("shields", "forbidden_user_id", b).get("user_id")) == a;
    }

    /** Data row i of the list (after its refresh row). */
    private View row(int i) {
        return item(list, i + 1);
    }

    /** Waits until row i shows the name and its follow button the text. */
    private void waitRow(final int i, final String name, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The count check comes first, so row(i) is never read before the reload has
                // reached position i. A null text checks only that the view is visible.
                return list.getAdapter().getItemCount() > i && name.equals(text(row(i), R.id.tv_name))
                        && row(i).findViewById(id).getVisibility() == View.VISIBLE
                        && (text == null || text.equals(text(row(i), id)));
            }
        });
    }

    private void slideAndTapDelete(int i) {
        ((SlidingButtonView) row(i).findViewById(R.id.sliding)).openMenu();
        tap(row(i).findViewById(R.id.relative_delete));
    }

    @Test
    public void fansCanBeFollowedBackUnfollowedShieldedAndUnshielded() throws Exception {
        login("13800000001");
        FansListActivity a = open(FansListActivity.class, new Intent().putExtra("fansNumber", 4));
        list = a.findViewById(R.id.recycler_list);
        // newest fan first; 赵磊 is shielded
        waitRow(0, "赵磊", R.id.tv_cancel_shield, "取消屏蔽");
        waitRow(2, "王静", R.id.tv_follow, "互相关注");
        // The follow text ends in two spaces, and equals() needs them to match.
        waitRow(3, "陈浩", R.id.tv_follow, "关注TA  ");

        tap(row(3).findViewById(R.id.tv_follow));
        waitRow(3, "陈浩", R.id.tv_follow, "互相关注");
        assertEquals(true, follows(1, 2));

        tap(row(2).findViewById(R.id.tv_follow));
        answer("确认取消关注？", "确认");
        waitRow(2, "王静", R.id.tv_follow, "关注TA  ");
        // Row 2 is user 3, so cancelling the mutual follow removes the 1→3 row after the confirm
        // dialog.
        assertEquals(false, follows(1, 3));

        slideAndTapDelete(1);
        answer("确认屏蔽Ta？", "确认");
        waitRow(1, "刘芳", R.id.tv_cancel_shield, null);
        // Row 1 is user 5. Once shielded, the row shows the unshield button and the shields table
        // has a 1→5 row.
        assertEquals(true, shields(1, 5));

        tap(row(0).findViewById(R.id.tv_cancel_shield));
        answer("确认取消屏蔽？", "确认");
        waitRow(0, "赵磊", R.id.tv_follow, "关注TA  ");
        assertEquals(false, shields(1, 6));
        // a shielded fan's page does not open; another's does
        tap(row(1).findViewById(R.id.layout_content));
        // A shielded fan's row opens nothing, while row 3, user 2, opens that user's page.
        assertNull(next(a));
        tap(row(3).findViewById(R.id.layout_content));
        Intent page = next(a);
        assertEquals(PersonalInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(2, page.getIntExtra("user_id", 0));
    }

    @Test
    public void aChatOpensTheGroupOrCreatesItFirst() throws Exception {
        login("13800000001");
        FansListActivity a = open(FansListActivity.class, new Intent());
        list = a.findViewById(R.id.recycler_list);
        waitRow(2, "王静", R.id.tv_follow, "互相关注");
        tap(row(2).findViewById(R.id.relative_chat));
        // A mutual follow already has group 1, so the chat opens with targetId 1 at once.
        assertEquals("1", next(a).getData().getQueryParameter("targetId"));

        // The groups count is taken before the tap, so the new group is the row at index groups
        // once the size grows by one.
        final int groups = backend.store.table("groups").size();
        tap(row(1).findViewById(R.id.relative_chat));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return backend.store.table("groups").size() == groups + 1;
            }
        });
        // The chat starts only after the group is created, so waitNext waits for it instead of
        // reading next at once.
        Intent chat = waitNext(a);
        Object created = backend.store.table("groups").get(groups).get("id");
        assertEquals(String.valueOf(created), chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void followsCanBeUnfollowedBySlidingAndOpenChats() throws Exception {
        login("13800000001");
        FollowListActivity a = open(FollowListActivity.class, new Intent().putExtra("followNumber", 2));
        list = a.findViewById(R.id.recycler_list);
        waitRow(1, "王静", R.id.relative_chat, null);
        assertEquals("张伟", text(row(0), R.id.tv_name));
        slideAndTapDelete(0);
        answer("确认取消关注？", "确认");
        waitRows(list, 1);
        // Row 0 is user 4. After the unfollow, one row is left, and its chat still opens group 1.
        assertEquals(false, follows(1, 4));
        tap(row(0).findViewById(R.id.relative_chat));
        assertEquals("1", next(a).getData().getQueryParameter("targetId"));
    }

    /** A chat that cannot be created (the fan has left) leaves the next follow a plain follow. */
    @Test
    public void aFailedChatLeavesTheNextFollowAFollow() throws Exception {
        login("13800000001");
        FansListActivity a = open(FansListActivity.class, new Intent());
        list = a.findViewById(R.id.recycler_list);
        waitRow(3, "陈浩", R.id.tv_follow, "关注TA  ");
        // Removing user 5, shown at row 1, makes the group creation for that chat fail with the
        // 用户不存在 toast.
        backend.store.table("users").remove(backend.store.find("users", "id", 5));
        tap(row(1).findViewById(R.id.relative_chat));
        waitToast("用户不存在");
        tap(row(3).findViewById(R.id.tv_follow));
        // The reload after the follow no longer has the removed user, so user 2 moves up from row
        // 3 to row 2. No chat starts afterwards, so the failed chat left nothing behind to open.
        waitRow(2, "陈浩", R.id.tv_follow, "互相关注");
        assertEquals(true, follows(1, 2));
        assertNull(next(a));
    }
}
