/*
 * Two RequestOptions presets for Glide: centre-crop for pictures and circle-crop for head
 * pictures. Each call builds a new object, so one caller can extend its options without changing
 * anyone else's.
 */
package com.daltelix.certify.utils.glide;

import android.content.Context;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shared Glide options. They set no placeholder or error picture, so a caller's own (before or
 * after apply) stay in force.
 */
public class GlideUtils {

    /**
     * Pictures: centre-cropped, original and resized copies both kept in the disk cache.
     */
    public static RequestOptions all(Context context) {
        return new RequestOptions().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Head pictures: cropped to a circle, cached as above.
     */
    public static RequestOptions allHead(Context context) {
        return new RequestOptions().circleCrop().diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
