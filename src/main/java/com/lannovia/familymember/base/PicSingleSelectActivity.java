package com.lannovia.familymember.base;

import com.lannovia.familymember.utils.imageload.PhotoSelectLoader;
import com.yancy.gallerypick.config.GalleryConfig;
import com.yancy.gallerypick.config.GalleryPick;
import com.yancy.gallerypick.inter.IHandlerCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A screen that picks one picture from the gallery (GalleryPick) and hands it to
 * onPictureSelected(path, flag). flag is the one given to config(flag, ...), else the file's name.
 */
public abstract class PicSingleSelectActivity extends BaseActivity {

    /** Picks one picture; crop asks the picker for a square crop. */
    protected void config(boolean crop) {
        open(null, 1, crop);
    }

    /** Picks up to maxSize pictures; each is reported in turn. */
    protected void config(int maxSize) {
        open(null, maxSize, false);
    }

    protected void config(String flag, int maxSize) {
        open(flag, maxSize, false);
    }

    private void open(final String flag, int maxSize, boolean crop) {
        IHandlerCallBack callBack = new IHandlerCallBack() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(List<String> photoList) {
                for (String path : photoList) {
                    onPictureSelected(path, flag != null ? flag : new File(path).getName());
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onError() {
            }
        };
        GalleryConfig config = new GalleryConfig.Builder()
                .imageLoader(new PhotoSelectLoader())
                .iHandlerCallBack(callBack)
                .provider("com.lannovia.familymember.FileProvider")
                .pathList(new ArrayList<String>())
                .multiSelect(maxSize > 1, maxSize)
                .crop(crop, 1, 1, 500, 500)
                .isShowCamera(true)
                .filePath("/Gallery/Pictures")
                .build();
        GalleryPick.getInstance().setGalleryConfig(config).open(this);
    }

    /**
     * @param path the picture's local file
     * @param flag the flag given to config, else the picture's file name
     */
    protected abstract void onPictureSelected(String path, String flag);
}
