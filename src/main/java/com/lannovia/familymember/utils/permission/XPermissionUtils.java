/*
 * Runs runtime permission requests, keeping one pending request in static fields.
 * requestPermissions answers at once when nothing is missing or the platform is older than
 * Marshmallow. Otherwise it stores the request code and listener and asks the system. The activity
 * then has to pass its result to onRequestPermissionsResult, which matches the code, clears the
 * pending state and reports granted or denied permissions.
 */
package com.lannovia.familymember.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限请求。The result of a request comes back through BaseActivity.onRequestPermissionsResult.
 */
public class XPermissionUtils {
    /**
     * -1 marks that no request is pending. A new request overwrites an earlier pending one, and
     * the earlier listener is then never called.
     */
    private static int mRequestCode = -1;
    private static OnPermissionListener mOnPermissionListener;

    public interface OnPermissionListener {
        void onPermissionGranted();

        /**
         * @param alwaysDenied true when the user chose "never ask again"
         */
        void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied);
    }

    public static void requestPermissions(Context context, int requestCode, String[] permissions,
                                          OnPermissionListener listener) {
        List<String> denied = getDeniedPermissions(context, permissions);
        // Below API 23 permissions are granted at install, so the listener hears "granted"
        // straight away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        // The system dialog needs an Activity. Any other context reports the missing permissions
        // as denied without asking, with alwaysDenied false.
        if (!(context instanceof Activity)) {
            listener.onPermissionDenied(denied.toArray(new String[0]), false);
            return;
        }
        mRequestCode = requestCode;
        mOnPermissionListener = listener;
        ActivityCompat.requestPermissions((Activity) context, denied.toArray(new String[0]), requestCode);
    }

    public static void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        // Results with another request code, or results that arrive after the pending request was
        // used, are ignored.
        if (mOnPermissionListener == null || requestCode != mRequestCode) {
            return;
        }
        OnPermissionListener listener = mOnPermissionListener;
        // Pending state is cleared before the callback, so the listener can start a new request
        // from inside it.
        mOnPermissionListener = null;
        mRequestCode = -1;
        List<String> denied = new ArrayList<>();
        // An empty grantResults, as from an interrupted request, fails the granted check below and
        // is reported as denied with an empty list.
        for (int i = 0; i < grantResults.length && i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (grantResults.length > 0 && denied.isEmpty()) {
            listener.onPermissionGranted();
            return;
        }
        boolean alwaysDenied = false;
        for (String p : denied) {
            // After a refusal, no rationale means "never ask again" was chosen. One such
            // permission sets alwaysDenied for the whole result.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                alwaysDenied = true;
            }
        }
        listener.onPermissionDenied(denied.toArray(new String[0]), alwaysDenied);
    }

    /**
     * Keeps the input order and lists every permission that is not granted right now.
     */
    private static List<String> getDeniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        return denied;
    }
}
