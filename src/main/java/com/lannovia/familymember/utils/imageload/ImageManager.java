/*
 * Thin Glide wrappers that load a URL, a local file path or a rounded centre-cropped URL into an
 * ImageView, with each request tied to the view's context.
 */
package com.lannovia.familymember.utils.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.lannovia.familymember.utils.ViewUtil;

import java.io.File;

/**
 * 图片加载（Glide）
 */
public class ImageManager {

    public static void loadUrlImage(ImageView imageView, String url) {
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    public static void loadLocalImage(ImageView imageView, String path) {
        // Wrapping the path in a File makes Glide read it from disk instead of treating it as a
        // URL.
        Glide.with(imageView.getContext()).load(new File(path)).into(imageView);
    }

    /** Loads the image cropped to the view with corners rounded by radius dp. */
    public static void loadRoundImage(ImageView imageView, String url, float radius) {
        // Converts the radius from dp to px and keeps it at least 1, since RoundedCorners rejects
        // a non-positive radius. E.g. 4 dp at density 2 gives 8 px.
        int px = Math.max(1, (int) ViewUtil.dip2px(imageView.getContext(), radius));
        Glide.with(imageView.getContext()).load(url)
                .apply(new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px)))
                .into(imageView);
    }
}
