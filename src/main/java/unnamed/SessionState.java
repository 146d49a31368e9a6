/*
 * Process-wide singleton that holds one pending callback and one pending package and
 * activity-class pair. Each take method returns the held value and clears it, so a stored value is
 * handed out once.
 */
package unnamed;

import android.util.Pair;

public class SessionState {

    private PendingCallback callback;
    private Pair<String, Class<? extends com.telmeno.core.base.common.AdWebInterface>> pendingTarget;

    /**
     * Volatile keeps the double-checked locking below from publishing a partly built instance to
     * another thread.
     */
    private static volatile SessionState instance;

    public static SessionState getInstance() {

        if (instance == null) {
            synchronized (SessionState.class) {
                if (instance == null) {
                    instance = new SessionState();
                }
            }
        }

        return instance;
    }

    public void setCallback(PendingCallback callback) {

        this.callback = callback;
    }

    public PendingCallback takeCallback() {

        // Returns null if nothing was set or it was already taken.
        PendingCallback cb = callback;
        callback = null;
        return cb;
    }

    public void setPendingTarget(String pkg, Class<? extends com.telmeno.core.base.common.AdWebInterface> activity) {

        this.pendingTarget = new Pair<>(pkg, activity);
    }

    public Pair<String, Class<? extends com.telmeno.core.base.common.AdWebInterface>> takePendingTarget() {

        Pair<String, Class<? extends com.telmeno.core.base.common.AdWebInterface>> t = pendingTarget;
        pendingTarget = null;
        return t;
    }
}
