package unnamed;

/**
 * Another name for the log in {@link AppLog}.
 */
public class DLog {

    private DLog() {
    }

    public static void e(String tag, String msg) {
        AppLog.logError(tag, msg);
    }

    public static void logError(String tag, String msg) {
        AppLog.logError(tag, msg);
    }
}
