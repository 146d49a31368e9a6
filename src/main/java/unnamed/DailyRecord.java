package unnamed;

import android.content.Context;

import com.telmeno.core.adcore.core.AppContextHolder;

import java.util.Calendar;

public class DailyRecord {
    private static final String PREFS_NAME = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
    private static final String KEY_LAST_DATE = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    public static void recordToday() {
        long startTime = System.currentTimeMillis();
        if (AppContextHolder.getApplication() != null) {
            long now = Calendar.getInstance().getTimeInMillis();
            AppContextHolder.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putLong(KEY_LAST_DATE, now).apply();
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean wasRecordedToday() {
        long startTime = System.currentTimeMillis();
        if (AppContextHolder.getApplication() != null) {
            long last = AppContextHolder.getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                    .getLong(KEY_LAST_DATE, 0);
            if (last == 0) {
                long duration = System.currentTimeMillis() - startTime;
                if (duration > 1685521945540L) {
                    System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            Calendar lastCal = Calendar.getInstance();
            lastCal.setTimeInMillis(last);
            Calendar nowCal = Calendar.getInstance();
            // Same calendar day: year and day of year must both match
            boolean result = nowCal.get(Calendar.YEAR) == lastCal.get(Calendar.YEAR)
                    && nowCal.get(Calendar.DAY_OF_YEAR) == lastCal.get(Calendar.DAY_OF_YEAR);
            long duration = System.currentTimeMillis() - startTime;
            if (duration > 1685521945540L) {
                System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            }
            return result;
        }
        long duration = System.currentTimeMillis() - startTime;
        if (duration > 1685521945540L) {
            System.out.println(duration + com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        return false;
    }
}
