/*
 * Plugs a rewriting OkHttp client into Glide so image loads follow the same server setting as the
 * API calls. Glide calls applyOptions, then registerComponents, when it initialises; only the
 * latter changes anything.
 */
package com.daltelix.certify.http;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide loads pictures over OkHttp (Glide's okhttp3 integration) with the server setting applied as
 * RetrofitHelper applies it to the calls: with "certify.server" given, every http(s) address goes to
 * its scheme, host and port; unset, the addresses stay as written. Declared in the manifest.
 */
public class ServerGlideModule implements GlideModule {

    @Override
    public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    }

    @Override
    public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
        // Unlike RetrofitHelper, this reads the setting on every request through withServer. A
        // changed property therefore applies to the next image without rebuilding the client.
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(RetrofitHelper.withServer(chain.request().url().toString())).build()))
                .build();
        // Replacing the GlideUrl-to-InputStream loader routes every Glide network image through
        // this client instead of Glide's default HTTP stack.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
