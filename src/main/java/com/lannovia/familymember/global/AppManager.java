package com.lannovia.familymember.global;

import android.app.Activity;
import android.content.Context;

import java.util.Stack;

/**
 * Activity栈管理：BaseActivity adds each screen when created and removes it when destroyed.
 */
public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    /** Removes the activity from the stack and finishes it unless it is finishing already. */
    public void finishActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }

    /** True while any of the app's screens is alive. */
    public boolean isAppRunning(Context context) {
        for (Activity a : activityStack) {
            if (!a.isFinishing()) {
                return true;
            }
        }
        return false;
    }
}
