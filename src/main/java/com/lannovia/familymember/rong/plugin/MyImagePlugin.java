/*
 * Reuses the kit's image plugin behaviour and replaces only its icon and its 图片 title. Every panel
 * built by MyExtensionModule places it first.
 */
package com.lannovia.familymember.rong.plugin;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.lannovia.familymember.R;

import io.rong.imkit.plugin.ImagePlugin;

/**
 * 会话界面拓展功能：图片
 */
public class MyImagePlugin extends ImagePlugin {

    @Override
    public Drawable obtainDrawable(Context context) {
        return context.getResources().getDrawable(R.mipmap.icon_rong_img);
    }

    @Override
    public String obtainTitle(Context context) {
        return "图片";
    }
}
