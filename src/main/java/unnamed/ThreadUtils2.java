package unnamed;

/**
 * Runs the ad handlers' jobs off the main thread, on the shared cached pool.
 */
public final class ThreadUtils2 {

    private ThreadUtils2() {
    }

    public static void submit(Runnable task) {
        CachedExecutor.getInstance().execute(task);
    }
}
