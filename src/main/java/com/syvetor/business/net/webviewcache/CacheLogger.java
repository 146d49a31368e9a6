/*
 * Writes debug log lines under one fixed tag; logIf writes only when its flag is true.
 */
package com.syvetor.business.net.webviewcache;

import android.util.Log;

class CacheLogger {
    private static final String TAG = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void logIf(String msg, boolean test) {
        if (test)
            log(msg);
    }
}
