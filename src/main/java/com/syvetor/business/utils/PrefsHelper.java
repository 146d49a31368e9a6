/*
 * Wraps Android SharedPreferences files in PrefsHelper instances, each holding one file's prefs
 * and one long-lived Editor created when opened. Three static factories open named files as new
 * helpers on every call, while a fourth file is opened once as a lazily created singleton. Writers
 * stage values on the helper's editor, and nothing persists until commit or applyChanges, which
 * commits on a background thread. clearAllPrefs empties the three named files and then wipes
 * WebView storage and cache.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.WebStorage;

import com.syvetor.vipgift.StringDecoder;

import java.util.Map;
import java.util.Set;

import unnamed.ThreadHelper;

import wendu.dsbridge.DWebView;

/**
 * SharedPreferences 便捷工具类
 * <p>
 * 支持多种数据类型读写，提供同步/异步提交。
 * 默认实例采用单例模式懒加载。
 */
public final class PrefsHelper {

    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed helper
     * to other threads.
     */
    private static volatile PrefsHelper instance;
    private SharedPreferences prefs;
    /**
     * Created once per helper and reused. Staged puts stay pending here until commit or
     * applyChanges.
     */
    private SharedPreferences.Editor editor;

    private PrefsHelper() {
    }

    // ==================== 初始化 ====================

    /**
     * 预初始化三个内置存储实例
     */
    public static void initStores() {
        // Each call loads its file through getSharedPreferences. The returned helpers are
        // discarded.
        getSettingsPrefs(AppUtils2.getApplication());
        getCachePrefs(AppUtils2.getApplication());
        getTertiaryPrefs(AppUtils2.getApplication());
    }

    // ==================== 静态工厂方法 ====================

    /** 获取第一个内置存储 */
    public static PrefsHelper getSettingsPrefs(Context context) {
        // Mode 0 is private mode. Each call builds a new helper with its own editor, so puts on
        // one returned helper are not committed by another.
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /** 获取第二个内置存储 */
    public static PrefsHelper getCachePrefs(Context context) {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /** 获取第三个内置存储 */
    public static PrefsHelper getTertiaryPrefs(Context context) {
        return openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
    }

    /** 获取默认存储（懒加载） */
    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    // Only the first caller's context is used, and later arguments are ignored. If
                    // openPrefs returns null, instance stays null and the next call tries again.
                    instance = openPrefs(context, StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
                }
            }
        }
        return instance;
    }

    // ==================== 数据清理 ====================

    /** 清空内置存储和 Web 缓存 */
    public static void clearAllPrefs(Context context) {
        // Each clear commits synchronously to disk before the next file is cleared.
        getCachePrefs(context).clear();
        getTertiaryPrefs(context).clear();
        getSettingsPrefs(context).clear();
        clearWebData();
    }

    private static void clearWebData() {
        WebStorage.getInstance().deleteAllData();
        // Creating a WebView requires the main thread, so clearAllPrefs must be called there. The
        // throwaway view clears the shared WebView cache, including disk files.
        new DWebView(AppUtils2.getApplication()).clearCache(true);
    }

    // ==================== 实例创建 ====================

    public static PrefsHelper openPrefs(Context context, String name, int mode) {
        // Factories pass a null result straight through, so their callers may receive null.
        if (context == null) {
            return null;
        }
        try {
            PrefsHelper helper = new PrefsHelper();
            // Any failure while opening is printed, and the method returns null.
            helper.prefs = context.getSharedPreferences(name, mode);
            helper.editor = helper.prefs.edit();
            return helper;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // ==================== 删除操作 ====================

    /** 清空所有值 */
    public void clear() {
        if (editor != null) {
            // Under the Editor contract, clear is applied before the other staged changes, so
            // values put earlier and not yet committed are still written after the wipe.
            editor.clear().commit();
        } else if (prefs != null) {
            editor = prefs.edit();
            editor.clear().commit();
        }
    }

    /** 删除指定值 */
    public void remove(String key) {
        // Uses a fresh editor and commits at once, independent of anything staged on the shared
        // editor.
        prefs.edit().remove(key).commit();
    }

    /** 获取所有键值对 */
    public Map<String, ?> getAll() {
        // The returned map must not be modified, per the SharedPreferences contract.
        return prefs.getAll();
    }

    /** 判断是否包含某个 key */
    public boolean contains(String key) {
        // Null-safe, unlike getAll, remove and the listener methods, which use prefs directly.
        if (prefs == null || key == null) {
            return false;
        }
        return prefs.contains(key);
    }

    // ==================== 读取方法 ====================

    public boolean getBoolean(String key, boolean defaultValue) {
        // Falls back to the default when prefs is null. SharedPreferences throws
        // ClassCastException if the key holds another type.
        return prefs != null ? prefs.getBoolean(key, defaultValue) : defaultValue;
    }

    public float getFloat(String key, float defaultValue) {
        return prefs != null ? prefs.getFloat(key, defaultValue) : defaultValue;
    }

    public int getInt(String key, int defaultValue) {
        return prefs != null ? prefs.getInt(key, defaultValue) : defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return prefs != null ? prefs.getLong(key, defaultValue) : defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return prefs != null ? prefs.getString(key, defaultValue) : defaultValue;
    }

    public Set<String> getStringSet(String key, Set<String> defaultValue) {
        // The returned set must not be modified, per the SharedPreferences contract.
        return prefs != null ? prefs.getStringSet(key, defaultValue) : defaultValue;
    }

    // ==================== 监听器管理 ====================

    public void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        // SharedPreferences keeps listeners weakly, so the caller must hold its own reference.
        prefs.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregisterListener(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        prefs.unregisterOnSharedPreferenceChangeListener(listener);
    }

    // ==================== 写入方法（需手动提交） ====================

    public void putBoolean(String key, boolean value) {
        // Only stages the value. For example, putInt followed by getInt before a commit still
        // returns the old value.
        if (editor != null) {
            editor.putBoolean(key, value);
        }
    }

    public void putInt(String key, int value) {
        if (editor != null) {
            editor.putInt(key, value);
        }
    }

    public void putFloat(String key, float value) {
        if (editor != null) {
            editor.putFloat(key, value);
        }
    }

    public void putLong(String key, long value) {
        if (editor != null) {
            editor.putLong(key, value);
        }
    }

    public void putString(String key, String value) {
        if (editor != null) {
            editor.putString(key, value);
        }
    }

    public void putStringSet(String key, Set<String> value) {
        if (editor != null) {
            editor.putStringSet(key, value);
        }
    }

    // ==================== 提交方法 ====================

    /** 同步提交更改到存储 */
    public boolean commit() {
        // Writes to disk on the calling thread. Returns false when there is no editor.
        return editor != null ? editor.commit() : false;
    }

    /** 在后台线程提交更改 */
    public void applyChanges() {
        if (editor != null) {
            // Returns immediately, and the outcome of the commit is not reported.
            commitAsync(editor);
        }
    }

    /** 开始编辑（获取 Editor 实例） */
    public void beginEdit() {
        if (editor == null && prefs != null) {
            // Needed only when opening left no editor. After a successful openPrefs the editor
            // already exists.
            editor = prefs.edit();
        }
    }

    /** 异步提交编辑 */
    private static void commitAsync(final SharedPreferences.Editor editor) {
        // The editor is captured, not copied, so puts made after this call but before the
        // background commit runs may be included.
        ThreadHelper.runInBackground(new Runnable() {
            @Override
            public void run() {
                editor.commit();
            }
        });
    }
}
