/*
 * Filters Android log calls through one shared LogLevelConfig threshold and prefixes their tags.
 * Each verbose, debug, info, warn and error overload checks config.isLoggable with the matching
 * android.util.Log priority before writing, and passes its tag through buildTag. The Object
 * overloads also put the caller's class and method name in the tag. The level constants below
 * carry the same numbers as android.util.Log's, so either set works with println.
 */
package com.syvetor.business.crashreport;

import android.util.Log;

import com.syvetor.vipgift.StringDecoder;

/**
 * Wrapper of android.util.Log. Provides common log methods.
 */
public final class Logger {

    /**
     * Built when Logger is first loaded, so the threshold is read once for the process.
     */
    private static LogLevelConfig config = new LogLevelConfig();

    /**
     * Delegates to Android's per-tag check and ignores the config threshold, so its answer can
     * differ from whether the methods below actually write.
     */
    public final static boolean isLoggable(String tag, int level) {
        return Log.isLoggable(tag, level);
    }

    public final static boolean isFileLogging() {
        return config.isFileLogging();
    }

    public final static boolean isConsoleLogging() {
        return config.isConsoleLogging();
    }

    /**
     * Returns what Log.println returns when the priority passes the threshold, or -1 when it is
     * filtered out.
     */
    public static final int println(int priority, String tag, String msg) {
        if (config.isLoggable(priority)) {
            return Log.println(priority, buildTag(tag, null), msg);
        }
        return -1;
    }

    /** Priority constant for the println method; use Log.v. */
    public static final int VERBOSE = 2;

    /** Priority constant for the println method; use Log.d. */
    public static final int DEBUG = 3;

    /** Priority constant for the println method; use Log.i. */
    public static final int INFO = 4;

    /** Priority constant for the println method; use Log.w. */
    public static final int WARN = 5;

    /** Priority constant for the println method; use Log.e. */
    public static final int ERROR = 6;

    /** Priority constant for the println method. */
    public static final int ASSERT = 7;

    public static final String TAG = StringDecoder.decode(new byte[] {}, new byte[] {});

    public final static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }

    public final static void verbose(String tag, String msg) {
        if (config.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, null), msg);
    }

    public final static void verbose(String tag, String msg, Object object) {
        if (config.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, object), msg);
    }

    public final static void verbose(String tag, String msg, Throwable tr) {
        if (config.isLoggable(Log.VERBOSE))
            Log.v(buildTag(tag, null), msg, tr);
    }

    public final static void debug(String tag, String msg) {
        if (config.isLoggable(Log.DEBUG))
            Log.d(buildTag(tag, null), msg);
    }

    public final static void debug(String tag, String msg, Throwable tr) {
        if (config.isLoggable(Log.DEBUG))
            Log.d(buildTag(tag, null), msg, tr);
    }

    public final static void debug(String tag, String msg, Object object) {
        if (config.isLoggable(Log.DEBUG))
            Log.d(buildTag(tag, object), msg);
    }

    public final static void info(String tag, String msg) {
        if (config.isLoggable(Log.INFO))
            Log.i(buildTag(tag, null), msg);
    }

    public final static void info(String tag, String msg, Object object) {
        if (config.isLoggable(Log.INFO))
            Log.i(buildTag(tag, object), msg);
    }

    public final static void info(String tag, String msg, Throwable tr) {
        if (config.isLoggable(Log.INFO))
            Log.i(buildTag(tag, null), msg, tr);
    }

    public final static void warn(String tag, String msg) {
        if (config.isLoggable(Log.WARN))
            Log.w(buildTag(tag, null), msg);
    }

    public final static void warn(String tag, String msg, Object object) {
        if (config.isLoggable(Log.WARN))
            Log.w(buildTag(tag, object), msg);
    }

    public final static void warn(String tag, String msg, Throwable tr) {
        if (config.isLoggable(Log.WARN))
            Log.w(buildTag(tag, null), msg, tr);
    }

    public final static void error(String tag, String msg) {
        if (config.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, null), msg);
    }

    public final static void error(String tag, String msg, Object object) {
        if (config.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, object), msg);
    }

    public final static void error(String tag, String msg, Throwable tr) {
        if (config.isLoggable(Log.ERROR))
            Log.e(buildTag(tag, null), msg, tr);
    }

    /**
     * The tag is a decoded prefix, then (when caller is non-null) the caller's class name, a
     * separator, the calling method's name and another separator, then tag. Frame 0 of the new
     * trace is buildTag and frame 1 is the Logger method, so frame 2 is whoever called Logger.
     * This holds only while buildTag is called straight from a Logger method. Example: Foo.save()
     * calling debug(tag, msg, this) gives prefix + Foo's class name + separator + "save" +
     * separator + tag.
     */
    private static final String buildTag(String tag, Object caller) {
        String ret = StringDecoder.decode(new byte[] {}, new byte[] {});
        // Any exception, such as a trace shorter than three frames, is swallowed and the partly
        // built tag is returned.
        try {
            if (caller != null) {
                ret = ret + caller.getClass().getName();
                ret = ret + StringDecoder.decode(new byte[] {}, new byte[] {});
                StackTraceElement[] trace = new Exception().getStackTrace();
                ret = ret + trace[2].getMethodName();
                ret = ret + StringDecoder.decode(new byte[] {}, new byte[] {});
            }
            ret = ret + tag;
        } catch (Exception e) {
        }
        return ret;
    }
}
