/*
 * Wraps a single preferences key, passing a string straight through to PrefsStore on write and
 * back on read.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class StringStore {
    /**
     * Created at construction, so AdCoreManager's application context must exist before new
     * StringStore().
     */
    private final PrefsStore prefs = new PrefsStore(AdCoreManager.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));

    public String getStoredString() {
        long currentTimeMillis = System.currentTimeMillis();
        String value = this.prefs.getString(StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return value;
    }

    public void setStoredString(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefs.setString(StringDecoder.decode(new byte[]{}, new byte[]{}), str);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
