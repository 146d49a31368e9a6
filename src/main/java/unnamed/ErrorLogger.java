/*
 * Static forwarders to LogUtils. The varargs variants build their message with String.format
 * first. forTag and getLogger return a Tagged object that sends each d call to LogUtils.debug
 * under its fixed tag.
 */
package unnamed;

import com.syvetor.business.utils.LogUtils;

/**
 * Another name for the business log: every call hands on to {@link LogUtils}.
 */
public class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(String msg) {
        LogUtils.log(msg);
    }

    public static void log(String tag, String msg) {
        LogUtils.log(tag, msg);
    }

    public static void logError(String tag, String msg) {
        // Error messages go to LogUtils.e, not LogUtils.log.
        LogUtils.e(tag, msg);
    }

    public static void info(String msg, Object... args) {
        LogUtils.info(format(msg, args));
    }

    /**
     * A call with only a message binds to this overload and is passed through without formatting.
     */
    public static void debug(String msg) {
        LogUtils.debug(msg);
    }

    public static void debug(String msg, Object... args) {
        LogUtils.debug(format(msg, args));
    }

    public static Tagged forTag(String tag) {
        return new Tagged(tag);
    }

    /**
     * Same as forTag; each call makes a new Tagged object.
     */
    public static Tagged getLogger(String tag) {
        return forTag(tag);
    }

    private static String format(String msg, Object... args) {
        // Without arguments the message is returned untouched, so a lone '%' is never parsed.
        // info("50%") logs "50%", while info("%d%%", 50) also logs "50%", and a null message is
        // passed on as null.
        if (msg == null || args == null || args.length == 0) {
            return msg;
        }
        return String.format(msg, args);
    }

    /**
     * Writes under one tag.
     */
    public static class Tagged {

        private final String tag;

        Tagged(String tag) {
            this.tag = tag;
        }

        /**
         * Logs at debug level under the tag fixed when this object was made.
         */
        public void d(String msg) {
            LogUtils.debug(tag, msg);
        }
    }
}
