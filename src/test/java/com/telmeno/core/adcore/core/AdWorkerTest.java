/*
 * Runs AdWorker end to end against LocalAppServer. Each test serves a position config of CSJ
 * sources as JSON, builds a plain Activity, and loads with a listener that appends each callback's
 * name to events. It then checks the event order, the winner, or what a container holds. The
 * server and HostManager's host are shared by the whole class, set up once in @BeforeClass and
 * reset in @AfterClass. PositionConfigController.clear() after each test drops the config cached
 * by that test, so the next test's serveConfig is fetched anew. awaitServer's poll-and-idle loop
 * brings the server's answers, which arrive on other threads, onto the main thread.
 */
package com.telmeno.core.adcore.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.net.HostManager;
import com.syvetor.vipgift.AppConstants;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.common.ad.SceneAdRequest;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalAppServer;
import unnamed.AdCacheManager;

/**
 * A position's ads load through {@link AdWorker} from its config (served by the local server stand-in): the CSJ
 * sources of a tier rank by ecpm, a tier whose sources all fail hands on to the next, all failing ends in
 * onAdFailed, a cached ad serves again; the winner of each style shows and its events reach the caller.
 */
@RunWith(RobolectricTestRunner.class)
public class AdWorkerTest {

    /**
     * This is the adType the four-argument source() is given by default. Tests for other ad styles
     * pass their own adType value.
     */
    private static final int CSJ_REWARD_VIDEO = 18;

    /**
     * Static, so one server serves every test. events is an instance field, and JUnit makes a new
     * instance for each test, so it starts empty every time.
     */
    private static final LocalAppServer server = new LocalAppServer();

    private final List<String> events = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        HostManager.getInstance().setHost(null);
        server.stop();
    }

    /**
     * On a device utilcode's own provider (merged from its manifest) starts it with the app.
     */
    @Before
    public void setUp() {
        // Runs before each test so that utilcode has the test application before any loader uses
        // it.
        Utils.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        PositionConfigController.clear();
    }

    private static JSONObject source(String adId, double ecpm, int priority) throws Exception {
        return source(adId, ecpm, priority, CSJ_REWARD_VIDEO);
    }

    private static JSONObject source(String adId, double ecpm, int priority, int adType) throws Exception {
        // adPlatform and adPositionType are the same for every source. priority groups sources
        // into tiers, and the tests expect priority 0 to be tried before priority 1.
        return new JSONObject().put("adId", adId).put("adPlatform", "csj").put("adType", adType)
                .put("adPositionType", 4).put("ecpm", ecpm).put("priority", priority);
    }

    private static void serveConfig(String positionId, JSONObject... sources) throws Exception {
        JSONArray items = new JSONArray();
        for (JSONObject s : sources) {
            items.put(s);
        }
        // For example, serveConfig("p1", low, high) serves
        // {"p1":{"adPosId":"p1","adConfig":[low,high]}}. Each call replaces the whole served
        // config.
        server.setConfig(new JSONObject().put(positionId,
                new JSONObject().put("adPosId", positionId).put("adConfig", items)));
    }

    private AdWorker load(Activity activity, String positionId) throws InterruptedException {
        return load(activity, positionId, new AdWorkerParams());
    }

    /**
     * Every listener callback only records its name. load() returns once the first event arrives,
     * or when awaitServer gives up.
     */
    private AdWorker load(Activity activity, String positionId, AdWorkerParams params) throws InterruptedException {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), params, new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdClosed() { events.add("closed"); }
            public void onAdClicked() { events.add("clicked"); }
            public void onAdShowFailed() { events.add("showFailed"); }
            public void onVideoFinish() { events.add("videoFinish"); }
            public void onRewardFinish() { events.add("rewardFinish"); }
            public void onSkippedVideo() { events.add("skipped"); }
            public void onStimulateSuccess() { events.add("reward"); }
        });
        worker.load();
        awaitServer(() -> !events.isEmpty());
        return worker;
    }

    /**
     * Runs the main thread until the server's answer has come through.
     */
    private static void awaitServer(BooleanSupplier done) throws InterruptedException {
        // Waits at most 100 rounds of 50 ms, about 5 s. It sleeps before idling so that work on
        // other threads can post back, and it returns without failing if done never becomes true.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void configIsAskedForUnderTheAppsProductAndChannel() throws Exception {
        serveConfig("p0", source("ad", 10, 0));
        // Drains requests recorded by earlier tests so that the next takeRequest(1) returns this
        // test's config request.
        while (server.takeRequest(0) != null) {
            // earlier tests' requests
        }
        load(Robolectric.buildActivity(Activity.class).setup().get(), "p0");
        // The config path is "/" followed by productId and channelId joined with nothing between
        // them.
        assertEquals("/" + AppConstants.productId + AppConstants.channelId, server.takeRequest(1).path);
    }

    @Test
    public void higherEcpmRewardVideoWinsShowsAndReportsItsEvents() throws Exception {
        // Both sources have priority 0, so they share a tier and "high" wins on ecpm 20 against
        // 10.
        serveConfig("p1", source("low", 10, 0), source("high", 20, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "p1");
        assertEquals("[loaded]", events.toString());
        assertEquals("high", worker.getWinner().getPositionId());
        assertEquals(20.0, worker.getAdInfo().getEcpm(), 0.0);

        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the reward video delivers the full sequence, with reward, to the caller's
        // listener in this order.
        assertEquals("[loaded, showed, videoFinish, reward, rewardFinish, closed]", events.toString());
    }

    @Test
    public void failedTierHandsOnToTheNextTier() throws Exception {
        // The priority-0 source is expected to fail, so tier 1's "next" wins even though its ecpm
        // is 5 against 30.
        serveConfig("p2", source("", 30, 0), source("next", 5, 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "p2");
        assertEquals("[loaded]", events.toString());
        assertEquals("next", worker.getWinner().getPositionId());
    }

    @Test
    public void allSourcesFailingEndsInAdFailed() throws Exception {
        serveConfig("p3", source("", 30, 0), source("", 5, 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "p3");
        // Both tiers fail, so the only event is failed and there is no winner.
        assertEquals("[failed]", events.toString());
        assertNull(worker.getWinner());
    }

    @Test
    public void loadingAgainBeforeTheConfigAnswersLoadsOnce() throws Exception {
        serveConfig("again", source("again-ad", 10, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "again");
        events.clear();
        // Two more load() calls are made back to back on a worker that has already loaded. The
        // test expects exactly one further "loaded" event.
        worker.load();
        worker.load();
        awaitServer(() -> !events.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded]", events.toString());
    }

    private void loadAndShow(String positionId, int adType, AdWorkerParams params, Activity activity) throws Exception {
        // A single source with ad id positionId + "-ad" and ecpm 8, so it is the winner whenever
        // it loads.
        serveConfig(positionId, source(positionId + "-ad", 8, 0, adType));
        AdWorker worker = load(activity, positionId, params);
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadAndShow("interstitial", 15, new AdWorkerParams(), activity);
        // Unlike the reward video, the interstitial's sequence has no "reward" event.
        assertEquals("[loaded, showed, videoFinish, rewardFinish, closed]", events.toString());
    }

    @Test
    public void fullScreenVideoLoadsAndShows() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        loadAndShow("fullVideo", 16, new AdWorkerParams(), activity);
        assertEquals("[loaded, showed, videoFinish, rewardFinish, closed]", events.toString());
    }

    @Test
    public void bannerShowsInItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        loadAndShow("banner", 5, params, activity);
        // A shown banner puts exactly one child view into the container given through
        // setBannerContainer.
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, showed]", events.toString());
    }

    @Test
    public void feedAdRendersIntoItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        loadAndShow("feed", 3, params, activity);
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, showed]", events.toString());
    }

    @Test
    public void cachedAdIsReusedWithoutLoadingAgain() throws Exception {
        serveConfig("cached", source("cached-ad", 8, 0));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Preloads through AdCacheManager and waits until it holds a loader for "cached". The
        // served config is then emptied and the controller cleared, so AdWorker can only succeed
        // from the cache.
        AdCacheManager.getInstance().loadAd(activity, new SceneAdRequest("cached"));
        awaitServer(() -> AdCacheManager.getInstance().getLoader("cached") != null);
        AdLoader cached = AdCacheManager.getInstance().getLoader("cached");
        server.setConfig(new JSONObject());
        PositionConfigController.clear();

        AdWorker worker = load(activity, "cached");
        assertEquals("[loaded]", events.toString());
        assertSame(cached, worker.getWinner());
        // The winner is the very object that was cached, and taking it empties that cache slot.
        assertNull(AdCacheManager.getInstance().getLoader("cached"));
    }

    @Test
    public void splashShowsInItsContainer() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        AdWorkerParams params = new AdWorkerParams();
        params.setBannerContainer(container);
        // A splash reports closed right after showed, with no video events.
        loadAndShow("splash", 1, params, activity);
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    @Test
    public void bidWithoutAnAdHandsOnToTheNextTier() throws Exception {
        // The priority-0 source gets property 5 and ecpm 50, and the test expects a request for it
        // that carries a token. No ad comes back for it, so tier 1's "waterfall" wins.
        JSONObject bidding = source("bid", 50, 0).put("property", 5);
        serveConfig("bidding", bidding, source("waterfall", 5, 1));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "bidding");
        assertEquals("[loaded]", events.toString());
        assertEquals("waterfall", worker.getWinner().getPositionId());
        String bidPlacement = null;
        // Scans recorded requests until one whose body contains "token" is found, then reads that
        // request's positionId, which is expected to be "bid".
        for (LocalAppServer.RecordedRequest r = server.takeRequest(1); r != null && bidPlacement == null;
                r = server.takeRequest(1)) {
            if (r.bodyText().contains("token")) {
                bidPlacement = new JSONObject(r.bodyText()).getString("positionId");
            }
        }
        assertEquals("bid", bidPlacement);
    }
}
