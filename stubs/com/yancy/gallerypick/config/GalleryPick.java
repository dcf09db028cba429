// Stand-in for com.yancy.gallerypick (not served). The phone's gallery is the folder named by the
// system property "gallery.dir": open() picks its pictures in name order (up to the configured
// count, preselected paths first) and reports them as the user's choice; cancelled when it is empty.
package com.yancy.gallerypick.config;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryPick {
    private static final GalleryPick INSTANCE = new GalleryPick();
    private GalleryConfig config;

    public static GalleryPick getInstance() {
        return INSTANCE;
    }

    public GalleryPick setGalleryConfig(GalleryConfig config) {
        this.config = config;
        return this;
    }

    public GalleryConfig getGalleryConfig() {
        return config;
    }

    public void open(Activity activity) {
        final GalleryConfig c = config;
        if (c == null || c.iHandlerCallBack == null) {
            return;
        }
        c.iHandlerCallBack.onStart();
        final List<String> chosen = pick(c);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (chosen.isEmpty()) {
                    c.iHandlerCallBack.onCancel();
                } else {
                    c.iHandlerCallBack.onSuccess(chosen);
                }
                c.iHandlerCallBack.onFinish();
            }
        });
    }

    /** The pictures in the gallery folder, in name order. */
    public static List<String> galleryPictures() {
        List<String> out = new ArrayList<>();
        String dir = System.getProperty("gallery.dir");
        File[] files = dir == null ? null : new File(dir).listFiles();
        if (files == null) {
            return out;
        }
        Arrays.sort(files);
        for (File f : files) {
            String n = f.getName().toLowerCase();
            if (f.isFile() && (n.endsWith(".jpg") || n.endsWith(".jpeg") || n.endsWith(".png")
                    || n.endsWith(".gif") || n.endsWith(".webp"))) {
                out.add(f.getAbsolutePath());
            }
        }
        return out;
    }

    private static List<String> pick(GalleryConfig c) {
        int max = c.multiSelect ? Math.max(1, c.maxSize) : 1;
        List<String> out = new ArrayList<>();
        for (String p : c.pathList) {
            if (out.size() < max && new File(p).isFile()) {
                out.add(p);
            }
        }
        for (String p : galleryPictures()) {
            if (out.size() >= max) {
                break;
            }
            if (!out.contains(p)) {
                out.add(p);
            }
        }
        return out;
    }
}
