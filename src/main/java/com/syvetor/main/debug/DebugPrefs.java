package com.syvetor.main.debug;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;

/**
 * Values set on the debug panel.
 */
public final class DebugPrefs {

    private static final String PREFS = "debug_prefs";
    private static final String KEY_DEBUG_VALUE = "debug_value";

    private DebugPrefs() {
    }

    /**
     * The eCPM that a debug build reports in place of a loaded reward ad.
     */
    public static String getDebugValue() {
        return AppUtils2.getApplication().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_DEBUG_VALUE, "");
    }
}
