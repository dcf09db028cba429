/*
 * Supplies GalleryPick's thumbnails through Glide. Each local path is loaded as a file,
 * centre-cropped and resized to the width and height the picker asks for.
 */
package com.lannovia.familymember.utils.imageload;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.yancy.gallerypick.inter.ImageLoader;
import com.yancy.gallerypick.widget.GalleryImageView;

import java.io.File;

/**
 * GalleryPick's thumbnail loader (Glide).
 */
public class PhotoSelectLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, Context context, String path, GalleryImageView galleryImageView,
                             int width, int height) {
        Glide.with(context).load(new File(path)).apply(new RequestOptions().centerCrop().override(width, height))
                .into(galleryImageView);
    }

    /**
     * Left empty, so a request from the picker to clear the memory cache does nothing.
     */
    @Override
    public void clearMemoryCache() {
    }
}
