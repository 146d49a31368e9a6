/*
 * Keeps a per-day set of placement ids for one ad network name and uses it to block repeat
 * placements. configure stores a sample rate and a whitelist of eCPM strings, and it enables the
 * gate only when the whitelist is non-empty. onRecord adds a placement to seenKeys when the
 * record's originEcpm equals targetType and its tag equals token, and removes it for any other
 * record of that network. checkAllowed returns 5 for a whitelisted request that is neither from a
 * new user nor from cache and whose placement is in the set, with a chance of sampleRate percent;
 * otherwise it returns 0. resetDailyIfNeeded runs before every read or write of the set, so
 * entries from an earlier day are dropped first.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

public class DailyCapFilter implements EventGate {
    /**
     * Decoded once per instance. A record must carry exactly this tag, together with originEcpm
     * equal to targetType, for onRecord to add its placement rather than remove it.
     */
    private final String token = StringDecoder.decode(new byte[]{}, new byte[]{});
    // Day of month at the last reset; -1 until first use
    private int lastDay = -1;
    // Placements recorded today; cleared when the day changes
    private Set<String> seenKeys = new HashSet<>();
    /**
     * Stays false until configure receives a non-null, non-empty whitelist; while false,
     * checkAllowed returns 0 and onRecord returns before touching seenKeys.
     */
    private boolean enabled = false;

    /**
     * This is the percent chance of blocking a seen placement: checkAllowed compares it with
     * nextInt(100), which yields 0 to 99, so 0 or any negative value never blocks and 100 or more
     * always blocks.
     */
    private int sampleRate;
    /**
     * Compared with onRecord's int originEcpm, not with the eCPM strings in whitelist.
     */
    private final int targetType = 20001;
    /**
     * Holds the caller's list by reference, so later changes to that list change which
     * originEcpmStr values checkAllowed accepts; membership uses String equality.
     */
    private List<String> whitelist;
    /**
     * Can be called again at any time; it replaces rate and list and recomputes enabled, but
     * leaves seenKeys and lastDay as they are.
     */
    public void configure(int rate, List<String> whitelist) {
        final long startTimeMillis = System.currentTimeMillis();

        this.sampleRate = rate;
        this.whitelist = whitelist;

        this.enabled = whitelist != null && whitelist.size() > 0;
        // Falls back to a fixed string so the log line below can still be built when whitelist is
        // null.
        String whitelistStr = whitelist != null ? whitelist.toString() : StringDecoder.decode(new byte[]{}, new byte[]{});
        CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}) + rate + StringDecoder.decode(new byte[]{}, new byte[]{}) + whitelistStr + StringDecoder.decode(new byte[]{}, new byte[]{}) + (enabled ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{})) + StringDecoder.decode(new byte[]{}, new byte[]{}));

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    // Returns 5 to block a placement already recorded today (sampled by sampleRate), otherwise 0
    @Override
    public int checkAllowed(String placementId, String adnName, String originEcpmStr, boolean newUser, boolean fromCache) {
        final long startTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // Only one network name is gated; any other name, including null (for which equals returns
        // false), is allowed with 0.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adnName)) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // New users and cached loads are never capped, even for a placement already in the set.
        if (newUser || fromCache) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // TextUtils.isEmpty treats null and "" alike; otherwise the whitelist must hold the exact
        // string, so "120" does not match "120.0".
        if (TextUtils.isEmpty(originEcpmStr) ||
                (whitelist == null || !whitelist.contains(originEcpmStr))) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        // The reset must come before the lookup, or a placement recorded on an earlier day would
        // still block today.
        resetDailyIfNeeded();
        String key = normalizeKey(placementId);
        if (seenKeys.contains(key)) {
            // Example: with sampleRate 30, draws 0 to 29 block (about 30 calls in 100), and draws
            // 30 to 99 log and fall through to return 0.
            if (new Random().nextInt(100) < sampleRate) {
                CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
                long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
                if (totalTimeMillis > 1685521945412L) {
                    System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return 5;
            } else {
                // The unsampled case is logged but still allows the placement.
                CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId);
            }
        }
        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 0;
    }

    @Override
    public void onResult(String s, String s1, String s2) {
        final long startTimeMillis = System.currentTimeMillis();
        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onRecord(String scene, String placementId, String adnName,
                         int originEcpm, String tag) {
        final long startTimeMillis = System.currentTimeMillis();
        if (!enabled) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Unlike checkAllowed, records are taken whatever the new-user or cache state.
        if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(adnName)) {
            long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
            if (totalTimeMillis > 1685521945412L) {
                System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        resetDailyIfNeeded();

        // A matching record marks the placement as seen today; any other record clears it
        if (targetType == originEcpm && token.equals(tag)) {
            // add returns false when the key is already present, so a repeated matching record is
            // logged only the first time each day.
            boolean added = seenKeys.add(normalizeKey(placementId));
            if (added) {
                CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + "   " + scene);
            }
        } else {
            // A non-matching record of the gated network clears the placement, so checkAllowed
            // returns 0 for it until a matching record arrives again.
            boolean removed = seenKeys.remove(normalizeKey(placementId));
            if (removed) {
                CacheManager.getInstance().writeLog(StringDecoder.decode(new byte[]{}, new byte[]{}),
                        StringDecoder.decode(new byte[]{}, new byte[]{}) + placementId + "   " + scene + originEcpm + "  " + tag);
            }
        }

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only the day of the month is compared: the first call just stores it, and a later call on a
     * different day clears the set. A call on the 5th followed by the next call on the 5th of a
     * later month keeps the set.
     */
    private void resetDailyIfNeeded() {
        final long startTimeMillis = System.currentTimeMillis();
        int today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        if (lastDay == -1) {
            lastDay = today;
        } else if (lastDay != today) {
            seenKeys.clear();
            lastDay = today;
        }

        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns the id unchanged, so keys match only on exact text; a null id becomes a null entry,
     * which HashSet accepts.
     */
    private String normalizeKey(String key) {
        final long startTimeMillis = System.currentTimeMillis();
        long totalTimeMillis = System.currentTimeMillis() - startTimeMillis;
        if (totalTimeMillis > 1685521945412L) {
            System.out.println(totalTimeMillis + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return key;
    }
}
