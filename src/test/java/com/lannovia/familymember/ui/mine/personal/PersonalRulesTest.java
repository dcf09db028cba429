/*
 * Checks two rules of the profile screens against the in-process backend's store. The first seeds
 * one day of photos for user 2, opens that user's album tab and checks that a second page which
 * continues the day is merged into the day row already shown. The second skips the screens and
 * posts forms straight to the API with user 1's token. It checks the status codes that come back
 * and that the store rows stay as they were.
 */
package com.lannovia.familymember.ui.mine.personal;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.lannovia.familymember.R;

import org.junit.Test;

import java.util.Map;

import backend.Store;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;

/** Rules the profile jobs rest on: paging by day, and what the server refuses. */
public class PersonalRulesTest extends PersonalTestBase {

    @Test
    public void albumPagesSplittingADayAreMergedOnLoadMore() throws Exception {
        // Twelve photos, stamped 10:00 to 10:11 on the same day, so their count alone is more than
        // the first page shows.
        for (int i = 0; i < 12; i++) {
            backend.store.insert("photos", Store.row("user_id", 2, "picture", backend.url() + "img/p" + i + ".png",
                    "status", 1, "is_cover", 0, "created_at", String.format("2026-12-01 10:%02d:00", i)));
        }
        PersonalInfoActivity a = openPage(1, 2);
        ((ViewPager) a.findViewById(R.id.vp_personal)).setCurrentItem(2);
        final RecyclerView album = fragment(a, AlbumFragment.class).getView().findViewById(R.id.recycler_album);
        // The seeded photos are newer than any other row, so once they load the first day row
        // holds only them.
        waitRows(album, 1);
        // The first page stops inside the day: 10 of the 12 photos.
        assertEquals(10, photos(album, 0));
        // The list needs a size and laid-out rows before going idle can count as reaching the end
        // and load more.
        layout(album);
        album.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
        waitRows(album, 2);
        // The two remaining photos of the first day join its existing row instead of opening a
        // second row for the same date. The three photos in the next row, dated 11.2, were not
        // inserted here, so they come from rows already in the store.
        assertEquals(12, photos(album, 0));
        assertEquals(3, photos(album, 1));
        // Each day row shows month.day, then the year, as separate texts.
        assertEquals(java.util.Arrays.asList("12.1", "2026", "11.2", "2026"), texts(album).subList(0, 4));
    }

    /**
     * Counts the photos of day row i through the photo list nested inside that row.
     */
    private int photos(RecyclerView days, int i) {
        return ((RecyclerView) item(days, i).findViewById(R.id.recycler_photo)).getAdapter().getItemCount();
    }

    /**
     * The token always goes first, then fields are read as name/value pairs; a trailing name
     * without a value is dropped by the loop test.
     */
    private Map<?, ?> post(String path, String token, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder().add("token", token);
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        String body = new OkHttpClient().newCall(new Request.Builder().url(backend.url() + path).post(form.build())
                .build()).execute().body().string();
        // Gson turns the JSON object into a Map whose numbers are Doubles, which is why status()
        // goes through Number.
        return new Gson().fromJson(body, Map.class);
    }

    private int status(Map<?, ?> reply) {
        return ((Number) reply.get("status")).intValue();
    }

    @Test
    public void theServerRefusesOthersItemsAndBadInput() throws Exception {
        // Gets a token for user 1 from the store itself, with no login screen.
        String me = backend.store.login(backend.store.find("users", "id", 1));
        int others = Store.num(backend.store.where("photos", "user_id", 2).get(0).get("id"));
        // another user's photo can't be covered, binned or deleted; mine out of the bin can't be deleted
        assertEquals(400, status(post("api/center/set-picture-cover", me, "type", "1", "picture_id", "" + others)));
        // The list mixes photo 2, which the bin checks below treat as user 1's own, with another
        // user's photo. The whole request is refused, and photo 2's status stays at 1.
        assertEquals(400, status(post("api/center/recycle-bin", me, "parent_type", "1", "type", "2",
                "resource_id", "2," + others)));
        assertEquals(1, Store.num(backend.store.find("photos", "id", 2).get("status")));
        assertEquals(400, status(post("api/center/recycle-delete", me, "id", "2", "type", "1")));
        // no impressions for oneself, no deleting another's mood, no follow-up without a login
        assertEquals(400, status(post("api/center/impression-save", me, "user_id", "1", "tag_name", "幽默")));
        assertEquals(400, status(post("api/center/del-mood", me, "id", "3")));
        // A token no user holds gets 401, while the other refusals come back as 400.
        assertEquals(401, status(post("api/center/post-mood", "nobody", "content", "hi")));
        // an option of the wrong kind is refused, nothing is saved
        assertEquals(400, status(post("api/center/edit-material", me, "nickname", "x", "gender", "female",
                "birthday", "2000-02-11", "height", "160", "weight", "50", "income", "20", "education_id", "10",
                "body_type_id", "14", "marriage_id", "10", "intention_id", "34", "industry_id", "6",
                "industry_next_id", "42", "province_id", "11", "city_id", "101", "country_id", "1",
                "self_introduction", "hi", "my_question_answer", "[]")));
        // The nickname was not overwritten, so a single bad option rejects the whole edit.
        assertEquals("林小雨", backend.store.find("users", "id", 1).get("nickname"));
        // a user who is gone reads as logged out
        backend.store.table("users").remove(backend.store.find("users", "id", 5));
        // User 5's row was just removed, so the reply describes that user as logged out.
        Map<?, ?> gone = (Map<?, ?>) post("api/center/personal-information", me, "resource_type", "1", "user_id", "5").get("data");
        assertEquals(1, ((Number) gone.get("is_logout")).intValue());
    }
}
