/*
 * Robolectric tests of the account and security screens, each starting from login(phone). They
 * open a screen, act on it, then wait for the asynchronous reply before checking both the visible
 * text and the backend store rows. A verification code is read back from the store after asking
 * for one. Later screens are taken from the activity each screen starts, and the password and
 * account tests end with a fresh attempt on the login screen.
 */
package com.lannovia.familymember.ui.mine.set;

import android.content.Intent;

import com.lannovia.familymember.R;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.mine.authentication.AuthTestBase;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Account and security: bound accounts, phone, password, deleting the account. */
public class AccountTest extends AuthTestBase {

    /**
     * The WeChat label stays empty until the account info has loaded, so waiting on it keeps later
     * clicks from racing the first request.
     */
    private SecurityActivity security() throws Exception {
        final SecurityActivity a = open(SecurityActivity.class, null);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return !text(a, R.id.tv_wechat_bind).isEmpty();
            }
        });
        return a;
    }

    /** Asks for a code to the phone and types what the SMS stand-in sent. */
    private void code(final android.app.Activity a, final String phone) throws Exception {
        click(a, R.id.tv_get_code);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Waits for both a stored code for this phone and a disabled button, so the code
                // typed is the one this click sent.
                return backend.store.lastCode(phone) != null && !a.findViewById(R.id.tv_get_code).isEnabled();
            }
        });
        type(a, R.id.edit_code, backend.store.lastCode(phone));
    }

    @Test
    public void bindsAndUnbindsWechatAndAlipay() throws Exception {
        // The WeChat value is "id:name": the id is stored as wechat_id and the name shows in the
        // label.
        System.setProperty("wechat.account", "wx-1:小雨");
        System.setProperty("alipay.account", "2088001");
        login("13800000001");
        SecurityActivity a = security();
        assertEquals("未绑定", text(a, R.id.tv_wechat_bind));
        assertEquals("修改密码", text(a, R.id.btn_set_pwd));
        click(a, R.id.tv_wechat_bind);
        waitText(a, R.id.tv_wechat, "微信绑定（小雨）");
        assertEquals("wx-1", backend.store.find("users", "id", 1).get("wechat_id"));
        click(a, R.id.tv_alipay_bind);
        waitText(a, R.id.tv_alipay, "支付宝绑定（2088001）");
        assertEquals("已绑定", text(a, R.id.tv_alipay_bind));

        // Tapping a bound account asks for confirmation before unbinding, while a tap on an
        // unbound one binds it at once.
        click(a, R.id.tv_wechat_bind);
        dialogClick("确认解除绑定？", R.id.tv_confirm);
        waitText(a, R.id.tv_wechat_bind, "未绑定");
        // Unbinding sets wechat_id back to null rather than to an empty string.
        assertNull(backend.store.find("users", "id", 1).get("wechat_id"));
    }

    @Test
    public void aCancelledOrTakenAccountStaysUnbound() throws Exception {
        System.setProperty("wechat.account", "wx-2");
        // User 2 already holds wx-2, so user 1's bind is refused and no second user gets the same
        // id.
        backend.store.find("users", "id", 2).put("wechat_id", "wx-2");
        login("13800000001");
        SecurityActivity a = security();
        click(a, R.id.tv_alipay_bind);
        waitToast("授权失败");
        click(a, R.id.tv_wechat_bind);
        waitToast("该账号已绑定其他用户");
        assertEquals("未绑定", text(a, R.id.tv_wechat_bind));
        assertNull(backend.store.find("users", "id", 1).get("wechat_id"));
    }

    @Test
    public void changesThePhoneInTwoStepsAndRefusesAWrongCode() throws Exception {
        login("13800000001");
        final ReplacePhoneActivity a = open(ReplacePhoneActivity.class, null);
        waitText(a, R.id.edit_phone, "13800000001");
        code(a, "13800000001");
        String right = text(a, R.id.edit_code);
        // Picks a six-digit code sure to differ from the real one: 222222 if the right code
        // happens to be 111111, else 111111.
        type(a, R.id.edit_code, "111111".equals(right) ? "222222" : "111111");
        click(a, R.id.btn_next);
        waitToast("验证码错误");
        // A wrong code starts no next screen.
        assertNull(nextStarted(a));
        type(a, R.id.edit_code, right);
        click(a, R.id.btn_next);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return ReplaceNewPhoneActivity.class.getName().equals(nextStarted(a));
            }
        });
        ReplaceNewPhoneActivity b = (ReplaceNewPhoneActivity) openNext(a);
        type(b, R.id.edit_phone, "13900000009");
        code(b, "13900000009");
        click(b, R.id.btn_next);
        waitToast("更换成功");
        // After the change the flow returns to the security screen.
        Intent back = shadowOf(b).getNextStartedActivity();
        assertEquals(SecurityActivity.class.getName(), back.getComponent().getClassName());
        // The new number replaces the old one on user 1's row.
        assertEquals("13900000009", backend.store.find("users", "id", 1).get("phone"));
    }

    @Test
    public void setsThePasswordThenLogsInWithIt() throws Exception {
        login("13800000002");
        SecurityActivity s = security();
        click(s, R.id.btn_set_pwd);
        final SetPwdActivity a = (SetPwdActivity) openNext(s);
        assertEquals("修改密码", text(a, R.id.tv_title_text));
        type(a, R.id.edit_phone, "13800000002");
        code(a, "13800000002");
        type(a, R.id.edit_pwd, "abc123");
        // A confirmation that differs by one character is refused before anything is sent.
        type(a, R.id.edit_confirm, "abc124");
        click(a, R.id.btn_next);
        waitToast("两次输入的密码不一致");
        type(a, R.id.edit_confirm, "abc123");
        click(a, R.id.btn_next);
        waitToast("密码设置成功");
        assertTrue(a.isFinishing());

        // An empty token makes the app count as logged out, so the password login that follows has
        // to obtain a new token.
        MyApplication.getInstance().getUserInfo().setToken("");
        final LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_tab_pwd);
        type(login, R.id.edit_phone, "13800000002");
        type(login, R.id.edit_pwd, "abc123");
        click(login, R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return login.isFinishing();
            }
        });
        // The new token maps back to user 2, so the password just set is the one that logged in.
        assertEquals(2, backend.store.userByToken(MyApplication.getInstance().getToken()).get("id"));
    }

    @Test
    public void deletesTheAccountWhichCanNoLongerLogIn() throws Exception {
        login("13800000003");
        // Keeps the token so its invalidation can be checked after deletion.
        final String token = MyApplication.getInstance().getToken();
        final DeleteAccountActivity a = open(DeleteAccountActivity.class, null);
        waitText(a, R.id.edit_phone, "13800000003");
        // The phone field is filled from the account and locked, so only the logged-in number can
        // be deleted.
        assertFalse(a.findViewById(R.id.edit_phone).isEnabled());
        code(a, "13800000003");
        click(a, R.id.btn_next);
        dialogClick("确认注销账号？", R.id.tv_confirm);
        waitToast("账号已注销");
        assertTrue(MyApplication.getInstance().isNotLogin());
        assertNull(backend.store.find("users", "phone", "13800000003"));
        // The old token no longer finds a user.
        assertNull(backend.store.userByToken(token));

        final LoginActivity login = open(LoginActivity.class, null);
        click(login, R.id.tv_tab_pwd);
        type(login, R.id.edit_phone, "13800000003");
        type(login, R.id.edit_pwd, "123456");
        click(login, R.id.btn_login);
        // A deleted account fails with the same message as a wrong phone or password.
        waitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
    }
}
