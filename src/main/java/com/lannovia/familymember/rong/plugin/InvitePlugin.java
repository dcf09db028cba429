/*
 * Adds an invite-to-a-date (邀请约会) button to the chat extension panel, with its own icon and title.
 * MyExtensionModule includes it only for type 1. Taps and activity results are both ignored, so
 * the button has no effect yet.
 */
package com.lannovia.familymember.rong.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import com.lannovia.familymember.R;

import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 会话界面拓展功能：邀请约会
 */
public class InvitePlugin implements IPluginModule {
    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_rong_invite);
    }

    @Override
    public String obtainTitle(Context context) {
        return "邀请约会";
    }

    /**
     * Tapping the button does nothing.
     */
    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
