/*
 * Keeps a long timestamp both in preferences and in a field, and reads preferences again when the
 * field's value is more than 30000 ms older than the current time.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;

public class TimestampStore {
    private static final int CACHE_DURATION_MS = 30000;
    private final PrefsStore prefs = new PrefsStore(AdCoreManager.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{}));
    private long timestamp = 0;

    /**
     * Writes preferences first, then the field, so a later getTimestamp within the window returns
     * this value without a read.
     */
    public void setTimestamp(long timestamp) {
        long currentTimeMillis = System.currentTimeMillis();
        this.prefs.setLong(StringDecoder.decode(new byte[]{}, new byte[]{}), timestamp);
        this.timestamp = timestamp;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public long getTimestamp() {
        long currentTimeMillis = System.currentTimeMillis();
        // The age is measured from the stored value itself, for example a fresh instance has 0, so
        // the first call always reads preferences; a value set at 1,000,000 is returned from the
        // field until 1,030,000, then re-read.
        if (System.currentTimeMillis() - this.timestamp > 30000) {
            this.timestamp = this.prefs.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        long result = this.timestamp;
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns the same 30000 ms window that getTimestamp uses as a literal, so the two must change
     * together.
     */
    public long getCacheDuration() {
        long currentTimeMillis = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1685521945604L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 30000;
    }
}
