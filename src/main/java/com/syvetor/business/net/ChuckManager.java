/*
 * Holds one app-wide ChuckInterceptor whose notification is switched on or off by a stored boolean
 * preference. getInstance builds it once from the application context, setEnabled stores the flag
 * and updates the interceptor's notification, and isEnabled reads the stored flag back.
 */
package com.syvetor.business.net;

import android.content.Context;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;
import com.readystatesoftware.chuck.ChuckInterceptor;

public class ChuckManager {
    private volatile static ChuckManager instance = null;

    private ChuckInterceptor chuckInterceptor;

    private static final String keyName = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private ChuckManager(Context context) {
        chuckInterceptor = new ChuckInterceptor(context);
        // The notification starts from a stored boolean that falls back to false when the
        // preference has never been written.
        chuckInterceptor.showNotification(PrefsHelper.getInstance(AppUtils2.getApplication()).getBoolean(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), false));
    }

    public static ChuckManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ChuckManager.class) {
                if (instance == null) {
                    // The application context is passed on instead of the caller's, so an activity
                    // handed to getInstance is not kept alive by the singleton.
                    instance = new ChuckManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    public boolean isEnabled() {
        return PrefsHelper.getInstance(AppUtils2.getApplication()).getBoolean(keyName, false);
    }

    public void setEnabled(boolean isEnabled) {
        PrefsHelper preferences = PrefsHelper.getInstance(AppUtils2.getApplication());
        preferences.putBoolean(keyName, isEnabled);
        preferences.commit();

        chuckInterceptor.showNotification(isEnabled);
    }

    public ChuckInterceptor getInterceptor() {
        return chuckInterceptor;
    }
}
