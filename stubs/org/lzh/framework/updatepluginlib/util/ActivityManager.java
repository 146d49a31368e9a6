// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), which no registry serves.
// The library's ActivityManager, asked here only for the application context, which it takes from
// the running process.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public class ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    private Context applicationContext;

    private ActivityManager() {
    }

    public static ActivityManager get() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        if (applicationContext == null) {
            try {
                Object application = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication")
                        .invoke(null);
                if (application instanceof Context) {
                    applicationContext = ((Context) application).getApplicationContext();
                }
            } catch (Exception ignored) {
            }
        }
        return applicationContext;
    }
}
