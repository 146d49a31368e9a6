/*
 * Keeps one boolean flag in a PrefsStore built from AdCoreManager's application context, read
 * through isEnabled and written through setEnabled.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class FlagStore {
    /**
     * The store is opened when a FlagStore is constructed, so AdCoreManager must already have an
     * application context.
     */
    private final PrefsStore prefs = new PrefsStore(AdCoreManager.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public boolean isEnabled() {
        long currentTimeMillis = System.currentTimeMillis();
        // With nothing saved the flag reads as true, so it stays on until setEnabled(false) is
        // written.
        boolean enabled = this.prefs.getBooleanOrDefault(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefs.setBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), enabled);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
