/*
 * Posts an ad-statistics JSON body to a path on the default host through NetRequest, using a
 * lazily created singleton. The outcome is only logged.
 */
package com.telmeno.core.adcore.ad.controller;

import android.content.Context;

import com.android.volley.Request;
import com.telmeno.core.base.net.NetRequest;
import com.telmeno.core.base.net.UrlHelper;

import org.json.JSONObject;

import unnamed.AppLog;

/**
 * Uploads an ad-statistics event to the server, under its path.
 */
public final class AdStatisticsController {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object.
     */
    private static volatile AdStatisticsController instance;

    private final Context context;

    private AdStatisticsController(Context context) {
        this.context = context;
    }

    public static AdStatisticsController getInstance(Context context) {
        if (instance == null) {
            synchronized (AdStatisticsController.class) {
                if (instance == null) {
                    // Keeps the application context, so a context from the first caller can't leak
                    // an activity.
                    instance = new AdStatisticsController(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Fire-and-forget: nothing is returned and nothing is retried. Success and failure only write
     * a log line tagged with the path.
     */
    public void uploadStatistics(String path, JSONObject data) {
        NetRequest.requestBuilder(context)
                .url(UrlHelper.buildUrl(UrlHelper.getDefaultHost(), null, path))
                .method(Request.Method.POST)
                .json(data)
                .success(response -> AppLog.logDebug("AdStatistics", "uploaded " + path))
                .fail(error -> AppLog.logError("AdStatistics", "upload failed " + path + ": " + error))
                .build()
                .execute();
    }
}
