/*
 * Each test writes a position config with a single Kuaishou source through serveConfig. It then
 * builds an AdWorker for that position whose listener appends event names. load() starts the
 * worker and drains the main looper until the first event arrives. The bidding tests point
 * HostManager at a local server, or at a port nobody listens on, before loading. tearDown clears
 * the config, the host and the server, so no test sees another test's state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.kuaishoucore.bidding.pb.KuaiShouS2SBiddingBean;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import localserver.LocalAppServer;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/**
 * Kuaishou sources load through {@link AdWorker}: {@link KsAdLoaderFactory} gives the reward-video loader for type 1,
 * which loads, shows and rewards through the SDK stand-in; a bidding source's S2S bid goes through
 * {@link BiddingApiClient} to the local server stand-in and its price ranks the source; a failed bid fails the source.
 */
@RunWith(RobolectricTestRunner.class)
public class KsBiddingAdLoaderTest {

    // the Kuaishou source type is a hidden string, "" at run time
    private static final String KUAISHOU = "";
    private static final int REWARD_VIDEO = 1;

    /**
     * The order of entries here is the order in which the listener heard each event.
     */
    private final List<String> events = new ArrayList<>();
    private LocalAppServer server;

    @After
    public void tearDown() {
        PositionConfigController.clear();
        HostManager.getInstance().setHost(null);
        if (server != null) {
            server.stop();
        }
    }

    private static void serveConfig(String positionId, int property) throws Exception {
        // The one source has ad id 5001, Kuaishou as platform, reward-video type, position type 4,
        // ecpm 3 and priority 0. Only its property varies: the tests pass 0 and 5.
        JSONObject source = new JSONObject().put("adId", "5001").put("adPlatform", KUAISHOU).put("adType", REWARD_VIDEO)
                .put("adPositionType", 4).put("ecpm", 3).put("property", property).put("priority", 0);
        // The config is keyed by position id, and adConfig holds a one-element array with that
        // source.
        PositionConfigController.setAdConfig(new JSONObject().put(positionId,
                new JSONObject().put("adPosId", positionId).put("adConfig", new JSONArray().put(source))));
    }

    private AdWorker load(Activity activity, String positionId, boolean waitForNetwork) throws Exception {
        AdWorker worker = new AdWorker(activity, new SceneAdRequest(positionId), new AdWorkerParams(), new IAdListener() {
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
        // With waitForNetwork false the deadline is now, so the do-while runs once: one idle, then
        // one 20 ms sleep if nothing was recorded, then it stops. With true it can keep polling
        // for up to 10 seconds.
        long until = System.currentTimeMillis() + (waitForNetwork ? 10000 : 0);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The first event of any kind ends the wait; later events are not waited for.
            if (!events.isEmpty()) {
                break;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
        return worker;
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        serveConfig("ks1", 0);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "ks1", false);
        // One pass of the looper must be enough for the non-bidding source to load.
        assertEquals("[loaded]", events.toString());
        assertTrue(worker.getWinner() instanceof KsRewardVideoAdWorker);

        // The show events are checked after one more idle, appended after loaded.
        worker.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[loaded, showed, videoFinish, reward, rewardFinish, closed]", events.toString());
    }

    @Test
    public void bidPriceFromTheServerRanksTheSource() throws Exception {
        // A response with result 1 and one bid whose bidEcpm and ecpm are both 1250.
        KuaiShouS2SBiddingBean.Resp resp = KuaiShouS2SBiddingBean.Resp.newBuilder()
                .setKsOriginResponse(KuaiShouS2SBiddingBean.KsOriginResponse.newBuilder().setResult(1)
                        .addAdBids(KuaiShouS2SBiddingBean.AdBids.newBuilder().setBidEcpm(1250).setEcpm(1250)))
                .build();
        server = new LocalAppServer();
        server.setProtobufData(resp.toByteArray());
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        serveConfig("ks2", 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "ks2", true);
        assertEquals("[loaded]", events.toString());
        // 1250 becomes the winning ecpm of 12.5, replacing the configured 3.
        assertEquals(12.5, worker.getAdInfo().getEcpm(), 0.0);
        // The first request the server recorded is parsed as a bid request, and its position id
        // must be the config's 5001.
        KuaiShouS2SBiddingBean.Req req = KuaiShouS2SBiddingBean.Req.parser().parseFrom(server.takeRequest(1).body);
        assertEquals("ks-bid-request-token", req.getSdkToken());
        assertEquals(5001L, req.getAdImpInfo(0).getPosId());
    }

    @Test
    public void failedBidFailsTheSource() throws Exception {
        int closedPort;
        // Port 0 makes the system pick a free port; closing the socket at once leaves a port where
        // connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        HostManager.getInstance().setHost("http://127.0.0.1:" + closedPort + "/");
        serveConfig("ks3", 5);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdWorker worker = load(activity, "ks3", true);
        // The bid request cannot connect, so the only source fails, the listener hears a single
        // failure and there is no winner.
        assertEquals("[failed]", events.toString());
        assertNull(worker.getWinner());
    }
}
