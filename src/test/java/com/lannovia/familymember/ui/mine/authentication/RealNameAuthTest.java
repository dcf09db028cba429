/*
 * Tests real-name authentication for an account without it. The shared helper logs in and checks
 * that a submit with no photos is refused. It then uploads both ID card sides, waiting for each
 * placeholder icon to hide. One test expects the card to pass: the backend user and the app's
 * cached user info are both marked authenticated, and the identity detail opens. The other inserts
 * the same card number for another user first and expects refusal with nothing stored.
 */
package com.lannovia.familymember.ui.mine.authentication;

import android.content.Intent;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.other.BigImgActivity;

import org.junit.Test;

import java.util.Map;
import java.util.concurrent.Callable;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Real-name authentication from both sides of an ID card. */
public class RealNameAuthTest extends AuthTestBase {

    private RealNameAuthActivity uploadBothSides() throws Exception {
        // gallery() sets the picture source and upload endpoint before the screen opens.
        gallery();
        login("13800000002");
        final RealNameAuthActivity a = open(RealNameAuthActivity.class, null);
        submit(a);
        waitToast("请先上传身份证照片");
        click(a, R.id.iv_card_face);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shown(a, R.id.icon_face);
            }
        });
        click(a, R.id.iv_card_back);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !shown(a, R.id.icon_back);
            }
        });
        return a;
    }

    @Test
    public void verifiesTheCardAndMarksTheLoginAuthenticated() throws Exception {
        RealNameAuthActivity a = uploadBothSides();
        submit(a);
        dialogClick("认证成功", R.id.tv_confirm);
        assertEquals(1, backend.store.find("users", "id", 2).get("is_user_authentication"));
        // The app's in-memory user info is updated as well as the backend row.
        assertEquals(1, MyApplication.getInstance().getUserInfo().getIs_user_authentication());
        Map<String, Object> card = backend.store.find("identity", "user_id", 2);
        assertEquals("330106199703121234", card.get("num"));
        assertTrue(String.valueOf(card.get("reverse_photo")).startsWith(backend.url()));

        assertEquals(IdentityDetailActivity.class.getName(), nextStarted(a));
        final IdentityDetailActivity d = (IdentityDetailActivity) openNext(a);
        waitText(d, R.id.tv_name, "陈浩");
        assertEquals("男", text(d, R.id.tv_sex));
        assertEquals("330106199703121234", text(d, R.id.tv_num));
        // Tapping the card face opens the large-image screen with the stored front photo's URL.
        click(d, R.id.iv_card_face);
        Intent big = shadowOf(d).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(card.get("front_photo"), big.getStringExtra("url"));
    }

    @Test
    public void aCardVerifiedByAnotherAccountIsRefused() throws Exception {
        // The same card number held by user 3 makes the check for user 2 fail.
        backend.store.insert("identity", Store.row("user_id", 3, "name", "陈浩", "num", "330106199703121234"));
        RealNameAuthActivity a = uploadBothSides();
        submit(a);
        dialogClick("认证失败", R.id.tv_confirm);
        assertEquals(0, backend.store.find("users", "id", 2).get("is_user_authentication"));
        assertNull(backend.store.find("identity", "user_id", 2));
        assertEquals(0, MyApplication.getInstance().getUserInfo().getIs_user_authentication());
    }
}
