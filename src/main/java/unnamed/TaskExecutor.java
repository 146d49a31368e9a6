package unnamed;

/**
 * Runs short background jobs of the download and bridge code on the shared cached pool.
 */
public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public void execute(Runnable task) {
        CachedExecutor.getInstance().execute(task);
    }
}
