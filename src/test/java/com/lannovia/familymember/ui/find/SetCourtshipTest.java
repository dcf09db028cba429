/*
 * Covers SetCourtshipActivity. It publishes a first plan by choosing from wheel dialogs, a tag and
 * a remark, and checks the fields written to the backend's plans table. It then reopens the screen
 * with the plan's id to edit the same plan. A further test starts the screen from the find tab's
 * empty courtship page and forwards its result to MainActivity. That result makes the page reload
 * and list the matches.
 */
package com.lannovia.familymember.ui.find;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lannovia.familymember.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publishing courtship preferences in SetCourtshipActivity and editing them later. */
public class SetCourtshipTest extends FindTestSupport {

    /**
     * The dialog shown before the tap is remembered, so the wait accepts only a dialog opened by
     * this tap. It also waits until the dialog's content holds the confirm button.
     */
    private void pick(final SetCourtshipActivity screen, int row) throws Exception {
        final Dialog before = ShadowDialog.getLatestDialog();
        screen.findViewById(row).performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                return d != null && d != before && d.findViewById(R.id.iv_confirm) != null;
            }
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm).performClick();   // the wheel's first entry
    }

    @Test
    public void publishesPreferencesThenEditsThem() throws Exception {
        Map<String, Object> me = login("13800000001");
        final SetCourtshipActivity set = open(SetCourtshipActivity.class, new Intent());
        final ViewGroup tags = set.findViewById(R.id.flow_other);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return tags.getChildCount() == 6;             // 不限 and the five tags
            }
        });
        // Without an id extra the screen is in publish mode.
        assertEquals("发布", set.getTitleRightTextView().getText().toString());
        pick(set, R.id.tv_education);
        assertEquals("高中及以下", text(set, R.id.tv_education));
        pick(set, R.id.tv_industry);
        assertEquals("软件开发", text(set, R.id.tv_industry));
        pick(set, R.id.tv_marriage_status);
        assertEquals("未婚", text(set, R.id.tv_marriage_status));
        tags.getChildAt(1).performClick();                     // 不吸烟
        ((EditText) set.findViewById(R.id.edit_expect)).setText("爱笑的你");
        // The counter is the remark's length against a maximum of 30: 爱笑的你 is 4 characters, so it
        // reads 4/30.
        assertEquals("4/30", text(set, R.id.tv_number));
        set.getTitleRightTextView().performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return set.isFinishing();
            }
        });
        // The screen finishes with RESULT_OK once the plan is stored.
        assertEquals(Activity.RESULT_OK, shadowOf(set).getResultCode());
        Map<String, Object> plan = plans(me.get("id")).get(0);
        assertEquals(1, plan.get("education_id"));
        assertEquals(42, plan.get("industry_id"));
        assertEquals("未婚", plan.get("marriage_name"));
        assertEquals("37", plan.get("other"));
        assertEquals("爱笑的你", plan.get("remark"));
        // The age range was never touched, so its lower bound is saved at 18.
        assertEquals(18, plan.get("age_start"));
        // A user's first plan is stored as the default one.
        assertEquals(1, plan.get("is_default"));

        // With the plan's id as an extra, the screen loads that plan and switches to editing it.
        final SetCourtshipActivity edit = open(SetCourtshipActivity.class, new Intent().putExtra("id", (Integer) plan.get("id")));
        final ViewGroup saved = edit.findViewById(R.id.flow_other);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return saved.getChildCount() == 6;
            }
        });
        // In edit mode the title's right text reads 保存 instead of 发布.
        assertEquals("保存", edit.getTitleRightTextView().getText().toString());
        assertEquals("高中及以下", text(edit, R.id.tv_education));
        assertEquals("软件开发", text(edit, R.id.tv_industry));
        assertEquals("爱笑的你", text(edit, R.id.edit_expect));
        assertTrue(((CheckBox) saved.getChildAt(1)).isChecked());
        saved.getChildAt(1).performClick();                     // drop 不吸烟, take 有房
        saved.getChildAt(3).performClick();
        // Tapping the address starts a city pick. Its result is delivered straight back to this
        // screen, carrying city_id 101 and city 杭州.
        edit.findViewById(R.id.tv_address).performClick();
        Intent city = shadowOf(edit).getNextStartedActivity();
        shadowOf(edit).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("city_id", 101).putExtra("city", "杭州"));
        assertEquals("杭州", text(edit, R.id.tv_address));
        edit.getTitleRightTextView().performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // Saving in edit mode updates the existing plan, and no second row is added.
        assertEquals(1, plans(me.get("id")).size());
        assertEquals("39", plan.get("other"));
        assertEquals(101, plan.get("city_id"));
        assertEquals("高中及以下", plan.get("education_name"));
    }

    @Test
    public void publishingFromTheFindTabReloadsItsList() throws Exception {
        login("13800000001");                                   // no courtship set yet
        openFindTab();
        ((android.support.v4.view.ViewPager) view(find, R.id.viewPager)).setCurrentItem(1);
        idle();
        final CourtShipFragment court = page(CourtShipFragment.class);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return view(court, R.id.linear_empty).getVisibility() == android.view.View.VISIBLE;
            }
        });
        click(court, R.id.btn_set);
        Intent open = shadowOf(main).getNextStartedActivity();
        // Opens the screen from the very intent the page queued.
        final SetCourtshipActivity set = open(SetCourtshipActivity.class, open);
        await(new Callable<Boolean>() {
            public Boolean call() {
                return ((ViewGroup) set.findViewById(R.id.flow_other)).getChildCount() == 6;
            }
        });
        // Publishes with every field left at its default.
        set.getTitleRightTextView().performClick();
        await(new Callable<Boolean>() {
            public Boolean call() {
                return set.isFinishing();
            }
        });
        // Passes the screen's real result code and intent to main, so the tab's result handling
        // sees exactly what the screen returned.
        shadowOf(main).receiveResult(open, shadowOf(set).getResultCode(), shadowOf(set).getResultIntent());
        await(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both conditions: the empty view hidden and rows listed, since they can
                // change at different moments.
                return view(court, R.id.linear_empty).getVisibility() == android.view.View.GONE
                        && names(court.getView(), R.id.recycler_list).size() > 0;
            }
        });
        assertEquals("6", text(court, R.id.tv_number));         // everybody of 18 and over
        assertEquals(6, names(court.getView(), R.id.recycler_list).size());
    }
}
