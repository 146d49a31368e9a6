package unnamed;

/**
 * Runs the ad core's short jobs off the main thread.
 */
public final class vj {

    private vj() {
    }

    public static void b(Runnable runnable) {
        CachedExecutor.getInstance().execute(runnable);
    }
}
