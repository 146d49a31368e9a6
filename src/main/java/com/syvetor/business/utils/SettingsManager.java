/*
 * Keeps app settings in two layers, both keyed by decoded strings. One layer is an in-memory
 * HashMap of flags, a string and a version code that last only as long as the process. The other
 * is persistent storage reached through PrefsHelper and PropertiesStore. A lazily created
 * singleton holds the cache and a RunnableInterceptor that is set from outside. Some checks chain:
 * isEligibleForPrompt needs hasFlag, then consumeOnceFlag, which reads its stored flag only when
 * isFlagUnset is true.
 */
package com.syvetor.business.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.HashMap;

import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.business.net.RequestParams;
import com.syvetor.vipgift.StringDecoder;
import unnamed.ConfigKeys;
import unnamed.RunnableInterceptor;

public class SettingsManager {
    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile SettingsManager instance;
    private final String primaryFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String secondaryFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String tertiaryFlagKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String stringCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String versionKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Stored and returned only through setConfig and getConfig; nothing else in this class reads
     * it.
     */
    private RunnableInterceptor config;
    /**
     * Each getter over this map falls back to its own default when its key is absent, so values
     * set here are lost when the process ends.
     */
    private HashMap<String, Object> valueCache = new HashMap<>();

    /**
     * 单例
     */
    public static SettingsManager getInstance() {
        // The outer null check skips locking once the instance exists; the inner check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (SettingsManager.class) {
                if (instance == null) {
                    instance = new SettingsManager();
                }
            }
        }
        return instance;
    }

    public RunnableInterceptor getConfig() {
        return config;
    }

    public void setConfig(RunnableInterceptor conf) {
        config = conf;
    }

    public static boolean isEvenChannel(Context context) {
        String deviceId = RequestParams.getDeviceId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            // parity of the last character's code
            int uniqueCode = Integer.valueOf(deviceId.charAt(deviceId.length() - 1));
            // Integer.valueOf(char) widens the char to its code: an ID ending in '7' (code 55)
            // gives false, and one ending in '8' (code 56) gives true. A null or empty ID gives
            // false.
            if (uniqueCode % 2 == 0) {
                return true;
            }
        }
        return false;
    }


    public boolean isPrimaryFlagSet() {
        // Defaults differ: the primary flag reads false when absent, while the secondary and
        // tertiary flags read true.
        if (valueCache.containsKey(primaryFlagKey)) {
            return (boolean) valueCache.get(primaryFlagKey);
        } else {
            return false;
        }
    }

    public boolean isSecondaryFlagSet() {
        if (valueCache.containsKey(secondaryFlagKey)) {
            return (boolean) valueCache.get(secondaryFlagKey);
        } else {
            return true;
        }
    }

    public boolean isDisabled() {
        // Returns false no matter what is stored.
        return false;
    }

    public void setSecondaryFlag(boolean flag) {
        valueCache.put(secondaryFlagKey, flag);
    }

    public boolean isTertiaryFlagSet() {
        if (valueCache.containsKey(tertiaryFlagKey)) {
            return (boolean) valueCache.get(tertiaryFlagKey);
        } else {
            return true;
        }
    }

    public void setPrefFlag(boolean showAtTop) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), showAtTop);
        prefs.commit();
    }

    public boolean consumeOnceFlag() {
        // Returns the stored boolean (true if missing) only when isFlagUnset is true, and false
        // otherwise. It only reads, so repeated calls return the same value.
        if (isFlagUnset()) {
            return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        }
        return false;
    }

    public boolean isEligibleForPrompt() {
        // True only when hasFlag finds its key and consumeOnceFlag returns false. That happens
        // when isFlagUnset is false, or when the boolean it reads is stored as false.
        if (SettingsManager.getInstance().hasFlag()) {
            return !SettingsManager.getInstance().consumeOnceFlag();
        }
        return false;
    }

    public int getStoredValue() {
        String value = PropertiesStore.getInstance().getProperty(
                StringDecoder.decode(new byte[]{}, new byte[]{})
                , StringDecoder.decode(new byte[]{}, new byte[]{}));
        // parseInt throws NumberFormatException on non-numeric text. A stored 0 is replaced by
        // ConfigKeys.configIntO, so 0 never comes back from here.
        int temp = Integer.parseInt(value);
        return temp == 0 ? ConfigKeys.configIntO : temp;
    }

    public void setStoredValue(int value) {
        PropertiesStore.getInstance().putProperty(StringDecoder.decode(new byte[]{}, new byte[]{})
                , String.valueOf(value));
    }

    public String getStoredString() {
        // Returns null when the key was never written, unlike the empty-string defaults of
        // getPrefString and getCachedString.
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , null);
    }


    public void setStoredString(String value) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , value);
        // Saved with applyChanges, while the other setters here save with commit.
        prefs.applyChanges();
    }

    public String getCachedString() {
        if (valueCache.containsKey(stringCacheKey)) {
            return (String) valueCache.get(stringCacheKey);
        } else {
            return "";
        }
    }


    public void setCachedString(String str) {
        valueCache.put(stringCacheKey, str);
    }

    public boolean markFlagTrue() {
        // Only reads: returns true when the key is absent and writes nothing.
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                , true);
    }

    public boolean readFalseFlag() {
        // Returns false when the key is absent.
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                , false);
    }


    public void markFlagSet() {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                , true);
        prefs.commit();
    }


    public boolean hasFlag() {
        // Tests only whether the key exists; the stored value is not read.
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).contains(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public boolean isFlagUnset() {
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                , false);
    }

    public void setBooleanPref(boolean isNewUser) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{})
                , isNewUser);
        prefs.commit();
    }

    public void initPolicyState() {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        // A missing key reads as empty. An empty value gets an initial decoded value. A value
        // equal to one specific decoded string is replaced by another. Any other value is left as
        // it is. Each write is committed and then logged.
        String value = prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , "");
        if (TextUtils.isEmpty(value)) {
            prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                    , StringDecoder.decode(new byte[]{}, new byte[]{}));
            prefs.commit();
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
                prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                        , StringDecoder.decode(new byte[]{}, new byte[]{}));
                prefs.commit();
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public boolean isPolicyUnchecked() {
        String value = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , "");
        // Returns false only on an exact match. A missing key reads as empty and so gives true.
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(value)) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        } else {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
    }

    public void setPrefInt(int pref) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putInt(StringDecoder.decode(new byte[]{}, new byte[]{})
                , pref);
        prefs.commit();
    }

    public int getPrefInt() {
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getInt(StringDecoder.decode(new byte[]{}, new byte[]{})
                , 0);
    }

    public void setPrefString(String channel) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        prefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , channel);
        prefs.commit();
    }

    public String getPrefString() {
        return PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , "");
    }

    public boolean isStale() {
        String prefDate = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication()).getString(StringDecoder.decode(new byte[]{}, new byte[]{})
                , "");
        String today = DateFormatUtils.formatDate(new Date());
        // A missing stored date, or an empty formatted today, counts as stale.
        if (TextUtils.isEmpty(prefDate) || TextUtils.isEmpty(today)) {
            return true;
        }
        // Stale only when the interval is strictly above 55: 56 gives true and 55 gives false.
        boolean stale = DateFormatUtils.getInterval(today, prefDate) > 55;
        if (stale) {
            LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return stale;
    }

    public void setVersionCode(int versionCode) {
        // The value is boxed to an Integer in the map, and getVersionCode unboxes it.
        valueCache.put(versionKey, versionCode);
    }

    public int getVersionCode() {
        // Returns 600 when the key is absent, when its value is null, or when the cast throws. A
        // non-Integer stored under this key raises ClassCastException, which the catch turns into
        // 600.
        if (valueCache.containsKey(versionKey)) {
            Object value = valueCache.get(versionKey);
            if (value == null) {
                return 600;
            }
            try {
                return ((int) valueCache.get(versionKey));
            } catch (Exception e) {
                return 600;
            }
        }
        return 600;
    }
}
