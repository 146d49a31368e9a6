/*
 * Drives RewardAdManager.loadRewardAd for the "start" position against LocalAppServer, whose
 * config lists one csj source with an empty adId. The test instance subscribes itself to EventBus
 * to collect RewardEvent posts. It polls until one arrives, then expects exactly one, reporting no
 * ad. tearDown unregisters the subscriber, clears PositionConfigController, resets the host and
 * stops the server.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalAppServer;

/**
 * The start's reward ad: it loads the position through the ad core and settles with a {@link RewardEvent}.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardAdManagerTest {

    private final LocalAppServer server = new LocalAppServer();
    private final List<RewardEvent> events = new ArrayList<>();

    @Subscribe
    public void onRewardEvent(RewardEvent event) {
        events.add(event);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PositionConfigController.clear();
        HostManager.getInstance().setHost(null);
        server.stop();
    }

    @Test
    public void positionWithoutAnAdSettlesWithNoAd() throws Exception {
        // Robolectric gives each test a new Application, so Utils is initialised with it here,
        // before the ad core runs.
        Utils.init(RuntimeEnvironment.getApplication());
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        JSONObject source = new JSONObject().put("adId", "").put("adPlatform", "csj").put("adType", 18)
                .put("adPositionType", 4).put("ecpm", 5);
        server.setConfig(new JSONObject().put("start", new JSONObject().put("adConfig", new JSONArray().put(source))));
        // Registering after the config is set and before the load means no RewardEvent from the
        // load is missed.
        EventBus.getDefault().register(this);

        RewardAdManager.getInstance().loadRewardAd("start");
        // Polls up to 100 times at 50 ms, about 5 s in all, idling the main looper each round so
        // posted work runs; the loop stops as soon as an event is recorded.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(1, events.size());
        assertFalse(events.get(0).hasAd);
    }
}
