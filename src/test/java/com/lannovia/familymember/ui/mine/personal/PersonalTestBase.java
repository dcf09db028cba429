package com.lannovia.familymember.ui.mine.personal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lannovia.familymember.AppTestBase;
import com.lannovia.familymember.R;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Helpers for the profile screens: open a page, find its tabs' fragments, read what is on screen.
 */
public abstract class PersonalTestBase extends AppTestBase {

    /** Opens a user's page and waits until its tabs are built (or its closing dialog shows). */
    protected PersonalInfoActivity openPage(int resourceType, int userId) throws Exception {
        Intent intent = new Intent().putExtra("resource_type", resourceType).putExtra("user_id", userId);
        final PersonalInfoActivity a = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((ViewPager) a.findViewById(R.id.vp_personal)).getAdapter() != null
                        || dialogWithId(R.id.tv_confirm) != null;
            }
        });
        idle();
        return a;
    }

    /** Starts the screen with a copy of the intent, as a phone hands one over (through a Parcel). */
    protected <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, parcel(intent)).setup().get();
    }

    protected static Intent parcel(Intent intent) {
        android.os.Parcel p = android.os.Parcel.obtain();
        intent.writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return copy;
    }

    /** Hands the finished screen's result back to the one that started it for this intent. */
    protected void result(Activity caller, Intent started, Activity done) {
        shadowOf(caller).receiveResult(started, shadowOf(done).getResultCode(), parcel(shadowOf(done).getResultIntent()));
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T fragment(AppCompatActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Waits until the text shows in the view (laid out again each round). */
    protected void waitText(final View v, final String text) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return texts(v).contains(text);
            }
        });
    }

    protected void layout(View v) {
        View root = v.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(Math.max(root.getWidth(), 720), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(Math.max(root.getHeight(), 1280), View.MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
    }

    /** The visible texts under v, after a layout pass. */
    @Override
    protected List<String> texts(View v) {
        layout(v);
        return super.texts(v);
    }

    /** The first visible view under v that shows this text, after a layout pass. */
    @Override
    protected View withText(View v, String text) {
        layout(v);
        return super.withText(v, text);
    }

    /** The texts of every row of a list that wraps its rows (inside a scrolling page), laid out in full. */
    protected List<String> rowTexts(RecyclerView rv) {
        layout(rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getLeft() + rv.getMeasuredWidth(), rv.getTop() + rv.getMeasuredHeight());
        return super.texts(rv);
    }

    /** The item view at the position of a (nested) list, laid out at phone size. */
    @Override
    protected View item(RecyclerView rv, int position) {
        layout(rv);
        return super.item(rv, position);
    }

    protected Dialog dialogWithId(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }

    @After
    public void clearSettings() {
        System.clearProperty("gallery.dir");
        System.clearProperty("familymember.ossEndpoint");
    }

    /** Taps an item of the page's edit menu (MaterialPopup). */
    protected void menu(PersonalInfoActivity a, int id) {
        a.findViewById(R.id.iv_edit).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    protected void clickTitleRight(Activity a) {
        a.findViewById(R.id.title_right_text).performClick();
    }

    /** Rows of the backend's table (read under its lock: requests may be running). */
    protected List<Map<String, Object>> rows(String table, String field, Object value) {
        synchronized (backend.store) {
            return backend.store.where(table, field, value);
        }
    }
}
