package unnamed;

/**
 * The ad core's debug log; hands on to AppLog.
 */
public class vc {

    public static void b(String tag, String msg) {
        AppLog.logDebug(tag, msg);
    }
}
