// Stand-in for youth Banner's ImageLoader (com.youth:banner, not served): pages are plain ImageViews,
// subclasses show the image.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {
    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
