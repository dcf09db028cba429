// Stand-in for youth Banner's image loader contract (com.youth:banner, not served): the banner asks it
// for a page view and to show one image path in it.
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> extends java.io.Serializable {
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
