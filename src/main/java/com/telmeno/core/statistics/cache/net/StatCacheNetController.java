package com.telmeno.core.statistics.cache.net;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

import unnamed.AppLog;
import unnamed.StatConfig;
import unnamed.StatReporter;
import unnamed.StatUploadScheduler;

/**
 * The cached statistics upload: events go to the Room cache through {@link StatUploadScheduler}, which hands each batch
 * back here to be posted to the server; a batch the server took is removed from the cache, a failed one stays.
 * The upload path of the statistics service is not in the app, so the batch goes to the server's base URL.
 */
public class StatCacheNetController extends BaseNetController implements StatReporter, StatConfig {

    private static final String TAG = "StatCacheNetController";

    private final StatUploadScheduler scheduler;

    public StatCacheNetController(Context context) {
        super(context);
        scheduler = new StatUploadScheduler(this);
    }

    @Override
    public void report(String eventName, JSONObject content) {
        scheduler.report(eventName, content);
    }

    @Override
    public void flush() {
        scheduler.flush();
    }

    @Override
    public void upload(JSONObject batch) {
        requestBuilder().url(getBaseUrl()).json(batch).method(Request.Method.POST)
                .success(response -> scheduler.enqueue(batch))
                .fail(error -> AppLog.logError(TAG, "stat upload failed, the batch stays cached: " + error))
                .build().request();
    }
}
