package com.lannovia.familymember;

import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.utils.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

/**
 * Every app test runs against a fresh backend stand-in on 127.0.0.1, which the app's Retrofit is pointed at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        backend = Backend.start();
        ServiceFactory.updataDefaultRetrofit();
        // The app has been up past MyApplication's delayed SDK setup (IM included).
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Robolectric gives a text toast no view, which ToastUtil styles: hand it one with a view.
        Field toast = ToastUtil.class.getDeclaredField("sToast");
        toast.setAccessible(true);
        if (toast.get(null) == null) {
            Toast t = Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_LONG);
            t.setView(new TextView(RuntimeEnvironment.getApplication()));
            toast.set(null, t);
        }
        // ButterKnife lets one click through until the main looper runs its re-enable; a test that ended
        // before that would leave every later bound click in this JVM ignored.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Logs the seeded user with this phone in, as a finished login would. */
    protected Map<String, Object> login(String phone) {
        Map<String, Object> user = backend.store.find("users", "phone", phone);
        String token = backend.store.login(user);
        LoginBean bean = new Gson().fromJson(new Gson().toJson(Store.row("token", token,
                "rongyun_token", "rong-" + user.get("id"), "user_type", user.get("user_type"), "is_fill_in", user.get("is_fill_in"),
                "is_user_authentication", user.get("is_user_authentication"))), LoginBean.class);
        MyApplication.getInstance().setLoginInfo(bean);
        return user;
    }

    protected void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds; fails after 10 seconds. */
    protected void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Assert.fail("condition not reached");
            }
            Thread.sleep(10);
        }
    }
}
