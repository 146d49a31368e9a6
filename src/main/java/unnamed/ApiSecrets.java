package unnamed;

import android.content.Context;

import com.syvetor.business.net.HostManager;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.AppConstants;

/**
 * The app's debug/test switch and the application context it runs in.
 * The switch starts as the app's debug setting ({@link AppConstants#debugEnabled}): when on, the
 * request helpers take the test host and the external properties file may override values.
 */
public class ApiSecrets {

    private static volatile boolean enabled = AppConstants.debugEnabled;

    private ApiSecrets() {
    }

    /**
     * Whether the test switch is on (test host, properties overrides).
     */
    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Turns the test switch on or off at run time (it starts as {@link AppConstants#debugEnabled}).
     */
    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /**
     * Whether this is a debug build (logging, web debugging, debug toasts).
     */
    public static boolean isDebug() {
        return AppConstants.debugEnabled;
    }

    /**
     * Passed by the request builders as their use-test-host flag: on with the test switch, or while a
     * server has been set on {@link HostManager} (a local stand-in server).
     */
    public static boolean getKey() {
        return isEnabled() || HostManager.getInstance().isHostSet();
    }

    /**
     * Passed by the request builders as their use-test-host flag: the same as {@link #getKey()}.
     */
    public static boolean getSecret() {
        return getKey();
    }

    public static Context getContext() {
        return AppUtils2.getApplication();
    }
}
