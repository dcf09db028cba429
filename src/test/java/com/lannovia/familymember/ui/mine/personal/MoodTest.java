/*
 * Covers releasing, listing and deleting moods from the personal page, and the masking of a
 * rejected mood text. The first test opens the release screen from the page menu, checks the
 * empty-content toast, posts padded text, then refreshes the mood tab and deletes the new entry
 * through its confirmation dialog. The second test checks that a masked reply keeps the release
 * screen open with the cursor at the end and stores nothing, and that another user's mood list has
 * no delete entry.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.lannovia.familymember.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Release a mood, see it in the mood tab, delete it; a sensitive word comes back masked. */
public class MoodTest extends PersonalTestBase {

    @Test
    public void releaseSeeAndDeleteAMood() throws Exception {
        login("13800000001");
        final PersonalInfoActivity page = openPage(0, 0);
        waitText(page.getWindow().getDecorView(), "林小雨");
        menu(page, R.id.tv_release);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(ReleaseMoodActivity.class.getName(), intent.getComponent().getClassName());
        final ReleaseMoodActivity release = open(ReleaseMoodActivity.class, intent);
        // An empty post is refused with a toast; idle() lets the toast show before it is read.
        clickTitleRight(release);
        idle();
        assertEquals("请输入发布内容", ShadowToast.getTextOfLatestToast());
        ((EditText) release.findViewById(R.id.edit_content)).setText("  今晚的月亮很圆  ");
        clickTitleRight(release);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return release.isFinishing();
            }
        });
        List<Map<String, Object>> moods = rows("moods", "user_id", 1);
        // The new mood is the last row of the table.
        assertEquals("今晚的月亮很圆", moods.get(moods.size() - 1).get("content"));

        // back on my page: the newest mood first, with its delete button
        MoodFragment tab = fragment(page, MoodFragment.class);
        // onResume is called by hand so the tab reloads after the release screen closed.
        tab.onResume();
        final RecyclerView list = tab.getView().findViewById(R.id.recycler_album);
        waitText(list, "今晚的月亮很圆");
        // User 1 had two moods, so the new one makes three and sits first.
        assertEquals(3, list.getAdapter().getItemCount());
        item(list, 0).findViewById(R.id.btn_delete).performClick();
        dialogWith("确认删除？").findViewById(R.id.tv_confirm).performClick();
        // The delete takes effect only after the confirm tap; the list then drops to two, and so
        // does the table.
        waitRows(list, 2);
        assertEquals(2, rows("moods", "user_id", 1).size());
        assertFalse(texts(list).contains("今晚的月亮很圆"));
    }

    @Test
    public void aSensitiveWordIsMaskedAndTheScreenStays() throws Exception {
        login("13800000001");
        final ReleaseMoodActivity release = open(ReleaseMoodActivity.class, new Intent());
        final EditText content = release.findViewById(R.id.edit_content);
        content.setText("周末一起赌博吗");
        clickTitleRight(release);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the sensitive word is replaced, with one asterisk per character, two for
                // 赌博.
                return content.getText().toString().equals("周末一起**吗");
            }
        });
        assertFalse(release.isFinishing());
        // The cursor is put back at the end of the masked text.
        assertEquals(content.length(), content.getSelectionStart());
        // Still two moods: the masked post was not stored.
        assertEquals(2, rows("moods", "user_id", 1).size());
        // another user's moods have no delete button
        PersonalInfoActivity other = openPage(1, 2);
        RecyclerView list = fragment(other, MoodFragment.class).getView().findViewById(R.id.recycler_album);
        waitText(list, "今天健身打卡第30天！");
        // withText returns null when no view shows 删除.
        assertTrue(withText(list, "删除") == null);
    }
}
