/*
 * Starts the app the way a launcher would. It resolves the launch intent that the package manager
 * reports for this package, builds that activity and makes it visible. It then checks three
 * things: no exception text reached standard error during startup, the activity is MainActivity,
 * and the five tab labels are on screen. Finally it draws the decor view into a bitmap at the
 * configured 360 by 640 dp xhdpi size and saves it as a PNG for inspection.
 */
package com.lannovia.familymember;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.lannovia.familymember.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The program's start: the launcher that the manifest names, under MyApplication, against the backend
 * stand-in. Prints the texts on screen and writes target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartTest extends AppTestBase {

    @Test
    public void startsAtTheLauncherWithItsTabs() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher is known only by its class name from the manifest, so it is loaded
        // reflectively; the cast is unchecked because Class.forName returns a wildcard class.
        @SuppressWarnings("unchecked")
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        java.io.PrintStream err = System.err;
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        // Standard error is captured only while the activity starts, so logged stack traces can be
        // searched; the finally block restores it even if setup throws, and the captured text is
        // echoed afterwards so it still shows in the run.
        System.setErr(new java.io.PrintStream(printed, true));
        final Activity activity;
        try {
            activity = Robolectric.buildActivity(launcher, launch).setup().visible().get();
            // A real sleep gives background threads time to post their work before the main looper
            // is drained.
            Thread.sleep(1500);
            idle();
        } finally {
            System.setErr(err);
        }
        err.print(printed);
        assertFalse("an exception printed during the start", printed.toString().contains("Exception"));
        assertTrue(activity instanceof MainActivity);
        List<String> texts = texts(activity.getWindow().getDecorView());
        System.out.println("On screen: " + texts);
        assertTrue(texts.containsAll(java.util.Arrays.asList("首页", "发现", "活动", "消息", "我的")));

        View root = activity.getWindow().getDecorView();
        // The size is that of the decor view as laid out by the visible window; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File out = new File("target/start.png");
        // mkdirs creates the target folder when it is missing and returns false when it already
        // exists, which is ignored.
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("Screenshot: " + out.getAbsolutePath());
    }
}
