/*
 * Builds a JSON event from an ad position's error details, logs it at debug level and hands it to
 * ThirdPartyStatistics for upload. One instance is shared, and it holds the context from the first
 * getInstance call.
 */
package com.telmeno.core.statistics;

import android.content.Context;

import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;

/**
 * Reports an ad position's load trouble (type, position, source, placement, message) through the statistics
 * upload the app handed to the ad core.
 */
public final class AdPositionStatistics {

    private static final String TAG = "AdPositionStatistics";

    private static final String EVENT = "ad_position_error";

    private static volatile AdPositionStatistics instance;

    private final Context context;

    private AdPositionStatistics(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on the volatile field creates the instance once; a context passed on
     * any later call is ignored.
     */
    public static AdPositionStatistics getInstance(Context context) {
        if (instance == null) {
            synchronized (AdPositionStatistics.class) {
                if (instance == null) {
                    instance = new AdPositionStatistics(context);
                }
            }
        }
        return instance;
    }

    public void report(int type, String positionId, String sourceId, String placementId, String message) {
        JSONObject params = new JSONObject();
        try {
            params.put("type", type);
            params.put("position_id", positionId);
            params.put("source_id", sourceId);
            params.put("placement_id", placementId);
            params.put("message", message);
        } catch (JSONException e) {
            AppLog.logThrowable(TAG, e);
        }
        AppLog.logDebug(TAG, params.toString());
        // Nothing is sent while the app has given ThirdPartyStatistics no target.
        ThirdPartyStatistics.getInstance().execUpload(context, EVENT, params);
    }
}
