/*
 * Calls FindService and OtherService directly and blocks on each Observable, then checks the
 * answers and the rows in backend.store. Tokens come from logging a seeded user straight into the
 * store. The tests cover the discovery list's filters, sorting and paging. They also cover
 * courtship filtering by fields sent or by the default plan, who may edit or delete a plan, which
 * plan is the default, and the option lists.
 */
package com.lannovia.familymember.ui.find;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.base.BaseEntity;
import com.lannovia.familymember.model.bean.find.CourtShipBean;
import com.lannovia.familymember.model.bean.find.MenuScreenDetailBean;
import com.lannovia.familymember.model.bean.home.FriendshipBean;
import com.lannovia.familymember.model.bean.other.NameBean;
import com.lannovia.familymember.model.service.FindService;
import com.lannovia.familymember.model.service.ServiceFactory;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

/** The rules the find tab's jobs rest on, through the app's FindService against the backend stand-in. */
public class FindRulesTest extends AppTestBase {
    /**
     * Taken fresh from ServiceFactory before each test.
     */
    private FindService api;

    @Before
    public void service() {
        api = ServiceFactory.getFindService();
    }

    /**
     * Logs the user in inside the store, without the login screen, and returns the token the
     * service calls take first.
     */
    private String token(String phone) {
        return backend.store.login(backend.store.find("users", "phone", phone));
    }

    private static List<String> names(List<FriendshipBean> list) {
        List<String> out = new ArrayList<>();
        for (FriendshipBean b : list) {
            out.add(b.getNickname());
        }
        return out;
    }

    /**
     * Only the varied fields get values; every other position is 0 or empty. isFilter 1 filters by
     * the fields sent and 2 by the default plan, and pages and limit choose the page.
     */
    private CourtShipBean courtship(String token, int isFilter, int ageStart, int ageEnd, int city, int industry,
                                    String other, int pages, int limit) {
        return api.courtshipList(token, 0, 0, "", "", pages, limit, isFilter, ageStart, ageEnd, city, 0, 0, 0, industry,
                0, 0, 0, 0, 0, 0, other).blockingFirst().getData();
    }

    /**
     * Reads the status field from the raw JSON body, for calls that return a plain ResponseBody.
     */
    private int status(io.reactivex.Observable<okhttp3.ResponseBody> call) throws Exception {
        return new JSONObject(call.blockingFirst().string()).getInt("status");
    }

    @Test
    public void discoveryFiltersByGenderAndNameOrNumberAndSortsByTheKeysSent() {
        String me = token("13800000001");
        assertEquals(Arrays.asList("王静", "刘芳", "孙丽"),
                names(api.findList(me, 0, 0, "", "female", 1, 10).blockingFirst().getData()));   // not me
        // A keyword of 10002 matches by number and finds only 陈浩.
        assertEquals(Arrays.asList("陈浩"), names(api.findList("", 0, 0, "10002", "", 1, 10).blockingFirst().getData()));
        // time sent as 1 (newest first) leads, heat sent as 2 (ascending) follows
        assertEquals("周强", names(api.findList("", 2, 1, "", "", 1, 10).blockingFirst().getData()).get(0));
        assertEquals("周强", names(api.findList("", 2, 2, "", "", 1, 10).blockingFirst().getData()).get(0));
        assertEquals("林小雨", names(api.findList("", 1, 2, "", "", 1, 10).blockingFirst().getData()).get(0));
        // Page 3 at 2 per page gives the 5th and 6th matches.
        assertEquals(Arrays.asList("刘芳", "赵磊"), names(api.findList("", 0, 0, "", "", 3, 2).blockingFirst().getData()));
        // Page 2 at 10 per page is empty, so no more than 10 users match with no filter.
        assertEquals(0, api.findList("", 0, 0, "", "", 2, 10).blockingFirst().getData().size());
    }

    @Test
    public void courtshipFiltersByTheFieldsSentOrTheDefaultPlanAndCountsAllMatches() throws Exception {
        String three = token("13800000003");
        // User 3's default plan matches 2 users; getTotal counts both, while a limit of 1 returns
        // only 陈浩 on page 1 and 赵磊 on page 2.
        CourtShipBean page = courtship(three, 2, 0, 0, 0, 0, "", 1, 1);     // default plan, one per page
        assertEquals(2, page.getTotal());
        assertEquals(Arrays.asList("陈浩"), names(page.getData()));
        assertEquals(Arrays.asList("赵磊"), names(courtship(three, 2, 0, 0, 0, 0, "", 2, 1).getData()));

        // With isFilter 1 and every field 0, all 7 candidates match.
        assertEquals(7, courtship(three, 1, 0, 0, 0, 0, "", 1, 10).getTotal());                 // 0 = unlimited
        // Ages 18 to 26 leave 林小雨 and 刘芳.
        assertEquals(Arrays.asList("林小雨", "刘芳"), names(courtship(three, 1, 18, 26, 0, 0, "", 1, 10).getData()));
        // City 11 together with industry 45 leaves only 张伟.
        assertEquals(Arrays.asList("张伟"), names(courtship(three, 1, 0, 0, 11, 45, "", 1, 10).getData()));
        // The tag list "39,41" needs a user to carry both tags, and only 赵磊 does.
        assertEquals(Arrays.asList("赵磊"), names(courtship(three, 1, 0, 0, 0, 0, "39,41", 1, 10).getData())); // every tag

        assertEquals(6, courtship(token("13800000001"), 2, 0, 0, 0, 0, "", 1, 10).getTotal()); // no plan, 赵磊 shielded
        // A guest's empty token is refused: blockingFirst rethrows the failure wrapped in a
        // RuntimeException, and its cause is the HttpException with 401.
        try {
            courtship("", 2, 0, 0, 0, 0, "", 1, 10);
            fail("a guest got the courtship list");
        } catch (RuntimeException e) {
            assertEquals(401, ((HttpException) e.getCause()).code());
        }
    }

    /**
     * Saves a plan that varies only ageStart; type 1 creates it with id 0 and type 2 edits plan
     * id. It returns the data field, the plan id, or the status negated when data is absent, so a
     * refusal with 400 gives -400.
     */
    private int save(String token, int type, int id, int ageStart) throws Exception {
        String json = api.courtshipSave(token, type, id, ageStart, 50, 0, "", 1, "高中及以下", 3, 100, 0, "",
                120, 220, 30, 130, "37", "", 0, "", 0, "").blockingFirst().string();
        return new JSONObject(json).optInt("data", -new JSONObject(json).getInt("status"));
    }

    @Test
    public void plansBelongToTheirOwnerAndOneOfThemIsTheDefault() throws Exception {
        String one = token("13800000001");
        // isSetCourtship answers 2 while the user has no plan and 1 once plans exist.
        assertEquals(2, new JSONObject(api.isSetCourtship(one).blockingFirst().string()).getInt("data"));
        // With no plan the detail shows every range open: age from 18, weight to 130, no industry,
        // and education's first option 不限 selected.
        MenuScreenDetailBean none = api.menuScreenDetail(one, 0).blockingFirst().getData();   // no plan: all unlimited
        assertEquals(18, none.getAge_start());
        assertEquals(130, none.getWeight_end());
        assertNull(none.getIndustry());
        assertEquals(1, none.getEducation().get(0).getStatus());
        assertEquals("不限", none.getEducation().get(0).getName());

        int first = save(one, 1, 0, 20);
        int second = save(one, 1, 0, 30);
        assertEquals(1, new JSONObject(api.isSetCourtship(one).blockingFirst().string()).getInt("data"));
        // The first plan a user saves becomes the default; later ones do not.
        assertEquals(1, backend.store.find("plans", "id", first).get("is_default"));   // the first plan is the default
        assertEquals(0, backend.store.find("plans", "id", second).get("is_default"));
        MenuScreenDetailBean shown = api.menuScreenDetail(one, 0).blockingFirst().getData();
        assertEquals(20, shown.getAge_start());
        // Education option 1 is the 高中及以下 that was saved, so it is marked selected.
        NameBean education = shown.getEducation().get(1);
        assertEquals("高中及以下", education.getName());
        assertEquals(1, education.getStatus());

        // Editing, deleting or defaulting another user's plan 1 is refused with 400, and its
        // age_start stays 25.
        assertEquals(-400, save(one, 2, 1, 40));                                       // plan 1 is 王静's
        assertEquals(25, backend.store.find("plans", "id", 1).get("age_start"));
        assertEquals(400, status(api.delProgram(one, 1, 1)));
        assertEquals(400, status(api.setDefault(one, 2)));
        // Editing one's own plan succeeds and returns the same id.
        assertEquals(first, save(one, 2, first, 22));
        assertEquals(22, backend.store.find("plans", "id", first).get("age_start"));

        assertEquals(200, status(api.delProgram(one, first, 1)));                      // the default goes: the other takes over
        assertEquals(1, backend.store.find("plans", "id", second).get("is_default"));
        List<Map<String, Object>> mine = backend.store.where("plans", "user_id", 1);
        assertEquals(1, mine.size());
        // useCondition stamps search_date with today in yyyy-MM-dd form.
        assertEquals(200, status(api.useCondition(one, second)));
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()),
                backend.store.find("plans", "id", second).get("search_date"));
    }

    @Test
    public void optionListsByTypeAndSubIndustriesByParent() {
        // Type 2 lists 4 industries and type 5 the heights from 150cm. industryNext returns a
        // parent's sub-industries in order. An unknown type such as 99 gives an empty list, not an
        // error.
        com.lannovia.familymember.model.service.OtherService other = ServiceFactory.getOtherService();
        List<NameBean> industries = other.getPublicInfo(2).blockingFirst().getData();
        assertEquals(4, industries.size());
        List<NameBean> sub = other.industryNext(industries.get(1).getId()).blockingFirst().getData();
        assertEquals("银行", sub.get(0).getName());
        assertEquals("证券", sub.get(1).getName());
        BaseEntity<List<NameBean>> heights = other.getPublicInfo(5).blockingFirst();
        assertEquals("150cm", heights.getData().get(0).getName());
        assertEquals(0, other.getPublicInfo(99).blockingFirst().getData().size());
    }
}
