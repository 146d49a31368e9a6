package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Collections;

/**
 * The ad request gate behind StatsFacade: N finished requests per window, then the daily repeat cap.
 * The event-type strings the gates compare with are hidden (empty at run time), so the type arguments are empty here.
 */
@RunWith(RobolectricTestRunner.class)
public class RateGateTest {

    @Test
    public void requestsOverTheWindowLimitAreRefusedUntilTheWindowPasses() {
        StatsFacade.recordCounts(60, 2, 0, null);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, StatsFacade.queryFlag("a1", "", "", false, false));

        for (String ad : new String[]{"a1", "a2"}) {
            StatsFacade.recordEvent(ad, "", "");
            StatsFacade.recordEventWithValue(ad, "", "", 0, "");
        }
        assertEquals(6, StatsFacade.queryFlag("a3", "", "", false, false));
        // a cached ad is not limited
        assertEquals(0, StatsFacade.queryFlag("a3", "", "", true, false));

        ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
        assertEquals(0, StatsFacade.queryFlag("a3", "", "", false, false));
    }

    @Test
    public void aWhitelistedCodeSeenTodayIsCappedAndAnOtherResultClearsIt() {
        StatsFacade.recordCounts(0, 0, 100, Collections.singletonList("code7"));
        StatsFacade.recordEventWithValue("", "", "", 20001, "");

        assertEquals(5, StatsFacade.queryFlag("", "", "code7", false, false));
        assertEquals(0, StatsFacade.queryFlag("", "", "code8", false, false));

        StatsFacade.recordEventWithValue("", "", "", 1, "");
        assertEquals(0, StatsFacade.queryFlag("", "", "code7", false, false));
    }
}
