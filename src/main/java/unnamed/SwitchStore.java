/*
 * Keeps a single on/off flag in the application's cache preferences and exposes it through the
 * Toggle interface as a singleton. A read returns false until the key has been written. A write
 * stores the value and returns the result of commit.
 */
package unnamed;

import com.syvetor.business.utils.AppUtils2;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.StringDecoder;

public class SwitchStore implements Toggle {

    public static SwitchStore getInstance() {
        return SwitchStoreHolder.INSTANCE;
    }

    @Override
    public boolean isEnabled() {
        return PrefsHelper.getCachePrefs(AppUtils2.getApplication()).getBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setEnabled(boolean enabled) {

        PrefsHelper settingsPrefs = PrefsHelper.getCachePrefs(AppUtils2.getApplication());

        settingsPrefs.putBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        return settingsPrefs.commit();
    }

    /**
     * Holder class: INSTANCE is created when getInstance first loads this class, with no explicit
     * locking.
     */
    private static class SwitchStoreHolder {
        private static final SwitchStore INSTANCE = new SwitchStore();
    }
}
