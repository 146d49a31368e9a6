package unnamed;

/**
 * Decides whether a task is held back instead of run now.
 *
 * @param <T> the task type
 */
public interface RunnableInterceptor<T extends Runnable> {

    /**
     * @return true when the task was intercepted (the caller must not run it)
     */
    boolean interceptRun(T runnable);
}
