/*
 * Drives LoginActivity through its real views: SMS-code login, password login, registration,
 * password reset and WeChat sign-in, plus the login gate on MainActivity's messages tab. Helpers
 * type into fields and click by id. waitUntil then drains the main looper until the backend has
 * recorded a code or the activity finishes. waitLoggedIn is the shared end check: the activity
 * finishes, the stored token maps back to the expected phone, the IM id equals the user's id, and
 * the app's chat extension module is registered. The wechat.account system property sets the
 * sign-in account; when it is unset, sign-in is expected to be cancelled.
 */
package com.lannovia.familymember.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;
import com.lannovia.familymember.global.Constant;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.ui.MainActivity;
import com.lannovia.familymember.ui.login.LoginActivity;
import com.lannovia.familymember.ui.news.NewsFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The five login jobs, through LoginActivity's views against the backend stand-in. */
public class LoginTest extends AppTestBase {
    /**
     * Set by open() or by the intent-driven build in the last test; every helper reads views from
     * it, so one of those must run first.
     */
    private LoginActivity activity;

    @After
    public void clearSettings() {
        // Cleared so that a WeChat account set by one test cannot make a later test's sign-in
        // succeed.
        System.clearProperty("wechat.account");
    }

    private LoginActivity open() {
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return activity;
    }

    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * A plain performClick with no idling; the effects are then awaited through waitUntil instead
     * of tap.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    private String title() {
        return ((TextView) activity.findViewById(R.id.tv_title_text)).getText().toString();
    }

    /** Asks for a code (through the captcha) and types the one the SMS stand-in sent. */
    private void getCode(final String phone) throws Exception {
        type(R.id.edit_phone, phone);
        click(R.id.tv_get_code);
        // Waits both for the backend to hold a code for this phone and for the get-code button to
        // be disabled, so the request has finished on the app's side too before the code is typed.
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return backend.store.lastCode(phone) != null
                        && !((TextView) activity.findViewById(R.id.tv_get_code)).isEnabled();
            }
        });
        // lastCode is read again after the wait, giving the latest code sent to this phone.
        type(R.id.edit_code, backend.store.lastCode(phone));
    }

    private void waitLoggedIn(String phone) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // Finishing is the first sign that login completed; the token is read only after
                // it.
                return activity.isFinishing();
            }
        });
        String token = MyApplication.getInstance().getToken();
        assertEquals(phone, backend.store.userByToken(token).get("phone"));
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // RONG_ID gets its own wait because it may be set after the activity finishes; it
                // is compared as the string form of the user's id.
                return !Constant.RONG_ID.isEmpty();
            }
        });
        assertEquals(String.valueOf(backend.store.userByToken(token).get("id")), Constant.RONG_ID);
        boolean menu = false;
        // Scans every registered extension module; menu becomes true if any one of them is the
        // app's MyExtensionModule.
        for (io.rong.imkit.IExtensionModule m : io.rong.imkit.RongExtensionManager.getInstance().getExtensionModules()) {
            menu |= m instanceof com.lannovia.familymember.rong.MyExtensionModule;
        }
        assertTrue("the chat menu of the user's type is set", menu);
    }

    @Test
    public void logsInWithPhoneAndSmsCode() throws Exception {
        open();
        getCode("13800000001");
        click(R.id.btn_login);
        waitLoggedIn("13800000001");
    }

    @Test
    public void wrongCodeShowsTheServersMessageAndStays() throws Exception {
        open();
        getCode("13800000001");
        // Picks a code sure to differ from the one sent: 000000, unless that was the code sent, in
        // which case 111111.
        type(R.id.edit_code, "000000".equals(backend.store.lastCode("13800000001")) ? "111111" : "000000");
        click(R.id.btn_login);
        waitToast("验证码错误");
        assertFalse(activity.isFinishing());
        // The failed attempt must leave the app reporting that no one is logged in.
        assertTrue(MyApplication.getInstance().isNotLogin());
    }

    @Test
    public void logsInWithPasswordAndRefusesAWrongOne() throws Exception {
        open();
        // Switches to the password tab before typing into the password field.
        click(R.id.tv_tab_pwd);
        type(R.id.edit_phone, "13800000002");
        type(R.id.edit_pwd, "wrong1");
        click(R.id.btn_login);
        // A wrong password must leave the activity open, so the same screen can retry with 123456.
        waitToast("手机号或密码错误");
        assertFalse(activity.isFinishing());
        type(R.id.edit_pwd, "123456");
        click(R.id.btn_login);
        waitLoggedIn("13800000002");
    }

    @Test
    public void registersANewPhone() throws Exception {
        open();
        click(R.id.tv_register);
        assertEquals("注册", title());
        getCode("13912345678");
        click(R.id.btn_login);
        waitLoggedIn("13912345678");
        Map<String, Object> user = backend.store.find("users", "phone", "13912345678");
        // A new registration is stored with is_fill_in 0, and the app receives user_type 1.
        assertEquals(0, user.get("is_fill_in"));
        assertEquals(1, MyApplication.getInstance().getUserInfo().getUser_type());
    }

    @Test
    public void resetsAForgottenPasswordThenLogsInWithIt() throws Exception {
        open();
        click(R.id.tv_forget);
        getCode("13800000003");
        type(R.id.edit_pwd, "654321");
        click(R.id.btn_login);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                // After a successful reset the code row is hidden and the phone stays filled in;
                // the test waits for that before checking the stored password.
                return activity.findViewById(R.id.layout_code).getVisibility() == View.GONE;
            }
        });
        assertEquals("654321", backend.store.find("users", "phone", "13800000003").get("password"));
        assertEquals("13800000003", ((EditText) activity.findViewById(R.id.edit_phone)).getText().toString());
        type(R.id.edit_pwd, "654321");
        click(R.id.btn_login);
        waitLoggedIn("13800000003");
    }

    @Test
    public void wechatSignInBindsAPhoneOnceThenLogsStraightIn() throws Exception {
        // The part before the colon is what ends up as the user's wechat_id; the first sign-in
        // with it finds no bound user and leads to the bind-phone title.
        System.setProperty("wechat.account", "wx-open-9:小王");
        open();
        click(R.id.tv_wechat);
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return "绑定手机号".equals(title());
            }
        });
        getCode("13800000004");
        click(R.id.btn_login);
        waitLoggedIn("13800000004");
        assertEquals("wx-open-9", backend.store.find("users", "phone", "13800000004").get("wechat_id"));

        // RONG_ID is static and still holds the first login's value, so it is emptied to make
        // waitLoggedIn wait for the second login to set it again.
        Constant.RONG_ID = "";
        open();
        click(R.id.tv_wechat);
        waitLoggedIn("13800000004");
    }

    @Test
    public void cancelledWechatSignInStays() throws Exception {
        open();
        click(R.id.tv_wechat);
        // With no wechat.account property, the sign-in is expected to report cancelled
        // authorization and keep the login title.
        waitToast("授权取消");
        assertFalse(activity.isFinishing());
        assertEquals("登录", title());
    }

    @Test
    public void theMessagesTabAsksALoggedOutUserToLogInThenOpens() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        tap(main.get().findViewById(R.id.tab_news));
        // next() skips permission-request intents and returns the first real screen that was
        // started.
        android.content.Intent login = next(main.get());
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login activity is built from the very intent MainActivity sent, so any extras on it
        // are kept.
        activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        click(R.id.tv_tab_pwd);
        type(R.id.edit_phone, "13800000002");
        type(R.id.edit_pwd, "123456");
        click(R.id.btn_login);
        waitLoggedIn("13800000002");
        // MainActivity is cycled through pause and resume, as returning from the login screen
        // would do, before the tab is tapped again.
        main.pause().resume();
        tap(main.get().findViewById(R.id.tab_news));
        // Once logged in, the tap starts no activity and shows NewsFragment in main_content
        // instead.
        assertEquals(null, next(main.get()));
        assertTrue(main.get().getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof NewsFragment);
    }
}
