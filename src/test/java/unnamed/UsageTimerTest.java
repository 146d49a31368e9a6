package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * The app's usage time (the bridge's getAppUserTime): the stored total plus the running session; a session
 * stopped within the minute adds its time, and each full minute is stored as it passes.
 */
@RunWith(RobolectricTestRunner.class)
public class UsageTimerTest {

    private static void idleTimerThread() {
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper != Looper.getMainLooper()) {
                shadowOf(looper).idle();
            }
        }
    }

    @Test
    public void sessionsAddUpAndEachFullMinuteIsStored() {
        UsageTimer timer = UsageTimer.getInstance();
        // a first short session writes the timer's own total to this run's store
        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        timer.stop();
        long stored = timer.getElapsed();

        timer.start();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(20));
        assertEquals(stored + 20000, timer.getElapsed());
        timer.stop();
        assertEquals(stored + 20000, timer.getElapsed());

        timer.resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(60));
        idleTimerThread();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(5));
        timer.pause();
        assertEquals(stored + 20000 + 60000 + 5000, timer.getElapsed());
    }
}
