/*
 * Fetches an image URL into Glide's disk cache and returns the cached File; each variant returns
 * null on any exception.
 */
package com.daltelix.certify.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;

public class ImageCacheUtils {


    public static File getCacheFileTo4x(Context mcontext, String url){
        try {
            // get() blocks the calling thread until the download ends.
            return Glide.with(mcontext)
                    .downloadOnly()
                    .load(url)
                    .submit()
                    .get();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    public static File getCacheFileTo3x(Context mcontext, String url){
        try {
            // SIZE_ORIGINAL asks for the source at its full width and height.
            return Glide.with(mcontext).load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                    .get();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }
}
