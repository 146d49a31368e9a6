package com.telmeno.core.common;

import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppLog;

/**
 * Reports a session on the watched page: how long it has lasted and how often the page was opened today, through the
 * statistics upload the app handed to the ad core.
 */
public class SessionReportTask implements Runnable {

    private static final String TAG = "SessionReport";

    private static final String EVENT = "session_duration";

    private final long sessionMillis;

    private final int showCount;

    public SessionReportTask(long sessionMillis, int showCount) {
        this.sessionMillis = sessionMillis;
        this.showCount = showCount;
    }

    @Override
    public void run() {
        JSONObject params = new JSONObject();
        try {
            params.put("duration", sessionMillis / 1000);
            params.put("count", showCount);
        } catch (JSONException e) {
            AppLog.logThrowable(TAG, e);
        }
        AppLog.logDebug(TAG, params.toString());
        ThirdPartyStatistics.getInstance().execUpload(AdCoreManager.getContext(), EVENT, params);
    }
}
