// Stand-in for MMKV (com.tencent.mmkv): the served library's native part is built for Android
// devices and does not load under Robolectric. Each MMKV id is one SharedPreferences file; like
// MMKV, a read whose key holds a value of another type answers the default instead of failing.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class MMKV {

    private static final String DEFAULT_ID = "mmkv.default";
    private static final String FILE_PREFIX = "mmkv_";

    private static Context appContext;
    private static String rootDir;
    private static final Map<String, MMKV> instances = new HashMap<>();

    private final SharedPreferences preferences;

    private MMKV(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static String initialize(Context context) {
        Context application = context.getApplicationContext();
        synchronized (instances) {
            appContext = application != null ? application : context;
            // Nothing is stored under this directory here, unlike MMKV, which keeps its files
            // there.
            rootDir = new File(appContext.getFilesDir(), "mmkv").getAbsolutePath();
        }
        return rootDir;
    }

    public static MMKV defaultMMKV() {
        return mmkvWithID(DEFAULT_ID);
    }

    public static MMKV mmkvWithID(String mmapID) {
        synchronized (instances) {
            if (appContext == null) {
                throw new IllegalStateException("You should Call MMKV.initialize() first.");
            }
            MMKV mmkv = instances.get(mmapID);
            if (mmkv == null) {
                mmkv = new MMKV(appContext.getSharedPreferences(FILE_PREFIX + mmapID, Context.MODE_PRIVATE));
                instances.put(mmapID, mmkv);
            }
            return mmkv;
        }
    }

    /**
     * Always true, since apply() writes later; MMKV returns whether its write succeeded.
     */
    public boolean encode(String key, int value) {
        preferences.edit().putInt(key, value).apply();
        return true;
    }

    public boolean encode(String key, String value) {
        preferences.edit().putString(key, value).apply();
        return true;
    }

    public int decodeInt(String key, int defaultValue) {
        try {
            return preferences.getInt(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        try {
            return preferences.getString(key, defaultValue);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    public int getInt(String key, int defValue) {
        return decodeInt(key, defValue);
    }

    /**
     * Returns a separate editor that has already been applied, not this MMKV as the library does,
     * so later puts on it are not saved without another apply().
     */
    public SharedPreferences.Editor putInt(String key, int value) {
        SharedPreferences.Editor editor = preferences.edit().putInt(key, value);
        editor.apply();
        return editor;
    }

    public long getLong(String key, long defValue) {
        try {
            return preferences.getLong(key, defValue);
        } catch (ClassCastException e) {
            return defValue;
        }
    }

    public SharedPreferences.Editor putLong(String key, long value) {
        SharedPreferences.Editor editor = preferences.edit().putLong(key, value);
        editor.apply();
        return editor;
    }

    public String getString(String key, String defValue) {
        return decodeString(key, defValue);
    }

    public SharedPreferences.Editor putString(String key, String value) {
        SharedPreferences.Editor editor = preferences.edit().putString(key, value);
        editor.apply();
        return editor;
    }
}
