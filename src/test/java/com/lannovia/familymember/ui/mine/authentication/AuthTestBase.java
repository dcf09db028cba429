package com.lannovia.familymember.ui.mine.authentication;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;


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

    protected static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    protected void submit(Activity a) {
        click(a, R.id.title_right_text);
    }

    /** Waits for a showing dialog with this text and clicks the view with the id in it. */
    protected void dialogClick(String text, int id) throws Exception {
        tap(waitDialog(text).findViewById(id));
    }

    /** Clicks the confirm button of the wheel dialog showing now. */
    protected void confirmWheel() {
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm));
    }

    protected int rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        return rv.getAdapter().getItemCount();
    }

    /** A gallery with one picture, and uploads going to the backend stand-in. */
    protected void gallery() throws Exception {
        gallery("photo.png");
        System.setProperty("familymember.ossEndpoint", backend.url());
    }
}
