/*
 * Adapts the banner library's ImageLoader to ImageManager. Each banner path is turned into text
 * with String.valueOf and shown centre-cropped.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.widget.ImageView;

import com.lannovia.familymember.utils.imageload.ImageManager;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner图片加载（Glide）
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageManager.loadUrlImage(imageView, String.valueOf(path));
    }
}
