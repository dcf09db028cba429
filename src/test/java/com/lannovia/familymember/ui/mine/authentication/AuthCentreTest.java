/*
 * Drives the authentication centre screen and the expected-position form against the test backend.
 * It logs in either as an account whose certifications are in mixed states or as one with none.
 * Each test opens a screen and waits for its asynchronous load to settle. It then checks which
 * tags and buttons are visible, which activity each button starts, and what the backend store
 * holds after an action. The position test walks the area pickers by hand: it starts the province
 * and city screens from their intents and feeds each result back to its opener. It then reopens
 * the form to check that the saved values load again.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.contrarywind.view.WheelView;
import com.lannovia.familymember.ui.area.CityActivity;
import com.lannovia.familymember.ui.area.ProvinceActivity;
import org.robolectric.shadows.ShadowDialog;
import java.util.Arrays;

import com.lannovia.familymember.R;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The authentication centre and the expected position. */
public class AuthCentreTest extends AuthTestBase {

    /**
     * Returns once the load has decided the real-name row: either its detail button shows, or both
     * the user and estate go buttons show. Because && binds tighter than ||, the condition reads
     * detail || (userGo && estateGo).
     */
    private MyAuthenticationActivity centre() throws Exception {
        final MyAuthenticationActivity a = open(MyAuthenticationActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return shown(a, R.id.btn_user_detail) || shown(a, R.id.btn_user_go) && shown(a, R.id.btn_estate_go);
            }
        });
        return a;
    }

    @Test
    public void showsEachCertificationAndTogglesTheRecommendation() throws Exception {
        login("13800000001");
        final MyAuthenticationActivity a = centre();
        // A passed real-name check shows its tag and hides its go button.
        assertTrue(shown(a, R.id.tv_user_tag));
        assertFalse(shown(a, R.id.btn_user_go));
        // estate passed; vocation in review; vehicle refused: only a passed one gets the tag
        assertTrue(shown(a, R.id.tv_estate_tag));
        assertFalse(shown(a, R.id.tv_vocational_tag));
        assertFalse(shown(a, R.id.tv_vehicle_tag));
        assertTrue(shown(a, R.id.btn_vehicle_detail));
        // two work records still open their list
        assertEquals(2, backend.store.where("resume", "user_id", 1).size());
        assertTrue(shown(a, R.id.btn_resume_detail));
        assertFalse(shown(a, R.id.btn_resume_go));
        // The checkbox reflects the position's is_recommend flag, and the recommendation row is
        // visible while it is ticked.
        assertTrue(((CheckBox) a.findViewById(R.id.checkbox)).isChecked());
        assertTrue(shown(a, R.id.relative_recommend));

        // nextStarted only peeks, so openNext still finds the estate list intent queued; btn_edit
        // is then clicked on the centre itself.
        click(a, R.id.btn_estate_detail);
        assertEquals(EstateListActivity.class.getName(), nextStarted(a));
        openNext(a);
        click(a, R.id.btn_edit);
        assertEquals(ExpectPositionActivity.class.getName(), nextStarted(a));

        // Unticking goes through the backend, and the wait covers the asynchronous reply before
        // the store is checked for 0.
        click(a, R.id.checkbox);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shown(a, R.id.relative_recommend);
            }
        });
        assertEquals(0, backend.store.find("position", "user_id", 1).get("is_recommend"));
    }

    @Test
    public void aNewUserIsSentToEachForm() throws Exception {
        // This account has nothing certified, so the recommendation row stays hidden and every go
        // button shows.
        login("13800000002");
        MyAuthenticationActivity a = centre();
        assertFalse(shown(a, R.id.relative_recommend));
        // go[i] and forms[i] are paired by index. openNext consumes each started intent, so each
        // peek sees only the latest click's intent.
        int[] go = {R.id.btn_user_go, R.id.btn_estate_go, R.id.btn_vocational_go, R.id.btn_education_go,
                R.id.btn_resume_go, R.id.btn_vehicle_go};
        Class<?>[] forms = {RealNameAuthActivity.class, EstateAuthActivity.class, VocationAuthActivity.class,
                EducationAuthActivity.class, ResumeAuthActivity.class, CarAuthActivity.class};
        for (int i = 0; i < go.length; i++) {
            click(a, go[i]);
            assertEquals(forms[i].getName(), nextStarted(a));
            openNext(a);
        }
    }

    @Test
    public void setsTheExpectedPositionAndShowsItAgain() throws Exception {
        login("13800000001");
        // With a null intent the form loads the saved position itself; waitText blocks until the
        // position field is filled.
        final ExpectPositionActivity a = open(ExpectPositionActivity.class, null);
        waitText(a, R.id.edit_position, "财务主管");
        assertEquals("在职", text(a, R.id.tv_status));
        assertEquals("金融-银行", text(a, R.id.tv_industry));
        assertEquals("浙江-杭州", text(a, R.id.tv_address));
        assertEquals("10k-15k", text(a, R.id.tv_salary));

        type(a, R.id.edit_position, "财务经理");
        // Confirming the salary wheel without scrolling takes its first entry, which the assertion
        // pins.
        click(a, R.id.tv_salary);
        confirmWheel();
        assertEquals("面议", text(a, R.id.tv_salary));
        // the industry: the wheels' first entries once the second level has come
        click(a, R.id.tv_industry);
        // Polls the latest dialog, which may still be null. The dialog must be showing and its
        // wheel_end adapter must hold items before confirming.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                WheelView end = d == null ? null : (WheelView) d.findViewById(R.id.wheel_end);
                return end != null && d.isShowing() && end.getAdapter().getItemsCount() > 0;
            }
        });
        confirmWheel();
        assertEquals("IT/互联网-软件开发", text(a, R.id.tv_industry));
        // the city: province list, then its cities
        click(a, R.id.tv_address);
        // The address field starts the province list instead of a dialog; its intent is kept so
        // the result can be routed back under it.
        Intent toProvince = shadowOf(a).getNextStartedActivity();
        Activity provinces = open(ProvinceActivity.class, toProvince);
        RecyclerView list = provinces.findViewById(R.id.recycler_area);
        waitRows(list, 4);
        // Row 3 of four provinces, then row 1 of two cities, give the address asserted below.
        item(list, 3).performClick();
        Intent toCity = shadowOf(provinces).getNextStartedActivity();
        Activity cities = open(CityActivity.class, toCity);
        list = cities.findViewById(R.id.recycler_area);
        waitRows(list, 2);
        item(list, 1).performClick();
        // The title's right text confirms the city and sets the city screen's result intent.
        tap(cities.findViewById(R.id.title_right_text));
        // Results are delivered innermost first: the city's result goes to the province screen,
        // and the province's result then goes to the form under the original request.
        shadowOf(provinces).receiveResult(toCity, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        shadowOf(a).receiveResult(toProvince, Activity.RESULT_OK, shadowOf(provinces).getResultIntent());
        assertEquals("广东-深圳", text(a, R.id.tv_address));
        // After the success dialog is confirmed the form finishes. The stored row holds the typed
        // title, the first salary entry and the picked industry and area ids.
        submit(a);
        dialogClick("提交成功", R.id.tv_confirm);
        assertTrue(a.isFinishing());
        Map<String, Object> p = backend.store.find("position", "user_id", 1);
        assertEquals("财务经理", p.get("position"));
        assertEquals("面议", p.get("expect_salary"));
        assertEquals(Arrays.asList(6, 42, 19, 192), Arrays.asList(p.get("industry_id"), p.get("industry_next_id"),
                p.get("province_id"), p.get("city_id")));

        // A fresh instance reads everything back from the backend, so the save is checked in the
        // store and not only on the old screen.
        final ExpectPositionActivity again = open(ExpectPositionActivity.class, null);
        waitText(again, R.id.edit_position, "财务经理");
        assertEquals("面议", text(again, R.id.tv_salary));
        assertEquals("IT/互联网-软件开发", text(again, R.id.tv_industry));
        assertEquals("广东-深圳", text(again, R.id.tv_address));
    }
}
