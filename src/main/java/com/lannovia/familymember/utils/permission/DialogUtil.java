/*
 * Shows a dialog naming the refused permission. Cancel only dismisses it; the settings button
 * opens this app's details page in system settings.
 */
package com.lannovia.familymember.utils.permission;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

/**
 * Tells the user a permission was refused for good and offers the app's settings page.
 */
public class DialogUtil {

    public static void showPermissionManagerDialog(final Context context, String permName) {
        new AlertDialog.Builder(context)
                .setTitle("获取" + permName + "权限失败")
                .setMessage("请在设置-应用-权限中开启" + permName + "权限，以正常使用相关功能")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The package: URI opens the settings screen on this app's own page
                        // instead of the app list.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                })
                .show();
    }
}
