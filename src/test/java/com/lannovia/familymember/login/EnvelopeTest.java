/*
 * Checks how the app's two response observers unpack the server envelope of status, message and
 * data. Each test sends one request to the test backend on an io thread and observes it on the
 * main thread. The error callback records what it receives in the shared code and msg fields.
 * waitUntil drains the main looper until that callback has run. JUnit creates a new instance for
 * each test, so the fields start at 0 and null every time.
 */
package com.lannovia.familymember.login;

import android.content.Intent;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.base.BaseObserver;
import com.lannovia.familymember.base.BaseObserverForJson;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.bean.mine.AccountHomeBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The {status, message, data} envelope as the observers read it. */
public class EnvelopeTest extends AppTestBase {
    /**
     * Written by the error callbacks on the main thread and read by the polling condition on that
     * same thread, since waitUntil runs the looper itself.
     */
    private int code;
    private String msg;

    @Test
    public void nonSuccessStatusReachesOnHandleErrorWithTheServersCodeAndMessage() throws Exception {
        // A wrong password for a seeded phone must come back as a non-success status; if the
        // success handler ran instead, msg would stay null and the wait would fail after ten
        // seconds.
        ServiceFactory.getLoginService().pwdLogin("13800000001", "nope").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<LoginBean>() {
            @Override
            protected void onHandleSuccess(LoginBean bean) {
            }

            @Override
            protected void onHandleError(int c, String m) {
                code = c;
                msg = m;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return msg != null;
            }
        });
        assertEquals(400, code);
        assertEquals("手机号或密码错误", msg);
    }

    @Test
    public void unknownTokenOpensLoginActivity() throws Exception {
        // An unknown token is expected to come back as status 401; calling super keeps the base
        // observer's own handling, which the test relies on to start the login screen.
        ServiceFactory.getMineService().accountHome("not-a-token").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<AccountHomeBean>() {
            @Override
            protected void onHandleSuccess(AccountHomeBean bean) {
            }

            @Override
            protected void onHandleError(int c, String m) {
                code = c;
                super.onHandleError(c, m);
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return code != 0;
            }
        });
        assertEquals(401, code);
        // The login screen is started from outside any activity, so its intent is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void jsonObserverGetsTheSameCodeAndMessage() throws Exception {
        // The JSON observer takes the raw body text, so the ResponseBody is read into a String on
        // the io thread before the switch to the main thread; its third callback argument, the
        // JSON, is not used here.
        ServiceFactory.getLoginService().forgetPwd("13800000001", "000000", "abcdef").subscribeOn(Schedulers.io())
                .map(new io.reactivex.functions.Function<okhttp3.ResponseBody, String>() {
                    public String apply(okhttp3.ResponseBody b) throws Exception {
                        return b.string();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserverForJson() {
            @Override
            protected void onHandleSuccess(String json) {
            }

            @Override
            protected void onHandleError(int c, String m, String json) {
                code = c;
                msg = m;
            }
        });
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return msg != null;
            }
        });
        assertEquals(400, code);
        assertEquals("验证码错误", msg);
    }
}
