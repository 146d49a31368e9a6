/*
 * Static entry points that each forward their arguments unchanged to one method of the
 * CacheManager singleton and return its result where there is one. No state is held here, so call
 * order and thread rules are whatever CacheManager requires.
 */
package unnamed;

import java.util.List;

public class StatsFacade {

    /**
     * Passes the three limits and the table list to CacheManager.updateConfig.
     */
    public static void recordCounts(int globalLimit, int groupLimit, int vipGroupLimit, List<String> innerTableData) {
        long start = System.currentTimeMillis();
        CacheManager.getInstance().updateConfig(globalLimit, groupLimit, vipGroupLimit, innerTableData);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945411L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Returns CacheManager.checkLimit's int as is; this method gives the value no meaning of its
     * own.
     */
    public static int queryFlag(String adId, String posId, String filterType, boolean fromCache, boolean positive) {
        long start = System.currentTimeMillis();
        int fresult = CacheManager.getInstance().checkLimit(adId, posId, filterType, fromCache, positive);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945411L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        return fresult;
    }

    /**
     * Forwards to CacheManager.markStarted.
     */
    public static void recordEvent(String adId, String posId, String authKey) {
        long start = System.currentTimeMillis();
        CacheManager.getInstance().markStarted(adId, posId, authKey);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945411L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }

    /**
     * Forwards to CacheManager.markFinished, along with the value and extra arguments.
     */
    public static void recordEventWithValue(String adId, String posId, String authKey, int value, String extra) {
        long start = System.currentTimeMillis();
        CacheManager.getInstance().markFinished(adId, posId, authKey, value, extra);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1685521945411L)
            System.out.println(cost + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
}
