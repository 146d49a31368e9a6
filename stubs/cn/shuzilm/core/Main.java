// Stand-in for the Shuzilm device-ID SDK (cn.shuzilm.core), which no registry serves.
// There is no ID service behind it: a query answers through the caller's listener, on the main
// thread, with an empty ID.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class Main {

    private static final Map<String, String> config = new HashMap<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context, String appKey) {
    }

    public static void setConfig(String key, String value) {
        synchronized (config) {
            config.put(key, value);
        }
    }

    public static void getQueryID(Context context, String channel, String message, int type, final Listener listener) {
        if (listener == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.handler("");
            }
        });
    }
}
