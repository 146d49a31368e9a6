package unnamed;

/**
 * Arranges the next timed check of the statistics cache.
 */
public interface FlushScheduler {

    void scheduleFlush(int stage);
}
