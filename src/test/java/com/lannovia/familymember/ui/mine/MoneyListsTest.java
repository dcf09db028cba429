/*
 * Checks four money screens for user 1: the bill list, the card package with its card details, the
 * points list, and the integrity-score list with its rule pages. Rows are inserted into
 * backend.store before a screen opens, so the screen's first load includes them. The lists are
 * XRecyclerViews, where position 0 is the refresh row, so data rows start at 1, or at 2 when a
 * header row comes first. The last test ends the login on the server side and checks that the
 * points screen still closes its loading dialog.
 */
package com.lannovia.familymember.ui.mine;

import com.lannovia.familymember.AppTestBase;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.mine.bill.BillListActivity;
import com.lannovia.familymember.ui.mine.card.CardDetailActivity;
import com.lannovia.familymember.ui.mine.card.CardPackageListActivity;
import com.lannovia.familymember.ui.mine.integral.MyIntegralActivity;
import com.lannovia.familymember.ui.mine.score.IntegrityScoreActivity;
import com.lannovia.familymember.ui.other.RichTextActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bills, the card package and a card, my points and my integrity score with their rules. */
public class MoneyListsTest extends AppTestBase {

    @Test
    public void billsShowTheTotalOfPaidOrdersAndPageByTen() throws Exception {
        login("13800000001");
        // eleven more paid orders (one unpaid one does not count)
        for (int i = 1; i <= 12; i++) {
            backend.store.insert("orders", Store.row("user_id", 1, "activity_id", 1, "pay_status", i == 12 ? 0 : 1,
                    "price", 10, "pay_price", "10", "discount_price", "0", "flow_number", "F" + i,
                    "payment_time", String.format("2026-12-%02d 10:00", i), "created_at", "2026-12-01 10:00",
                    "created_ms", System.currentTimeMillis()));
        }
        BillListActivity a = open(BillListActivity.class, null);
        final XRecyclerView list = a.findViewById(R.id.recycler_list);
        // The first page holds ten rows, although more paid orders exist.
        waitRows(list, 10);
        // the list's header row
        assertTrue(texts(item(list, 1)).containsAll(java.util.Arrays.asList("总花费（元）", "210.0")));
        // Position 2 is the first data row, after the refresh row and the header. It shows F11,
        // the paid order with the latest payment time, because F12 is unpaid and left out.
        View first = item(list, 2);
        assertEquals("流水号 F11", text(first, R.id.tv_flow_number));
        assertEquals("西湖相亲交友会", text(first, R.id.tv_title));
        // Pulling up loads the second page, which brings the list to 13 rows.
        pullUp(list);
        waitRows(list, 13);
        // A further pull finds no more rows. The list then adds a footer with the end text instead
        // of more rows.
        pullUp(list);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // after the refresh row, the header and the rows
                View footer = item(list, list.getAdapter().getItemCount() + 2);
                return footer instanceof TextView && "没有更多了".equals(((TextView) footer).getText().toString());
            }
        });
    }

    @Test
    public void cardsShowTheirValidityAndADetailWithItsPrivilege() throws Exception {
        login("13800000001");
        CardPackageListActivity a = open(CardPackageListActivity.class, null);
        XRecyclerView list = a.findViewById(R.id.recycler_list);
        waitRows(list, 3);
        // Card lists have no header, so position 1 is the first card. A valid card shows its end
        // date, and an expired card shows 已过期 instead.
        assertEquals("·2099-12-31", text(item(list, 1), R.id.tv_overdue));
        assertEquals("·已过期", text(item(list, 3), R.id.tv_overdue));
        tap(item(list, 1));
        Intent detail = next(a);
        assertEquals(CardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("金卡会员", detail.getStringExtra("name"));

        // The detail reads the id and name from the intent the list built. It loads the rest
        // itself, including the validity and the privilege text.
        CardDetailActivity d = open(CardDetailActivity.class, detail);
        View root = d.getWindow().getDecorView();
        waitText(root, R.id.tv_time, "有效期至 2099-12-31");
        assertEquals("活动报名九折，每月一次免费置顶。", text(root, R.id.tv_privilege).trim());
        assertTrue(texts(root).contains("金卡会员"));

        d = open(CardDetailActivity.class, new Intent().putExtra("id", 3).putExtra("name", "新人礼包"));
        waitText(d, R.id.tv_time, "已过期");
        // someone else's card is not shown
        d = open(CardDetailActivity.class, new Intent().putExtra("id", 4).putExtra("name", "x"));
        Thread.sleep(300);
        idle();
        assertEquals("", text(d.getWindow().getDecorView(), R.id.tv_time));
    }

    @Test
    public void pointsAndIntegrityScoreShowTotalsRowsAndRules() throws Exception {
        login("13800000001");
        MyIntegralActivity points = open(MyIntegralActivity.class, null);
        XRecyclerView list = points.findViewById(R.id.recycler_list);
        waitRows(list, 1);
        View root = points.getWindow().getDecorView();
        // Position 1 is the header with the total, so position 2 is the first record, shown with
        // an explicit plus sign.
        assertEquals("3000", text(root, R.id.tv_total));
        assertEquals("+3000", text(item(list, 2), R.id.tv_number));
        tap(root.findViewById(R.id.btn_rule));
        Intent rule = next(points);
        // RichTextActivity selects its text by type: 3 is the points rules here and 4 is the
        // integrity-score rules below.
        assertEquals(3, rule.getIntExtra("type", 0));
        RichTextActivity page = open(RichTextActivity.class, rule);
        assertTrue(texts(page.getWindow().getDecorView()).contains("积分规则"));
        assertTrue(text(page.getWindow().getDecorView(), R.id.tv_content).contains("100积分抵1元"));

        IntegrityScoreActivity score = open(IntegrityScoreActivity.class, null);
        list = score.findViewById(R.id.recycler_list);
        waitRows(list, 5);
        root = score.getWindow().getDecorView();
        assertTrue(texts(item(list, 1)).contains("88"));
        assertEquals("约会迟到", text(item(list, 2), R.id.tv_title));
        // Deductions show a minus sign, so a 5-point loss is shown as "-5".
        assertEquals("-5", text(item(list, 2), R.id.tv_number));
        tap(root.findViewById(R.id.title_right_text));
        rule = next(score);
        assertEquals(4, rule.getIntExtra("type", 0));
        page = open(RichTextActivity.class, rule);
        assertTrue(texts(page.getWindow().getDecorView()).contains("信用分规则"));
        assertTrue(text(page.getWindow().getDecorView(), R.id.tv_content).contains("爽约扣10分"));
    }

    /** A login that has run out still closes the points screen's loading dialog. */
    @Test
    public void anExpiredLoginClosesThePointsLoadingDialog() throws Exception {
        login("13800000001");
        // The token is dropped on the server only, so the app still sends it and the points
        // request fails.
        backend.store.logout(MyApplication.getInstance().getToken());
        open(MyIntegralActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // The test passes once the latest dialog, the loading dialog, is closed. If the
                // failure path never closed it, the wait would time out.
                return !ShadowDialog.getLatestDialog().isShowing();
            }
        });
    }
}
