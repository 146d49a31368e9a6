package unnamed;

/**
 * A callback parked in {@link SessionState} until the screen it waits for takes it.
 */
public interface PendingCallback {
}
