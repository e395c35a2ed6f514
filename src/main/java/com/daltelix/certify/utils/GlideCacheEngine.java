/*
 * Adapts ImageCacheUtils to PictureSelector's CacheResourcesEngine. One shared instance turns a
 * URL into the absolute path of its cached file, and gives an empty string when there is no file.
 */
package com.daltelix.certify.utils;

import android.content.Context;

import com.luck.picture.lib.engine.CacheResourcesEngine;

import java.io.File;

/**
 * Gives PictureSelector the local copy of a network picture, from Glide's disk cache.
 */
public class GlideCacheEngine implements CacheResourcesEngine {

    private static GlideCacheEngine instance;

    private GlideCacheEngine() {
    }

    /**
     * Creates the single instance on first use. It is synchronized on the class so that two first
     * callers cannot each create one.
     */
    public static synchronized GlideCacheEngine createCacheEngine() {
        if (instance == null) {
            instance = new GlideCacheEngine();
        }
        return instance;
    }

    /**
     * Blocks while Glide fetches the file (PictureSelector calls it off the main thread); "" when
     * it cannot be had.
     */
    @Override
    public String onCachePath(Context context, String url) {
        File file = ImageCacheUtils.getCacheFileTo4x(context, url);
        return file == null ? "" : file.getAbsolutePath();
    }
}
