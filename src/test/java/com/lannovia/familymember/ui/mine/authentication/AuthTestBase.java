package com.lannovia.familymember.ui.mine.authentication;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** Screens of the authentication centre and the settings, started as their openers start them. */
public abstract class AuthTestBase extends AppTestBase {
    private static final String[] SETTINGS = {"gallery.dir", "familymember.ossEndpoint", "wechat.account", "alipay.account"};

    @After
    public void clearSettings() {
        for (String s : SETTINGS) {
            System.clearProperty(s);
        }
    }

    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent() : intent).setup().get();
    }

    /** The activity the screen started last, started for real. */
    protected Activity openNext(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return open(type, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected String nextStarted(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** Clicks as a user would: after the previous click's debounce (ButterKnife) has run out. */
    protected void click(Activity a, int id) {
        idle();
        a.findViewById(id).performClick();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void submit(Activity a) {
        click(a, R.id.title_right_text);
    }

    /** Waits for the condition, checked on the main looper. */
    protected void await(Callable<Boolean> condition) throws Exception {
        waitUntil(condition);
    }

    protected void awaitToast(final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                return text.equals(String.valueOf(ShadowToast.getTextOfLatestToast()));
            }
        });
    }

    /** Waits for a showing dialog with this text and clicks the view with the id in it. */
    protected void dialogClick(final String text, int id) throws Exception {
        final Dialog[] found = new Dialog[1];
        waitUntil(new Callable<Boolean>() {
            public Boolean call() {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d.isShowing() && contains(d.getWindow().getDecorView(), text)) {
                        found[0] = d;
                        return true;
                    }
                }
                return false;
            }
        });
        found[0].findViewById(id).performClick();
        idle();
    }

    /** Clicks the confirm button of the wheel dialog showing now. */
    protected void confirmWheel() {
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.iv_confirm).performClick();
        idle();
    }

    private static boolean contains(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (contains(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Row i of the list, laid out so it can be clicked. */
    protected static View row(RecyclerView rv, int i) {
        View root = rv.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        rv.scrollToPosition(i);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.getAdapter().getItemCount();
    }

    /** A gallery with one picture, and uploads going to the backend stand-in. */
    protected void gallery() throws Exception {
        File dir = Files.createTempDirectory("gallery").toFile();
        FileOutputStream out = new FileOutputStream(new File(dir, "photo.png"));
        android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        System.setProperty("gallery.dir", dir.getAbsolutePath());
        System.setProperty("familymember.ossEndpoint", backend.url());
    }
}
