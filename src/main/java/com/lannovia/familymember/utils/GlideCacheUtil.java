/*
 * Measures and clears Glide's image caches through one shared instance. getCacheSize sums the file
 * sizes under Glide's default internal disk-cache folder, and getFormatSize turns that byte count
 * into readable text. clearImageAllCache empties the memory cache and the disk cache.
 */
package com.lannovia.familymember.utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide图片缓存：大小与清理
 */
public class GlideCacheUtil {
    private static final GlideCacheUtil INSTANCE = new GlideCacheUtil();

    public static GlideCacheUtil getInstance() {
        return INSTANCE;
    }

    /** Clears the memory cache (main thread) and the disk cache (a worker thread). */
    public void clearImageAllCache(final Context context) {
        final Context app = context.getApplicationContext();
        // The memory cache is cleared only when called on the main thread; from any other thread
        // only the disk cache is cleared.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Glide.get(app).clearMemory();
        }
        // The disk cache is cleared on a new thread because Glide refuses to clear it on the main
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    /** Bytes held by Glide's disk cache. */
    public long getCacheSize(Context context) {
        return folderSize(new File(context.getCacheDir(), InternalCacheDiskCacheFactory.DEFAULT_DISK_CACHE_DIR));
    }

    /**
     * Recurses through folders. listFiles returning null marks a plain file, which counts its
     * length; a null or missing path counts 0.
     */
    private long folderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File c : children) {
            size += folderSize(c);
        }
        return size;
    }

    /** A byte count as B / KB / MB / GB with two decimals. */
    public String getFormatSize(double size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. E.g. 1536 becomes
        // 1.5 with i = 1 and prints "1.50KB", while 512 stays at i = 0 and prints "512B".
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        if (i == 0) {
            return (long) size + units[0];
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }
}
