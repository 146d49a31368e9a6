/*
 * Builds a Sigmob ad loader through AdLoaderFactory for a reward-video item, puts it alone in an
 * AdLoaderStratifyGroup and records each IAdListener callback as a string in events. The load
 * helper drives the group by idling the main looper until the group finishes or a deadline passes,
 * and keeps the loader the group reports as winner. The first test loads a non-bidding item and
 * checks the callback sequence of a show. The second runs an in-process HttpServer that answers
 * the bid with price 8.5 and points HostManager at it. It then checks the loader's ecpm and the
 * sdktoken and placementid the bid request carried.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Sigmob sources ({@link SigmobBiddingAdLoader}): the Sigmob factory gives the reward-video loader for type 2, which loads in
 * its tier, shows and rewards through the SDK stand-in; a bidding source's bid goes through
 * {@link BidRequestManager} to a local server, carrying the placement and the SDK token, and its price ranks the source.
 */
@RunWith(RobolectricTestRunner.class)
public class SigmobBiddingAdLoaderTest {

    // the Sigmob source type is a hidden string, "" at run time
    private static final String SIGMOB = "";
    /**
     * The ad type that, per the first test, makes the factory return a SigmobRewardVideoAdapter.
     */
    private static final int REWARD_VIDEO = 2;

    private final List<String> events = new ArrayList<>();
    /**
     * Set by the group's load callback; it stays null until the group reports.
     */
    private AdLoader winner;
    private HttpServer server;
    /**
     * Written on the HttpServer's handler thread and read on the test thread, so volatile makes
     * the write visible to the test.
     */
    private volatile String requestBody;

    @After
    public void tearDown() {
        HostManager.getInstance().setHost(null);
        // Only the bid test creates a server, so the null check lets tearDown run after the other
        // test too.
        if (server != null) {
            server.stop(0);
        }
    }

    /**
     * The first test passes property 0; the second passes 5 and expects getEcpmByProperty to give
     * the served bid price.
     */
    private AdLoader load(Activity activity, int property, boolean waitForNetwork) throws Exception {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("sg-1");
        item.setAdType(REWARD_VIDEO);
        item.setAdPositionType(4);
        item.setEcpm(3);
        item.setProperty(property);
        // The listener is built before the factory returns the loader, so it reaches the loader
        // through this holder, filled just after creation; onAdLoaded forwards to the loader's
        // onLoaded.
        final AdLoader[] holder = new AdLoader[1];
        AdLoader loader = AdLoaderFactory.createAdLoader(activity, new SigmobSource(SIGMOB, "sg-app", "0123456789abcdef"),
                item, new IAdListener() {
                    public void onAdLoaded() { events.add("loaded"); holder[0].onLoaded(); }
                    public void onAdFailed(String msg) { events.add("failed"); }
                    public void onAdShowed() { events.add("showed"); }
                    public void onAdClosed() { events.add("closed"); }
                    public void onAdClicked() { events.add("clicked"); }
                    public void onAdShowFailed() { events.add("showFailed"); }
                    public void onVideoFinish() { events.add("videoFinish"); }
                    public void onRewardFinish() { events.add("rewardFinish"); }
                    public void onSkippedVideo() { events.add("skipped"); }
                    public void onStimulateSuccess() { events.add("reward"); }
                }, new AdWorkerParams(), "scene-1");
        holder[0] = loader;
        // A tier holding only this loader; whatever the group's callback reports as winner is
        // stored in the field.
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(0);
        group.addLoader(loader);
        group.load((finished, groupWinner) -> winner = groupWinner);
        // Without network waiting, the deadline is the current time, so the do-while idles the
        // looper exactly once. With it, polling continues in 20 ms steps for up to 10 s, or until
        // the group is finished.
        long until = System.currentTimeMillis() + (waitForNetwork ? 10000 : 0);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (group.isFinished()) {
                break;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < until);
        return loader;
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdLoader loader = load(activity, 0, false);
        assertTrue(loader instanceof SigmobRewardVideoAdapter);
        assertSame(loader, winner);
        // Only the load callback has fired before show.
        assertEquals("[loaded]", events.toString());

        loader.show(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // One main-looper idle after show delivers the whole sequence, in exactly this order.
        assertEquals("[loaded, showed, videoFinish, reward, rewardFinish, closed]", events.toString());
    }

    @Test
    public void bidPriceFromTheServerRanksTheSource() throws Exception {
        // A bid answer with bidid "sg-token" and one bid whose price is the string "8.5".
        byte[] body = ("{\"bidid\":\"sg-token\",\"seatbid\":[{\"bid\":[{\"price\":\"8.5\"}]}]}")
                .getBytes(StandardCharsets.UTF_8);
        // Port 0 lets the operating system choose a free port, which is read back when the host is
        // set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The request body is kept so the test can check what the bid request carried.
            requestBody = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            // The exact body length is sent, so the client gets a fixed-length response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        HostManager.getInstance().setHost("http://127.0.0.1:" + server.getAddress().getPort() + "/");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        AdLoader loader = load(activity, 5, true);
        assertSame(loader, winner);
        assertEquals("[loaded]", events.toString());
        // 8.5 comes from the served bid price, not from the ecpm of 3 set on the item in load.
        assertEquals(8.5, loader.getEcpmByProperty(), 0.0);
        JSONObject request = new JSONObject(requestBody);
        assertEquals("sigmob-sdk-token", request.getString("sdktoken"));
        assertEquals("sg-1", request.getJSONArray("imp").getJSONObject(0).getString("placementid"));
    }

    /**
     * Reads into a 4 KB buffer until read returns -1 (or 0) and returns every byte read.
     */
    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
