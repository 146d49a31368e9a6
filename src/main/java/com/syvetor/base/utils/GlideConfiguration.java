/*
 * Configures Glide for the app. Images are cached on disk in the internal cache directory up to
 * 150,000,000 bytes, GlideUrl network loads go through an OkHttp client, and manifest module
 * scanning is switched off.
 */
package com.syvetor.base.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.AppGlideModule;
import com.syvetor.vipgift.StringDecoder;

import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * 类描述：定义Glide配置
 */
public class GlideConfiguration extends AppGlideModule {
    /**
     * These are decimal bytes: 150 × 1000 × 1000 = 150,000,000, well inside int range.
     */
    public static final int GLIDE_CACHE_SIZE = 150 * 1000 * 1000;
    public static final String GLIDE_CACHE_DIR = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        builder.setDiskCache(new InternalCacheDiskCacheFactory(context, GLIDE_CACHE_DIR, GLIDE_CACHE_SIZE));
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Connecting and reading may each wait up to 10 minutes before the request fails.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.MINUTES)
                .readTimeout(10, TimeUnit.MINUTES)
                .build();
        if (registry!= null){
            // append adds this factory after any loaders already registered for GlideUrl to
            // InputStream.
            registry.append(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));

        }

    }

    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for GlideModule entries.
        return false;
    }
}
