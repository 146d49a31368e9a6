package unnamed;

/**
 * Main-thread posting under the name the signed OkHttp client uses: hands on to {@link ThreadHelper}.
 */
public class ThreadUtils {

    private ThreadUtils() {
    }

    public static void runOnMainThread(Runnable r) {
        ThreadHelper.runOnMainThread(r);
    }
}
