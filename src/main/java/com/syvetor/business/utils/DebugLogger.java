/*
 * Each method logs only when DEBUG is true: e writes to the Android error log under TAG, while i,
 * w and d forward to ErrorLogger, with w and d both at its debug level.
 */
package com.syvetor.business.utils;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;
import unnamed.ApiSecrets;
import unnamed.ErrorLogger;

public class DebugLogger {
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Read once when the class loads, so later changes to the debug setting do not affect logging.
     */
    public static final boolean DEBUG = ApiSecrets.isDebug();

    public static void e(String msg) {
        if (DEBUG) {
            Log.e(TAG, msg);
        }
    }

    public static void i(String msg) {
        if (DEBUG) {
            ErrorLogger.info(msg, new Object[0]);
        }
    }

    public static void w(String msg) {

        if (DEBUG) {
            ErrorLogger.debug(msg, new Object[0]);
        }
    }

    public static void d(String msg) {
        if (DEBUG) {
            ErrorLogger.debug(msg);
        }
    }
}
