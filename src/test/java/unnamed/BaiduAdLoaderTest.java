/*
 * Runs the Baidu adapters through the ad core and checks the order of events a page receives.
 * Loaders are built either directly by AdLoaderFactory.createLoader and run in a one-tier
 * AdLoaderStratifyGroup, or by AdWorker from a position config stored in PositionConfigController.
 * Shown ads draw into a FrameLayout that is both the activity's content and the banner container
 * in AdWorkerParams, and the tests count its child views. Every Events listener appends to one
 * shared events list, so the order of names is what the tests assert. Bidding notices are read
 * back from the "BaiduMobAds" log tag. setUp clears the log and tearDown clears the position
 * config, so neither carries over between tests.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener2;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.global.AdSourceType;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Baidu adapters as the core runs them: AdWorker loads a position from its config, the core asks AdLoaderFactory
 * for the loader of each source, ranks the loaded ones, shows the winner in the page's container, and its events
 * reach the page's listener. The factories compare the source type with a hidden string ("" at run time), so a
 * source typed "" goes to the first factory asked (Kuaishou's) wherever that one has the ad type too: the Baidu
 * types 2, 7, 9 and 10 are therefore built by AdLoaderFactory directly and loaded by one tier of the waterfall.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaiduAdLoaderTest {

    /**
     * Rebuilt in setUp for each test. Shows take this activity, and the container lives inside it.
     */
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;
    /**
     * Shared by every Events instance in a test, so load and show events from one loader land in a
     * single ordered list.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        // Making the container the content view attaches it to a window, so views added by feed
        // and express ads really sit in the layout.
        activity.setContentView(container);
        AdCoreManager.init(activity.getApplication(), null, null);
        params = new AdWorkerParams();
        params.setBannerContainer(container);
        Utils.init(activity.getApplication());
        // Clears old log entries so biddingNotices sees only this test's notices, counted from
        // index 0.
        ShadowLog.clear();
    }

    @After
    public void tearDown() {
        // The position config is static, so it is cleared to keep one test's positions out of the
        // next.
        PositionConfigController.clear();
    }

    @Test
    public void splashLoadsShowsInTheContainerAndCloses() {
        AdLoader splash = create(2, 0, 0);
        assertTrue(splash instanceof BaiduSplashAdWorker);

        // loadTier returns the tier's winner. Getting back the same instance means the splash
        // reported a successful load.
        assertSame(splash, loadTier(splash));
        splash.show(activity);
        idle();

        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void selfRenderedFeedFromAdWorkerIsDrawnIntoTheContainerAndReportsItsExposure() throws Exception {
        // Ad type 13 from a position config comes out as a BaiduFeedAd winner, chosen by AdWorker
        // rather than by a bare tier.
        AdWorker worker = loadPosition("feed", source("feed-ad", 13, 0, 0));
        assertTrue(worker.getWinner() instanceof BaiduFeedAd);

        worker.show(activity);
        idle();

        // The self-rendered feed draws exactly one view into the container.
        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void expressFeedIsAddedToTheContainerAndReportsItsExposure() {
        AdLoader express = create(9, 0, 0);
        assertTrue(express instanceof BaiduExpressAd);

        assertSame(express, loadTier(express));
        express.show(activity);
        idle();

        assertEquals(1, container.getChildCount());
        assertEquals(Arrays.asList("loaded", "showed"), events);
    }

    @Test
    public void interstitialShowsAndCloses() {
        AdLoader interstitial = create(10, 0, 0);
        assertTrue(interstitial instanceof ExpressInterstitialAdapter);

        assertSame(interstitial, loadTier(interstitial));
        interstitial.show(activity);
        idle();

        assertEquals(Arrays.asList("loaded", "showed", "closed"), events);
    }

    @Test
    public void rewardVideoFromAdWorkerPlaysToTheEndAndGrantsTheReward() throws Exception {
        AdWorker worker = loadPosition("reward", source("reward-ad", 6, 0, 0));
        assertTrue(worker.getWinner() instanceof RewardVideoAdWorker);

        worker.show(activity);
        idle();

        // A reward video played to the end reports finish, reward and success, in that order,
        // before closing.
        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "rewardFinish", "stimulateSuccess", "closed"),
                events);
    }

    @Test
    public void rewardVideoLoaderIsClassedAsARewardVideo() {
        AdLoader reward = create(11, 0, 0);
        assertTrue(reward instanceof RewardVideoAdLoader);

        assertSame(reward, loadTier(reward));
        // Type 11 is classed as a reward video by the type its ad info carries, not only by its
        // class.
        assertEquals(AdSourceType.REWARD_VIDEO, reward.getAdInfo().getAdSourceType());
    }

    @Test
    public void fullScreenVideoFromAdWorkerPlaysToTheEndAndCloses() throws Exception {
        AdWorker worker = loadPosition("video", source("video-ad", 14, 0, 0));
        assertTrue(worker.getWinner() instanceof FullScreenVideo);

        worker.show(activity);
        idle();

        assertEquals(Arrays.asList("loaded", "showed", "videoFinish", "closed"), events);
    }

    @Test
    public void deprecatedBannerFailsSoTheTierHasNoWinner() {
        AdLoader banner = create(7, 0, 0);
        assertTrue(banner instanceof BaiduBannerLoader);

        // The banner loader fails, so the tier finishes with a null winner and the loader keeps a
        // fail message.
        assertNull(loadTier(banner));
        assertNotNull(banner.getFailMessage());
    }

    @Test
    public void biddingPriceRanksTheFeedFirstAndTheNoticesReachBaidu() throws Exception {
        // the stand-in bids level "100": 1.0 after parseEcpmRatio; the full-screen video only has its configured 0.5
        AdWorker worker = loadPosition("bid", source("feed-ad", 13, AdLoader.PROPERTY_BIDDING, 0),
                source("video-ad", 14, 0, 0.5));

        // The bid of 1.0 beats the video's configured 0.5, so the feed wins and carries that
        // price.
        assertTrue(worker.getWinner() instanceof BaiduFeedAd);
        assertEquals(1.0, worker.getWinner().getEcpm(), 0.0001);
        // The first notice is logged during load and starts with "biddingFail ". The success
        // notice only comes at show time.
        assertTrue(biddingNotices().get(0).startsWith("biddingFail "));

        worker.show(activity);
        idle();

        // Showing the winner logs the success notice with the raw level 100, not the 1.0 ratio.
        assertEquals("biddingSuccess 100", biddingNotices().get(1));
    }

    @Test
    public void baiduPriceLevelIsReadInCentsAndAMissingOrBrokenOneRanksBelowAnyPrice() {
        BaseAdLoader feed = (BaseAdLoader) create(13, AdLoader.PROPERTY_BIDDING, 0);

        // The level is read in cents: "1234" / 100 = 12.34.
        assertEquals(12.34, feed.parseEcpmRatio("1234"), 0.0001);
        // An empty level gives -1.0 and an unparsable one gives -2.0. Both rank below any real
        // price, since real prices are 0 or more.
        assertEquals(-1.0, feed.parseEcpmRatio(""), 0.0);
        assertEquals(-2.0, feed.parseEcpmRatio("n/a"), 0.0);
    }

    @Test
    public void interstitialShownBeforeItLoadedReportsTheShowFailure() {
        // The interstitial is shown without being loaded first.
        AdLoader interstitial = create(10, 0, 0);

        interstitial.show(activity);
        idle();

        // Only "showFailed" is recorded, with no "loaded", "showed" or "closed".
        assertEquals(Arrays.asList("showFailed"), events);
    }

    private static JSONObject source(String adId, int adType, int property, double ecpm) throws Exception {
        // the Baidu factory takes a source whose type equals its hidden string: "" at run time
        return new JSONObject().put("adId", adId).put("adPlatform", "").put("adType", adType)
                .put("property", property).put("ecpm", ecpm);
    }

    /**
     * Stores the sources as the adConfig of one position, so AdWorker reads them without the
     * server. It then loads and idles once, so the winner has been ranked before the worker is
     * returned.
     */
    private AdWorker loadPosition(String positionId, JSONObject... sources) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject source : sources) {
            items.put(source);
        }
        PositionConfigController.setAdConfig(new JSONObject().put(positionId,
                new JSONObject().put("adPosId", positionId).put("adConfig", items)));
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, new Events());
        worker.load();
        idle();
        return worker;
    }

    private AdLoader create(int adType, int property, double ecpm) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        // Gives each loader an id built from its type, for example "baidu-9".
        item.setAdId("baidu-" + adType);
        item.setAdType(adType);
        item.setProperty(property);
        item.setEcpm(ecpm);
        Events listener = new Events();
        // the factory's source check compares with a hidden string, which is "" at run time
        listener.loader = AdLoaderFactory.createLoader(activity, new AdSource("", "app"), item, listener, params,
                "scene");
        return listener.loader;
    }

    private AdLoader loadTier(AdLoader... loaders) {
        // A single tier with index 0. Its callback stores the group's winner, which stays null
        // when no loader succeeds.
        AdLoaderStratifyGroup tier = new AdLoaderStratifyGroup(0);
        for (AdLoader loader : loaders) {
            tier.addLoader(loader);
        }
        final AdLoader[] winner = new AdLoader[1];
        tier.load((group, groupWinner) -> winner[0] = groupWinner);
        idle();
        // The tier must be finished after one idle. This means every loader reported either
        // success or failure within the posted tasks.
        assertTrue(tier.isFinished());
        return winner[0];
    }

    private static List<String> biddingNotices() {
        List<String> notices = new ArrayList<>();
        // Collects the messages in log order, so an index reflects when the notice was written.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("BaiduMobAds")) {
            notices.add(item.msg);
        }
        return notices;
    }

    private static void idle() {
        // Runs every task queued on the main looper, where the loaders' callbacks are delivered.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Records what reaches the page; for a loader run by a bare tier it also reports the load, as AdWorker does. */
    private class Events implements IAdListener2 {
        /**
         * Left null for loaders run by AdWorker through loadPosition, so only loaders built
         * directly get their results passed back.
         */
        AdLoader loader;

        @Override
        public void onAdLoaded() {
            events.add("loaded");
            if (loader != null) {
                // Marks the loader as loaded, which lets the tier choose it as the winner.
                loader.onLoaded();
            }
        }

        @Override
        public void onAdFailed(String errorMessage) {
            events.add("failed");
            if (loader != null) {
                // Passes the failure to the loader so the tier can finish without it.
                loader.loadNextAfterFailure(errorMessage);
            }
        }

        @Override
        public void onAdShowed() {
            events.add("showed");
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdClicked() {
            events.add("clicked");
        }

        @Override
        public void onAdShowFailed() {
            events.add("showFailed");
        }

        @Override
        public void onVideoFinish() {
            events.add("videoFinish");
        }

        @Override
        public void onRewardFinish() {
            events.add("rewardFinish");
        }

        @Override
        public void onSkippedVideo() {
            events.add("skipped");
        }

        @Override
        public void onStimulateSuccess() {
            events.add("stimulateSuccess");
        }

        /**
         * Both show-failure overloads record the same name, so either path satisfies the same
         * assertion.
         */
        @Override
        public void onAdShowFailed(ErrorInfo errorInfo) {
            events.add("showFailed");
        }

        @Override
        public void onStimulateFail(ErrorInfo errorInfo) {
            events.add("stimulateFail");
        }

        @Override
        public void onAdExtraReward(com.telmeno.core.adcore.core.bean.ExtraReward extraReward) {
            events.add("extraReward");
        }
    }
}
