package unnamed;

import android.content.Context;

/**
 * Another name for the app's debug switch and context; hands on to {@link ApiSecrets}.
 */
public class AppContextHolder {

    private AppContextHolder() {
    }

    public static boolean isDebug() {
        return ApiSecrets.isDebug();
    }

    public static Context get() {
        return ApiSecrets.getContext();
    }
}
