/*
 * Keeps app settings: an enabled flag held only in memory, plus a timestamp, a string value and
 * two record sets persisted through PrefsHelper. countUnseen and saveRecords use the cache
 * preferences, while addRecord and containsRecord use the settings preferences, so they work on
 * separate stored sets. Each persisting method fetches its preferences object afresh and ends with
 * applyChanges.
 */
package unnamed;

import com.syvetor.base.utils.ServerClock;
import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.base.utils.date.DateStyle;
import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class SettingsStore implements SettingsApi {

    /**
     * Held in memory only, so a value set through setEnabled is lost when the process ends, and
     * isEnabled then falls back to true.
     */
    private Map<String, Boolean> valueCache = new HashMap<>();

    /**
     * The instance is created when this holder class is first loaded, which happens on the first
     * getInstance call.
     */
    private static class SingletonHolder {
        private static final SettingsStore INSTANCE = new SettingsStore();
    }

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Returns the default both when the key is absent and when it maps to null.
     */
    private boolean getBoolean(String key, boolean defaultValue){
        if(!valueCache.containsKey(key)) {
            return defaultValue;
        }
        if(valueCache.get(key)==null){
            return defaultValue;
        }
        return valueCache.get(key).booleanValue();
    }

    @Override
    public void setEnabled(boolean enabled){
        valueCache.put(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
    }

    @Override
    public boolean isEnabled(){
        return getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
    }

    /**
     * Stores the current server time as a formatted date.
     */
    @Override
    public void saveTimestamp(){
        PrefsHelper settingsPrefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        // Uses ServerClock's time rather than the device clock, formatted into a string in the
        // YYYY_MM_DD_HH_MM_SS style.
        String date = DateFormatUtils.format(new Date(ServerClock.getInstance().now()), DateStyle.YYYY_MM_DD_HH_MM_SS);
        settingsPrefs.putString(StringDecoder.decode(new byte[]{}, new byte[]{}), date);
        settingsPrefs.applyChanges();
    }

    /**
     * Removes the already stored entries from the given set and returns how many remain.
     */
    @Override
    public int countUnseen(Set<String> records) {
        PrefsHelper cachePrefs = PrefsHelper.getCachePrefs(AppUtils2.getApplication());
        Set<String> existed = cachePrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        int result = 0;
        if (records != null) {
            // Mutates the caller's set: with records {a,b,c} and stored {b}, the set becomes {a,c}
            // and 2 is returned; null input returns 0.
            records.removeAll(existed);
            result = records.size();
        }
        return result;
    }

    /**
     * Stores the given records.
     */
    @Override
    public void saveRecords(Set<String> records) {
        // Null is ignored; otherwise the given set replaces the stored one instead of merging with
        // it.
        if (records == null) {
            return;
        }
        PrefsHelper cachePrefs = PrefsHelper.getCachePrefs(AppUtils2.getApplication());
        cachePrefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), records);
        cachePrefs.applyChanges();
    }

    @Override
    public String getStoredValue() {
        PrefsHelper settingsPrefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        return settingsPrefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
    }

    @Override
    public void addRecord(String record) {
        PrefsHelper settingsPrefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        // Reads the stored set, adds the record and writes the set back; adding a duplicate leaves
        // the set unchanged.
        Set<String> set = settingsPrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        set.add(record);
        settingsPrefs.putStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), set);
        settingsPrefs.applyChanges();

    }

    @Override
    public boolean containsRecord(String record) {
        PrefsHelper settingsPrefs = PrefsHelper.getSettingsPrefs(AppUtils2.getApplication());
        Set<String> set = settingsPrefs.getStringSet(StringDecoder.decode(new byte[]{}, new byte[]{}), new HashSet<String>());
        return set.contains(record);
    }

}
