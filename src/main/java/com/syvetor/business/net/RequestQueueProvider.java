/*
 * Hands out lazily created Volley request queues that run over OkHttp. Three cached queues are
 * kept in static fields, created on first request under the class lock and reused afterwards.
 * createQueue builds a started queue with a disk cache, a chosen worker count and response
 * delivery on AsyncTask's serial executor.
 */
package com.syvetor.business.net;

import android.app.Application;
import android.content.Context;
import android.os.AsyncTask;

import com.android.volley.ExecutorDelivery;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.Volley;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.syvetor.business.utils.AppUtils2;

import java.io.File;

import okhttp3.OkHttpClient;

import unnamed.ApiSecrets;
import unnamed.OkHttpStack;

public class RequestQueueProvider {
    private static RequestQueue defaultQueue = null;
    private static RequestQueue largeQueue = null;
    private static RequestQueue smallQueue = null;

    private RequestQueueProvider() {
    }

    public static synchronized RequestQueue getDefaultQueue(Context context) {
        if (defaultQueue == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .addNetworkInterceptor(new StethoInterceptor())
                    .build();
            defaultQueue = Volley.newRequestQueue(context, new OkHttpStack(okHttpClient));
        }
        return defaultQueue;
    }

    /**
     * The thread count is fixed on first creation; later calls ignore both cores and context.
     * Examples: 8 cores gives max(6, 7) = 7 threads, and 4 cores gives 6.
     */
    public static synchronized RequestQueue getLargeQueue(Context context) {
        int cores = Runtime.getRuntime().availableProcessors();
        if (largeQueue == null) {
            int threads = Math.max(6, cores - 1);
            largeQueue = createQueue(context, threads);
        }
        return largeQueue;
    }

    public static synchronized RequestQueue getSmallQueue() {
        int cores = Runtime.getRuntime().availableProcessors();
        if (smallQueue == null) {
            Application app = AppUtils2.getApplication();
            // Clamps cores minus one into 1..4. Examples: 8 cores gives 4, 3 cores gives 2, and 1
            // core gives max(1, 0) = 1.
            int threads = Math.max(1, Math.min(4, cores - 1));
            smallQueue = createQueue(app, threads);
        }
        return smallQueue;
    }

    /**
     * Not synchronized and not cached, so each call builds and starts a separate queue with its
     * own dispatcher threads.
     */
    public static RequestQueue createQueue(Context context, int threadCount) {
        File cacheDir = new File(context.getCacheDir(), com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor());
        if (ApiSecrets.isEnabled()) {
            // Chuck's interceptor is added as an application interceptor only when
            // ApiSecrets.isEnabled() is true; Stetho is always added as a network interceptor.
            builder.addInterceptor(ChuckManager.getInstance(context.getApplicationContext())
                    .getInterceptor());
        }
        OkHttpClient okHttpClient = builder.build();
        OkHttpStack stack = new OkHttpStack(okHttpClient);
        BasicNetwork network = new BasicNetwork(stack);
        // Responses are delivered on AsyncTask.SERIAL_EXECUTOR, so callbacks run one at a time on
        // a background thread rather than the main thread.
        RequestQueue queue = new RequestQueue(
                new DiskBasedCache(cacheDir), network, threadCount,
                new ExecutorDelivery(AsyncTask.SERIAL_EXECUTOR));
        // A RequestQueue does no work until start() launches its cache and network dispatchers.
        queue.start();
        return queue;
    }
}
