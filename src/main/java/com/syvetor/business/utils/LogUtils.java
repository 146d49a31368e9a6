/*
 * Thin wrappers over android.util.Log in which each alias ends in one of four calls: Log.d, Log.i,
 * Log.w or Log.e. Overloads without a tag log under the default tag.
 */
package com.syvetor.business.utils;

import android.util.Log;

/**
 * The business layer's log: every level writes to logcat under the given tag.
 */
public class LogUtils {

    /**
     * Tag used by every overload that takes no tag.
     */
    private static final String DEFAULT_TAG = "vipgift";

    public static void log(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text null, so callers may pass null.
        Log.d(tag, String.valueOf(msg));
    }

    public static void debug(String msg) {
        log(DEFAULT_TAG, msg);
    }

    public static void debug(String tag, String msg) {
        log(tag, msg);
    }

    public static void logd(String tag, String msg) {
        log(tag, msg);
    }

    public static void logEvent(String tag, String msg) {
        log(tag, msg);
    }

    public static void printLog(String tag, String msg) {
        log(tag, msg);
    }

    public static void info(String msg) {
        info(DEFAULT_TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void logi(String tag, String msg) {
        info(tag, msg);
    }

    public static void warn(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        e(DEFAULT_TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, Throwable error) {
        // Passing the throwable as the third argument appends its stack trace to the line. The
        // message is the throwable's toString, or the text null for a null throwable.
        Log.e(tag, String.valueOf(error), error);
    }

    public static void loge(String tag, Throwable error) {
        error(tag, error);
    }
}
