package com.hn.client.image.loader;

import android.content.Context;

import com.lantemex.cache.disk.DiskCache;
import com.lantemex.util.StorageUtils;

import java.io.File;

/**
 * The app's disk cache, kept in the app's cache directory.
 */
public class ImageDiskCache implements DiskCache {
    protected final File cacheDir;

    public ImageDiskCache(Context context) {
        this.cacheDir = StorageUtils.getCacheDirectory(context);
    }
}
