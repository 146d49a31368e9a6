// Stand-in for UpdatePlugin (org.lzh.framework.updatepluginlib), which no registry serves.
// The app calls it under its shrunk name: this is the library's ActivityManager, asked here
// only for the application context, which it takes from the running process.
package org.lzh.framework.updatepluginlib.util;

import android.content.Context;

public class a {

    private static final a INSTANCE = new a();

    private Context applicationContext;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public Context c() {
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
