/*
 * Counts ads shown and clicked in the PrefsStore named core_sdk_config. The statistics read the
 * counts through the two ISdkConfigService getters, and onAdShowed or onAdClicked raise one count
 * by one.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import unnamed.PrefsStore;

/**
 * The ad core's {@link ISdkConfigService}: counts the ads shown and clicked on this device.
 */
public final class SdkConfigService implements ISdkConfigService {

    private static final String PREFS = "core_sdk_config";
    private static final String KEY_SHOW_TIMES = "ad_show_times";
    private static final String KEY_CLICK_TIMES = "ad_click_times";

    private static final SdkConfigService INSTANCE = new SdkConfigService();

    private SdkConfigService() {
    }

    public static SdkConfigService getInstance() {
        return INSTANCE;
    }

    @Override
    public int getAdShowTimes(Context context) {
        // Each call opens a new PrefsStore. Before the first increment, the count is whatever
        // getInt returns for a missing key.
        return new PrefsStore(context, PREFS).getInt(KEY_SHOW_TIMES);
    }

    @Override
    public int getAdClickTimes(Context context) {
        return new PrefsStore(context, PREFS).getInt(KEY_CLICK_TIMES);
    }

    /**
     * Both increments are synchronized on the single INSTANCE. Each read, add and write runs
     * whole, so two shows at once count as two, and shows and clicks never interleave.
     */
    public synchronized void onAdShowed(Context context) {
        PrefsStore store = new PrefsStore(context, PREFS);
        store.setInt(KEY_SHOW_TIMES, store.getInt(KEY_SHOW_TIMES) + 1);
    }

    public synchronized void onAdClicked(Context context) {
        PrefsStore store = new PrefsStore(context, PREFS);
        store.setInt(KEY_CLICK_TIMES, store.getInt(KEY_CLICK_TIMES) + 1);
    }
}
