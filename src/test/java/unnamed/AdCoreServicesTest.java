/*
 * Drives the ad core's user service and SDK counter service through the classes that call them. A
 * LocalAppServer is started before each test, HostManager is pointed at its base URL, and both are
 * undone afterwards. Results delivered on the main looper are awaited with runMainUntil, which
 * sleeps and idles in turns until a condition holds. The tests change shared singletons and global
 * state: the package's install time, the ad config served by the server, and the statistics
 * uploader. They read the show counter relative to its earlier value, so earlier shows do not
 * affect the result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import com.telmeno.core.support.functions.common.CommonResp;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalAppServer;

/**
 * The ad core's user and SDK-counter services as the app registers them at start, through their callers:
 * the coin calls sign in first, the show-count handler counts only users installed within a day, shown ads are
 * counted for the statistics, and the ad event report reads both (its event names are hidden, so nothing is sent).
 */
@RunWith(RobolectricTestRunner.class)
public class AdCoreServicesTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own server.
     */
    private final LocalAppServer server = new LocalAppServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void pointAtLocalServer() throws Exception {
        server.start();
        // From here on, business requests built through HostManager go to the local server.
        HostManager.getInstance().setHost(server.getBaseUrl());
    }

    @After
    public void tearDown() {
        server.stop();
        // Clears the override so a later test does not aim at a server that has stopped.
        HostManager.getInstance().setHost(null);
    }

    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        // Checks the condition before every sleep and allows at most 200 rounds of 25 ms, about 5
        // s. On timeout it returns quietly, and the caller's assertions then report the failure.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aCoinCallSignsInAtTheServerFirstAndThenRunsKeepingTheUser() throws Exception {
        List<CommonResp> errors = new ArrayList<>();

        // The success callback is empty because the coin config call ends in the error listener,
        // as the comment below explains.
        CoinManager.getInstance().getCoinConfigList(result -> {
        }, errors::add);

        // The first request the server records must be the sign-in POST, which shows that sign-in
        // comes before the coin request.
        LocalAppServer.RecordedRequest signIn = server.takeRequest(15);
        assertNotNull("the sign-in reaches the app's server", signIn);
        assertEquals("POST", signIn.method);
        // The error is delivered on the main looper. Once it has arrived, the user from the
        // sign-in must already be stored.
        runMainUntil(() -> !errors.isEmpty());
        assertNotNull(ServiceLoader.getService(IUserService.class).getWxUserInfo());
        // the coin config request itself has a hidden server address and comes back as an error
        assertEquals(1, errors.size());
    }

    @Test
    public void requestsAreCountedOnlyWithinADayOfTheInstall() {
        List<String> counts = new ArrayList<>();
        ShowCountHandler handler = new ShowCountHandler();

        // 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, two days before now. That is outside the
        // one-day window, so the handler adds nothing.
        setInstallTime(System.currentTimeMillis() - 2 * 24 * 60 * 60 * 1000L);
        handler.onRequest(counts::add);
        assertTrue(counts.isEmpty());

        // 60,000 ms is one minute ago, well inside a day, so exactly one count is added.
        setInstallTime(System.currentTimeMillis() - 60 * 1000L);
        handler.onRequest(counts::add);
        assertEquals(1, counts.size());
    }

    private void setInstallTime(long time) {
        // getInternalMutablePackageInfo changes the PackageInfo that the package manager returns
        // for this app. This lets the handler see the new firstInstallTime.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).firstInstallTime = time;
    }

    @Test
    public void aShownAdIsCountedForTheStatistics() throws Exception {
        Utils.init(app);
        ISdkConfigService counters = ServiceLoader.getService(ISdkConfigService.class);
        // The count is read before the show so the check is relative and does not depend on ads
        // shown by other tests.
        int before = counters.getAdShowTimes(app);
        JSONObject source = new JSONObject().put("adId", "shown-ad").put("adPlatform", "csj").put("adType", 15)
                .put("adPositionType", 4).put("ecpm", 8).put("priority", 0);
        // The server's config answer maps position "counted" to this single source, and
        // AdWorker.load fetches it from there.
        server.setConfig(new JSONObject().put("counted", new JSONObject().put("adPosId", "counted")
                .put("adConfig", new JSONArray().put(source))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> events = new ArrayList<>();
        // The listener records only loaded, failed and showed. The remaining callbacks are
        // deliberately left empty.
        AdWorker worker = new AdWorker(activity, new SceneAdRequest("counted"), new AdWorkerParams(), new IAdListener() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailed(String msg) { events.add("failed"); }
            public void onAdShowed() { events.add("showed"); }
            public void onAdClosed() { }
            public void onAdClicked() { }
            public void onAdShowFailed() { }
            public void onVideoFinish() { }
            public void onRewardFinish() { }
            public void onSkippedVideo() { }
            public void onStimulateSuccess() { }
        });
        worker.load();
        // Waits for the first event. It must be "loaded" and nothing else, or the show below would
        // have no winner.
        runMainUntil(() -> !events.isEmpty());
        assertEquals("[loaded]", events.toString());

        worker.show(activity);
        // Idles once so callbacks posted to the main looper during show have run before the
        // counters are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(events.contains("showed"));
        // One show adds exactly one to the show counter and nothing to the click counter.
        assertEquals(before + 1, counters.getAdShowTimes(app));
        assertEquals(0, counters.getAdClickTimes(app));
    }

    @Test
    public void anAdClickReportReadsTheUserAndTheCountersAndStopsAtItsHiddenEventName() {
        List<String> uploads = new ArrayList<>();
        // Replaces the uploader with a lambda that records event names. An empty list therefore
        // means reportAdClick handed nothing on.
        ThirdPartyStatistics.getInstance().setThirdPartyStatistics((context, event, params) -> uploads.add(event));

        StatsReporter.getInstance(app).reportAdClick(new SceneAdRequest("p"), "code", "scene", 1, null);

        assertTrue(uploads.isEmpty());
    }
}
