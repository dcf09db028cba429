/*
 * Exercises five certification forms end to end against the test backend. For each, a test fills
 * the form, uploads pictures from the test gallery and submits. It then finds the row in the
 * matching list, opens a row read-only and deletes a row. The private helpers fix the order each
 * step needs. upload waits for a placeholder to hide. submitted checks the success dialog, the
 * return to the centre with CLEAR_TOP, and one new status-0 row. list waits for an exact count,
 * openRow checks the detail flag, and deleteRow waits for screen and store to shrink together.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.contrarywind.view.WheelView;
import com.lannovia.familymember.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Add, list, open and delete each kind of certification. */
public class CertificationTest extends AuthTestBase {

    /**
     * Clicks a picture slot and waits until the hint view hides, which marks the upload as done.
     * Callers pass whichever view stays visible until then, an icon or a tag.
     */
    private void upload(final Activity a, int click, final int hint) throws Exception {
        click(a, click);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shown(a, hint);
            }
        });
    }

    /** Submits the form and confirms the result dialog, which returns to the centre. */
    private Map<String, Object> submitted(Activity a, String table) throws Exception {
        // Counted before submitting, so the check below sees one new row for user 1.
        int before = backend.store.where(table, "user_id", 1).size();
        submit(a);
        dialogClick("提交成功", R.id.tv_confirm);
        Intent back = shadowOf(a).getNextStartedActivity();
        assertEquals(MyAuthenticationActivity.class.getName(), back.getComponent().getClassName());
        // Masking with & checks only the CLEAR_TOP bit and allows any other flags on the return
        // intent.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        List<Map<String, Object>> rows = backend.store.where(table, "user_id", 1);
        assertEquals(before + 1, rows.size());
        // The newest row is taken as the last in the store's list, and a fresh submission must
        // carry certification_status 0.
        Map<String, Object> row = rows.get(rows.size() - 1);
        assertEquals(0, row.get("certification_status"));
        return row;
    }

    /**
     * Opens a list with no intent and waits for an exact adapter count, so a list still loading or
     * holding other rows keeps the wait going.
     */
    private <T extends Activity> T list(Class<T> type, final int rows) throws Exception {
        final T a = open(type, null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(a) == rows;
            }
        });
        return a;
    }

    /** Opens row i, as its list does: read-only, by id. */
    private Activity openRow(Activity list, int i) {
        // The row click must start the detail with isDetail true; peeking leaves the intent queued
        // for openNext.
        item((RecyclerView) list.findViewById(R.id.recyclerView), i).performClick();
        Intent next = shadowOf(list).peekNextStartedActivity();
        assertTrue(next.getBooleanExtra("isDetail", false));
        return openNext(list);
    }

    private void deleteRow(final Activity list, int i, String table) throws Exception {
        // The expected count is fixed before the click, one below the current adapter count.
        final int left = rows(list) - 1;
        item((RecyclerView) list.findViewById(R.id.recyclerView), i).findViewById(R.id.btn_delete).performClick();
        dialogClick("确认删除该记录？", R.id.tv_confirm);
        // The wait covers the asynchronous delete; the store is then checked to agree with the
        // screen.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rows(list) == left;
            }
        });
        assertEquals(left, backend.store.where(table, "user_id", 1).size());
    }

    @Test
    public void educationWithPeriodDiplomaAndHonour() throws Exception {
        gallery();
        login("13800000001");
        EducationAuthActivity a = open(EducationAuthActivity.class, null);
        type(a, R.id.edit_school, "浙江工业大学");
        click(a, R.id.tv_status);
        dialogClick("选择状态", R.id.iv_confirm);
        click(a, R.id.tv_education);
        dialogClick("选择学历", R.id.iv_confirm);
        type(a, R.id.edit_profession, "软件工程");
        type(a, R.id.edit_class, "软工2101");
        click(a, R.id.tv_time);
        dialogClick("起始时间", R.id.iv_confirm);
        // The start-time wheel confirmed as is gives the current year and month, padded by %02d,
        // so a Calendar month index of 2 becomes 03 in the expected text.
        Calendar now = Calendar.getInstance();
        String period = String.format("%d.%02d~至今", now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1);
        assertEquals(period, text(a, R.id.tv_time));
        upload(a, R.id.image, R.id.icon_add);

        // The honour screen is started for a result with request code 1000, and its result is
        // handed back by hand after it finishes.
        click(a, R.id.btn_add);
        ShadowActivity.IntentForResult forHonor = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1000, forHonor.requestCode);
        AddHonorActivity honor = open(AddHonorActivity.class, forHonor.intent);
        type(honor, R.id.edit_title, "国家奖学金");
        type(honor, R.id.edit_introduction, "2022年");
        // The first submit lacks a certificate picture and is refused with a toast; only after the
        // upload does the honour screen finish.
        submit(honor);
        waitToast("请上传荣誉证书");
        upload(honor, R.id.image, R.id.icon_add);
        submit(honor);
        assertTrue(honor.isFinishing());
        shadowOf(a).receiveResult(forHonor.intent, Activity.RESULT_OK, shadowOf(honor).getResultIntent());
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recycler_honor)).getAdapter().getItemCount());

        // Both wheels confirmed at their first entries store 1 for status and education, and the
        // honour travels inside the education row as a list.
        Map<String, Object> row = submitted(a, "education");
        assertEquals(1, row.get("current_status"));
        assertEquals(1, row.get("education_id"));
        assertEquals(period, row.get("period"));
        assertEquals("国家奖学金", ((List<Map<String, Object>>) row.get("honor")).get(0).get("honor_title"));

        // The detail opened from row 1 shows the saved school, labels for the stored ids, a
        // disabled school input and the one honour.
        EducationListActivity list = list(EducationListActivity.class, 2);
        Activity detail = openRow(list, 1);
        waitText(detail, R.id.edit_school, "浙江工业大学");
        assertEquals("在读", text(detail, R.id.tv_status));
        assertEquals("高中及以下", text(detail, R.id.tv_education));
        assertFalse(detail.findViewById(R.id.edit_school).isEnabled());
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.recycler_honor)).getAdapter().getItemCount());
        deleteRow(list, 1, "education");
    }

    @Test
    public void estateCountsThePassedOnes() throws Exception {
        gallery();
        login("13800000001");
        EstateAuthActivity a = open(EstateAuthActivity.class, null);
        click(a, R.id.tv_address);
        // The area picker's result is faked with province and city extras, which the stored
        // estate_city joins with a dash.
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("province", "浙江").putExtra("city", "宁波"));
        type(a, R.id.edit_area, "120");
        submit(a);
        waitToast("请上传房产证");
        upload(a, R.id.image, R.id.tv_tag);
        Map<String, Object> row = submitted(a, "estate");
        assertEquals("浙江-宁波", row.get("estate_city"));
        assertEquals(120, row.get("estate_area"));

        // With a status-2 row inserted, the list has three rows. tv_number reading 1 means neither
        // the new status-0 row nor this row is counted.
        backend.store.insert("estate", Store.row("user_id", 1, "estate_city", "上海-上海", "estate_area", 60,
                "certification_status", 2, "remark", "证件不清晰"));
        EstateListActivity list = list(EstateListActivity.class, 3);
        assertEquals("1", text(list, R.id.tv_number));
        Activity detail = openRow(list, 1);
        waitText(detail, R.id.tv_address, "浙江-宁波");
        assertEquals("120", text(detail, R.id.edit_area));
        // The row deleted is row 2, not the one opened.
        deleteRow(list, 2, "estate");
    }

    @Test
    public void vocationWithDateAndCertificate() throws Exception {
        gallery();
        login("13800000001");
        VocationAuthActivity a = open(VocationAuthActivity.class, null);
        type(a, R.id.edit_title, "高级会计师");
        click(a, R.id.tv_time);
        // Confirming the date wheel as is gives today, stored in the %tF yyyy-MM-dd form.
        confirmWheel();
        type(a, R.id.edit_number, "GJ001");
        upload(a, R.id.image, R.id.icon_add);
        type(a, R.id.edit_info, "十年经验");
        // The counter shows the intro's length out of 150: the four characters typed give 4/150.
        assertEquals("4/150", text(a, R.id.tv_number));
        Map<String, Object> row = submitted(a, "vocation");
        assertEquals(String.format("%tF", Calendar.getInstance()), row.get("get_time"));

        VocationListActivity list = list(VocationListActivity.class, 2);
        Activity detail = openRow(list, 1);
        waitText(detail, R.id.edit_title, "高级会计师");
        assertEquals("十年经验", text(detail, R.id.tv_info));
        // The row's status is set to 2 before the list is reopened, and the list must still show
        // two rows before one is deleted.
        row.put("certification_status", 2);
        list = list(VocationListActivity.class, 2);
        deleteRow(list, 1, "vocation");
    }

    @Test
    public void workExperienceWithReviewTags() throws Exception {
        login("13800000001");
        ResumeAuthActivity a = open(ResumeAuthActivity.class, null);
        type(a, R.id.edit_name, "杭州新科有限公司");
        click(a, R.id.tv_industry);
        // Like the centre's industry pick, this also guards against a null adapter before the
        // second level has loaded.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                WheelView end = d == null ? null : (WheelView) d.findViewById(R.id.wheel_end);
                return end != null && d.isShowing() && end.getAdapter() != null && end.getAdapter().getItemsCount() > 0;
            }
        });
        confirmWheel();
        click(a, R.id.tv_time);
        dialogClick("起始时间", R.id.iv_confirm);
        type(a, R.id.edit_department, "技术部");
        type(a, R.id.edit_position, "工程师");
        type(a, R.id.edit_work_content, "开发");
        Map<String, Object> row = submitted(a, "resume");
        assertEquals("IT/互联网", row.get("industry"));
        assertEquals("软件开发", row.get("industry_next"));
        // No proof picture is uploaded in this flow, and the row's picture field must be empty.
        assertEquals("", row.get("work_prove_picture"));

        // Of three rows, row 1 shows a reason line and row 2 does not; the opened row 2 hides its
        // work-proof section.
        ResumeListActivity list = list(ResumeListActivity.class, 3);
        RecyclerView rv = list.findViewById(R.id.recyclerView);
        assertTrue(shown(list, R.id.tv_work));
        assertEquals(View.VISIBLE, item(rv, 1).findViewById(R.id.linear_reason).getVisibility());
        assertEquals(View.GONE, item(rv, 2).findViewById(R.id.linear_reason).getVisibility());
        Activity detail = openRow(list, 2);
        waitText(detail, R.id.tv_work_content, "开发");
        assertFalse(shown(detail, R.id.relative_work));
        deleteRow(list, 1, "resume");
    }

    @Test
    public void vehicleReadFromTheLicenceThenConfirmed() throws Exception {
        gallery();
        login("13800000001");
        final CarAuthActivity a = open(CarAuthActivity.class, null);
        // Uploading the licence's first side fills the name field before any submit; submitting
        // with the second side missing is refused.
        upload(a, R.id.iv_homepage, R.id.tv_tag_homepage);
        assertEquals("陈浩", text(a, R.id.tv_name));
        submit(a);
        waitToast("请先上传行驶证照片");
        upload(a, R.id.iv_second, R.id.tv_tag_second);
        submit(a);
        // With both sides uploaded, submit opens the confirm screen prefilled from the licence,
        // and the plate is edited there before btn_add submits.
        CarDetailActivity confirm = (CarDetailActivity) openNext(a);
        assertEquals("浙A12345", text(confirm, R.id.edit_number));
        assertEquals("2018年05月12日", text(confirm, R.id.edit_register));
        type(confirm, R.id.edit_number, "浙A54321");
        click(confirm, R.id.btn_add);
        dialogClick("提交成功", R.id.tv_confirm);
        List<Map<String, Object>> cars = backend.store.where("vehicle", "user_id", 1);
        Map<String, Object> row = cars.get(cars.size() - 1);
        assertEquals("浙A54321", row.get("license_plate"));
        // The second side's picture is stored as a URL on the test backend.
        assertTrue(String.valueOf(row.get("reverse_photo")).startsWith(backend.url()));

        CarListActivity list = list(CarListActivity.class, 2);
        Activity detail = openRow(list, 1);
        waitText(detail, R.id.edit_number, "浙A54321");
        assertFalse(shown(detail, R.id.btn_add));
        // Here row 0 is deleted, unlike the other tests, which delete at index 1 or 2.
        deleteRow(list, 0, "vehicle");
    }
}
