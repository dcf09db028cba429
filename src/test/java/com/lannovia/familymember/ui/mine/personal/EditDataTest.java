/*
 * Drives the edit-my-data screen end to end against the test backend and checks both the widgets
 * and the stored rows afterwards. The first test runs one session through an option picker, an
 * avatar change, the tag screen, the question-and-answer screens and the save. Each child screen
 * is opened by hand from the intent its parent started for a result, and its reply is handed back
 * with result(...). The second test checks that a rejected introduction is rewritten masked in the
 * field, that the screen stays open and that the stored text is unchanged. Both tests rely on the
 * seeded data of user 1, who logs in with 13800000001.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.R;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing my personal data (option lists, avatar, tags, Q&A, save; 403). */
public class EditDataTest extends PersonalTestBase {

    /**
     * Opens the editor with an empty intent and returns it only once the name field shows the
     * seeded name, so later assertions see the loaded profile and not empty fields.
     */
    private EditDataActivity openEdit() throws Exception {
        final EditDataActivity edit = open(EditDataActivity.class, new Intent());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((EditText) edit.findViewById(R.id.edit_name)).getText().toString().equals("林小雨");
            }
        });
        return edit;
    }

    /**
     * Reads the private avatar field by reflection; String.valueOf turns a null field into the
     * text "null", so the comparisons below never throw.
     */
    private String avatar(EditDataActivity edit) throws Exception {
        java.lang.reflect.Field f = EditDataActivity.class.getDeclaredField("avatar");
        f.setAccessible(true);
        return String.valueOf(f.get(edit));
    }

    @Test
    public void editAndSaveMyData() throws Exception {
        // The returned map is kept because the save is expected to update its avatar entry, which
        // is checked at the end.
        Map<String, Object> me = login("13800000001");
        // Set up before the avatar click below, which must end with an uploaded image URL under
        // the backend's /images/ path.
        gallery("me.png");
        final EditDataActivity edit = openEdit();
        assertEquals("女士", text(edit, R.id.tv_sex));
        assertEquals("本科", text(edit, R.id.tv_education));
        assertEquals("浙江-杭州", text(edit, R.id.tv_work_area));
        // The chip row ends with the add chip, so only containment is checked here; the exact
        // order is asserted after the tag edit.
        assertTrue(texts(edit.findViewById(R.id.flow_my_label)).containsAll(Arrays.asList("#爱旅行", "#摄影", "添加新标签+")));

        // an option list from the server
        edit.findViewById(R.id.btn_education).performClick();
        // Confirming without moving the picker keeps its first entry, 高中及以下, which the save later
        // stores as education 1.
        waitDialog("选择学历");
        dialogWith("选择学历").findViewById(R.id.iv_confirm).performClick();
        assertEquals("高中及以下", text(edit, R.id.tv_education));

        // a new avatar, uploaded before the save
        final String old = String.valueOf(me.get("avatar"));
        // Before the click the field still holds the login avatar, so the wait below can only pass
        // on a new upload.
        assertEquals(old, avatar(edit));
        edit.findViewById(R.id.iv_header).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return avatar(edit).startsWith(backend.url()) && avatar(edit).contains("/images/");
            }
        });

        // tags: MyTagActivity returns the chosen names
        withText(edit.findViewById(R.id.flow_my_label), "添加新标签+").performClick();
        // The tag screen is opened from the intent the editor started for a result, and
        // result(...) later feeds its reply back to the editor.
        Intent tagIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        MyTagActivity tags = open(MyTagActivity.class, tagIntent);
        waitText(tags.findViewById(R.id.flow_my_tag), "美食");
        // Tapping 美食 selects it and tapping the already chosen 摄影 drops it, so the row becomes
        // 爱旅行, 美食 with the add chip kept last.
        withText(tags.findViewById(R.id.flow_my_tag), "美食").performClick();
        withText(tags.findViewById(R.id.flow_my_tag), "摄影").performClick();
        clickTitleRight(tags);
        result(edit, tagIntent, tags);
        assertEquals(Arrays.asList("#爱旅行", "#美食", "添加新标签+"), texts(edit.findViewById(R.id.flow_my_label)));

        // Q&A: pick a question not answered yet, answer it
        edit.findViewById(R.id.tv_add_question).performClick();
        Intent addIntent = shadowOf(edit).getNextStartedActivityForResult().intent;
        final AddQuestionActivity add = open(AddQuestionActivity.class, addIntent);
        // Waits for all three question rows before reading the first one.
        waitRows(add.findViewById(R.id.recycler_list), 3);
        RecyclerView questions = add.findViewById(R.id.recycler_list);
        assertEquals("婚后想住在哪个城市？", ((TextView) item(questions, 0).findViewById(R.id.tv_title)).getText());
        item(questions, 0).performClick();
        Intent answerIntent = shadowOf(add).getNextStartedActivityForResult().intent;
        AnswerQuestionActivity answer = open(AnswerQuestionActivity.class, answerIntent);
        assertEquals("婚后想住在哪个城市？", text(answer, R.id.tv_question));
        // Saving with an empty answer is refused and leaves the screen open; only the second
        // click, after text is entered, finishes it.
        clickTitleRight(answer);
        assertFalse(answer.isFinishing());
        ((EditText) answer.findViewById(R.id.edit_answer)).setText("想留在杭州");
        clickTitleRight(answer);
        assertTrue(answer.isFinishing());
        // Results travel back one level at a time: answer to the question list, which then
        // finishes itself, then list to editor.
        result(add, answerIntent, answer);
        assertTrue(add.isFinishing());
        result(edit, addIntent, add);
        RecyclerView mine = edit.findViewById(R.id.recycler_question);
        // Three rows after the new answer; deleting the first leaves two, which is what the save
        // must store, with the new answer second.
        assertEquals(3, mine.getAdapter().getItemCount());
        assertTrue(rowTexts(mine).containsAll(Arrays.asList("婚后想住在哪个城市？", "想留在杭州")));
        // delete the first answer (its button slides out)
        item(mine, 0).findViewById(R.id.btn_delete).performClick();
        assertEquals(2, mine.getAdapter().getItemCount());

        // The editor finishes only after the save succeeds, so the store is read only once it has
        // closed.
        clickTitleRight(edit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        Map<String, Object> profile = backend.store.find("find_profiles", "user_id", 1);
        assertEquals(1, Store.num(profile.get("education")));
        // Tags are stored without the leading # the chips show.
        assertEquals(Arrays.asList("爱旅行", "美食"), profile.get("tag"));
        List<Map<String, Object>> answers = rows("answers", "user_id", 1);
        assertEquals(2, answers.size());
        assertEquals("想留在杭州", answers.get(1).get("answer"));
        // The logged-in user map now holds the uploaded avatar in place of the old one.
        assertTrue(String.valueOf(me.get("avatar")).contains("/images/"));
        assertFalse(old.equals(me.get("avatar")));
    }

    @Test
    public void sensitiveIntroductionComesBackMasked() throws Exception {
        login("13800000001");
        final EditDataActivity edit = openEdit();
        final EditText intro = edit.findViewById(R.id.et_introduce);
        intro.setText("加我微信号聊吧");
        // The counter counts characters: the seven characters of 加我微信号聊吧 give 7/150.
        assertEquals("7/150", text(edit, R.id.tv_number));
        clickTitleRight(edit);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The masked reply from the server replaces the text in the field.
                return intro.getText().toString().equals("加我***聊吧");
            }
        });
        // A masked reply leaves the editor open and the stored introduction unchanged.
        assertFalse(edit.isFinishing());
        assertEquals("你好，我是林小雨。", backend.store.find("users", "id", 1).get("self_introduction"));
        View row = edit.findViewById(R.id.btn_sex);
        row.performClick();
        // Clicking the sex row opens no 选择性别 picker.
        assertTrue(dialogWith("选择性别") == null);
    }
}
