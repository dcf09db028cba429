package com.lannovia.familymember;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.lannovia.familymember.global.MyApplication;
import com.lannovia.familymember.model.bean.login.LoginBean;
import com.lannovia.familymember.model.service.ServiceFactory;
import com.lannovia.familymember.utils.ToastUtil;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Assert;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import backend.Backend;
import backend.Store;

import static org.robolectric.Shadows.shadowOf;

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
        // A new one each test, as a new process would have: a toast kept from an earlier test belongs to
        // that test's application.
        Toast t = Toast.makeText(RuntimeEnvironment.getApplication(), "", Toast.LENGTH_LONG);
        t.setView(new TextView(RuntimeEnvironment.getApplication()));
        toast.set(null, t);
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

    /** The backend's row of the table with this id (read under its lock: requests may be running). */
    protected Map<String, Object> row(String table, Object id) {
        synchronized (backend.store) {
            return backend.store.find(table, "id", id);
        }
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

    /** The phone's gallery: a folder with these pictures (uploads go to the backend stand-in). */
    protected File gallery(String... names) throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        for (String n : names) {
            Bitmap bmp = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bmp.eraseColor(Color.rgb(200, 80, n.length() * 20));
            FileOutputStream out = new FileOutputStream(new File(dir, n));
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        }
        System.setProperty("gallery.dir", dir.getAbsolutePath());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        return dir;
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the view and lets ButterKnife's debounce reset. */
    protected void tap(View v) {
        v.performClick();
        idle();
    }

    /** The next screen the activity started, past the system's permission requests; null if none. */
    protected Intent next(Activity a) {
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        while (next != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) {
            next = shadowOf(a).getNextStartedActivity();
        }
        return next;
    }

    /** The next screen the activity starts, waited for. */
    protected Intent waitNext(final Activity a) throws Exception {
        final Intent[] out = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                out[0] = next(a);
                return out[0] != null;
            }
        });
        return out[0];
    }

    /**
     * The row at this position of the list, scrolled to and laid out. An XRecyclerView's positions start
     * with its refresh row (while pull refresh is on) and its header views; its footer comes last.
     */
    protected View item(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list's own adapter has n rows. */
    protected void waitRows(final RecyclerView rv, final int n) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return rv.getAdapter() != null && rv.getAdapter().getItemCount() == n;
            }
        });
    }

    /** Scrolls to the end of the list and stops there, which loads the next page. */
    protected void pullUp(XRecyclerView rv) {
        item(rv, rv.getAdapter().getItemCount());
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Waits until the view with this id (looked up in the root) shows the text. */
    protected void waitText(final View root, final int id, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(text(root, id));
            }
        });
    }

    protected void waitText(Activity a, int id, String text) throws Exception {
        waitText(a.getWindow().getDecorView(), id, text);
    }

    /** Waits until the latest toast says this. */
    protected void waitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
    }

    /** The visible texts under v. */
    protected List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The visible views under v that show exactly this text. */
    protected static List<TextView> all(View v, String text) {
        List<TextView> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            out.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), text));
        }
        return out;
    }

    /** The first visible view under v that shows this text, or null. */
    protected View withText(View v, String text) {
        List<TextView> found = all(v, text);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The showing dialog with this text on it, or null. */
    protected Dialog dialogWith(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            List<String> shown = new ArrayList<>();
            collect(d.getWindow().getDecorView(), shown);
            if (d.isShowing() && shown.contains(text)) {
                return d;
            }
        }
        return null;
    }

    protected Dialog waitDialog(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return dialogWith(text) != null;
            }
        });
        return dialogWith(text);
    }

    /** In the showing dialog that says `text`, taps the button labelled `button`. */
    protected void answer(String text, String button) throws Exception {
        View b = withText(waitDialog(text).getWindow().getDecorView(), button);
        Assert.assertNotNull("no button " + button, b);
        tap(b);
    }
}
