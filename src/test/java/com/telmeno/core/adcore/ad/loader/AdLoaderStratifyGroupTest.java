/*
 * Checks AdLoaderStratifyGroup's tier rules using NetworkLoader, an AdLoader whose loadAd either
 * succeeds at once or never answers. NetworkLoader also records the loaders handed to its bidding
 * win and loss callbacks. Time moves only through Robolectric's main-looper clock via idleFor, so
 * the timeout at the largest waiting time can be hit to the millisecond.
 */
package com.telmeno.core.adcore.ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.source.AdSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The tier rules: the tier waits for each source only its waiting time, a source answering late is left out,
 * the highest ecpm among the loaded wins against the next one, and the others lose against the winner.
 */
@RunWith(RobolectricTestRunner.class)
public class AdLoaderStratifyGroupTest {

    /** A network that answers its load with success at once, or never. */
    private static class NetworkLoader extends AdLoader {
        /**
         * When true, loadAd calls onLoaded synchronously; when false, the loader never reports and
         * can only time out.
         */
        final boolean answers;
        /**
         * Both fields are set after the super call, so the base class's bidding bookkeeping has
         * already run.
         */
        AdLoader wonAgainst;
        AdLoader lostTo;

        NetworkLoader(String adId, double ecpm, long waiting, boolean answers) {
            // The config item carries the adId, the ecpm and bestWaiting, which is the per-source
            // waiting time the group honours.
            super(RuntimeEnvironment.getApplication(), new AdSource("net", null), item(adId, ecpm, waiting),
                    null, null, "position");
            this.answers = answers;
        }

        private static PositionConfigBean.PositionConfigItem item(String adId, double ecpm, long waiting) {
            PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
            item.setAdId(adId);
            item.setEcpm(ecpm);
            item.setBestWaiting(waiting);
            return item;
        }

        @Override
        protected void loadAd() {
            if (answers) {
                onLoaded();
            }
        }

        @Override
        protected void biddingECPMWin(AdLoader lowerLoader) {
            super.biddingECPMWin(lowerLoader);
            wonAgainst = lowerLoader;
        }

        @Override
        protected void biddingECPMLoss(AdLoader higherLoader) {
            super.biddingECPMLoss(higherLoader);
            lostTo = higherLoader;
        }

        /**
         * Left empty because no test shows an ad.
         */
        @Override
        protected void doShow(Activity activity) {
        }
    }

    @Test
    public void silentSourceTimesOutAndHighestLoadedEcpmWins() {
        NetworkLoader cheap = new NetworkLoader("cheap", 3, 1000, true);
        NetworkLoader dear = new NetworkLoader("dear", 9, 1000, true);
        NetworkLoader silent = new NetworkLoader("silent", 50, 2000, false);
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(0);
        group.addLoader(cheap);
        group.addLoader(silent);
        group.addLoader(dear);
        AdLoader[] winner = new AdLoader[1];

        group.load((g, w) -> winner[0] = w);
        // At 1999 ms the silent loader, which waits 2000 ms, hasn't timed out, so the group is
        // still open; one more millisecond finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
        assertFalse(group.isFinished());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(group.isFinished());
        assertTrue(silent.isTimeOut);
        // Of the loaded sources, dear (ecpm 9) beats cheap (ecpm 3). The silent source's ecpm of
        // 50 doesn't count because it never loaded.
        assertSame(dear, winner[0]);
        assertSame(cheap, dear.wonAgainst);
        assertSame(dear, cheap.lostTo);
        // The winner's ecpm 9 is recorded on the loser as 900, a scale 100 times the config value.
        assertEquals(900, cheap.winnerEcpm);
        // The silent loader timed out, so it never takes part in the loss reporting.
        assertNull(silent.lostTo);

        // A load that arrives after the timeout is ignored, and loadSucceed stays false.
        silent.onLoaded();
        assertFalse(silent.loadSucceed);
    }
}
