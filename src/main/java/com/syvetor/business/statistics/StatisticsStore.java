package com.syvetor.business.statistics;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;

/**
 * Keeps the ad-SDK status string the server last answered to the statistics upload, for the web bridge to read.
 */
public class StatisticsStore {

    private static final String KEY_AD_STATUS = "ad_sdk_status";

    public static void save(String status) {
        PrefsHelper prefs = PrefsHelper.getCachePrefs(AppUtils2.getApplication());
        prefs.putString(KEY_AD_STATUS, status);
        prefs.commit();
    }

    public static String load() {
        return PrefsHelper.getCachePrefs(AppUtils2.getApplication()).getString(KEY_AD_STATUS, "");
    }
}
