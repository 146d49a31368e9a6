package unnamed;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.vipgift.AppConstants;

/**
 * The app's debug/test switch and the application context it runs in.
 * The switch is the app's debug setting ({@link AppConstants#debugEnabled}): when on, the
 * request helpers take the test host and the external properties file may override values.
 */
public class ApiSecrets {

    private ApiSecrets() {
    }

    /**
     * Whether the test switch is on (test host, properties overrides).
     */
    public static boolean isEnabled() {
        return AppConstants.debugEnabled;
    }

    /**
     * Whether this is a debug build (logging, web debugging, debug toasts).
     */
    public static boolean isDebug() {
        return AppConstants.debugEnabled;
    }

    /**
     * Passed by the request builders as their use-test-host flag: the same switch.
     */
    public static boolean getKey() {
        return isEnabled();
    }

    /**
     * Passed by the request builders as their use-test-host flag: the same switch.
     */
    public static boolean getSecret() {
        return isEnabled();
    }

    public static Context getContext() {
        return AppUtils2.getApplication();
    }
}
