package com.syvetor.business.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.base.utils.date.DateFormatUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

/**
 * The stored visit date in the settings store goes stale after 55 days (then the app asks the server again).
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsManagerTest {

    private static void storeVisitDate(long daysAgo) {
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(RuntimeEnvironment.getApplication());
        // the pref key is a hidden string, "" at run time
        prefs.putString("", DateFormatUtils.formatDate(new Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(daysAgo))));
        prefs.commit();
    }

    @Test
    public void staleOnlyAfterFiftyFiveDaysOrWithoutADate() {
        storeVisitDate(55);
        assertFalse("55 days", SettingsManager.getInstance().isStale());
        storeVisitDate(56);
        assertTrue("56 days", SettingsManager.getInstance().isStale());
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(RuntimeEnvironment.getApplication());
        prefs.remove("");
        prefs.commit();
        assertTrue("no stored date", SettingsManager.getInstance().isStale());
    }
}
