/*
 * Each test builds its loaders through loader(), which pairs every loader with a Recorder
 * listener. rank() puts the loaders into one AdLoaderStratifyGroup, and show() displays the winner
 * and drains the main looper. Tests check the event list, the container's child views, the
 * loaders' ecpm and the requests the LocalAppServer recorded. tearDown resets the host, the
 * bidding mode and the static fields set on the SDK classes, since these outlive a test instance.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.adcore.ad.loader.AdLoaderStratifyGroup;
import com.telmeno.core.adcore.ad.loader.config.LoaderConfig;
import com.telmeno.core.adcore.ad.source.AdSource;
import com.telmeno.core.adcore.ad.view.style.NativeAdRender;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.gdtcore.GDTSource;
import com.telmeno.core.gdtcore.bidding.pb.GDTS2SBiddingBean;
import com.telmeno.core.sigmobcore.SigmobSource;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import localserver.LocalAppServer;

/**
 * GDT sources in a tier of the ad core: each style loads through the SDK stand-in, wins the tier and shows with its
 * events; an S2S bidding source gets its token and price from the bid server and sends its win notice; a client
 * bidding source that loses tells the SDK the winner's price; a source without a bid hands the tier on.
 * (AdWorkerFactory picks GDT loaders only for the GDT source name, a hidden string, so the loaders are built here
 * as the factory's cases build them.)
 */
@RunWith(RobolectricTestRunner.class)
public class GdtAdLoaderTest {

    /**
     * Shared by every Recorder in a test; each entry is the loader's name followed by the event,
     * so tests compare whole sequences through toString.
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Started only by the bidding tests and then set as the HostManager host, so bid requests and
     * notices reach it.
     */
    private final LocalAppServer server = new LocalAppServer();
    private Activity activity;
    private FrameLayout container;
    private AdWorkerParams params;

    @Before
    public void setUp() {
        AdCoreManager.init(RuntimeEnvironment.getApplication(), null, null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        params = new AdWorkerParams();
        // Splash, native and banner views are added to this container, which is why those tests
        // count its children.
        params.setBannerContainer(container);
    }

    @After
    public void tearDown() {
        server.stop();
        HostManager.getInstance().setHost(null);
        LoaderConfig.getInstance().setBiddingMode(0);
        // Static SDK fields: an ecpm or loss notice set by one test would otherwise still be there
        // in the next.
        RewardVideoAD.ecpm = 0;
        RewardVideoAD.lastNotification = null;
        UnifiedInterstitialAD.ecpm = 0;
    }

    /** Records the events; a load result finishes the loader in its tier, as AdWorker's own listener does. */
    private class Recorder implements IAdListener {
        /**
         * Set by loader() right after the worker is built, because the worker needs its listener
         * before the loader exists.
         */
        AdLoader loader;
        private final String name;

        Recorder(String name) {
            this.name = name;
        }

        private void add(String event) {
            events.add(name + event);
        }

        /**
         * Calling onLoaded is how the tier learns that this loader finished, which lets rank's
         * wait end.
         */
        public void onAdLoaded() { add("loaded"); loader.onLoaded(); }
        public void onAdFailed(String msg) { add("failed"); }
        public void onAdShowed() { add("showed"); }
        public void onAdClosed() { add("closed"); }
        public void onAdClicked() { add("clicked"); }
        public void onAdShowFailed() { add("showFailed"); }
        public void onVideoFinish() { add("videoFinish"); }
        public void onRewardFinish() { add("rewardFinish"); }
        public void onSkippedVideo() { add("skipped"); }
        public void onStimulateSuccess() { add("reward"); }
    }

    private interface LoaderMaker {
        AdLoader make(PositionConfigBean.PositionConfigItem item, IAdListener listener);
    }

    /**
     * Builds the config item with ad id gdt- plus name, position type 4, and the given property
     * and ecpm. For example, name video- with PROPERTY_BIDDING gives ad id gdt-video- and events
     * such as video-loaded, while name "" gives a plain loaded.
     */
    private AdLoader loader(String name, int property, double ecpm, LoaderMaker maker) {
        PositionConfigBean.PositionConfigItem item = new PositionConfigBean.PositionConfigItem();
        item.setAdId("gdt-" + name);
        item.setAdPositionType(4);
        item.setProperty(property);
        item.setEcpm(ecpm);
        Recorder recorder = new Recorder(name);
        recorder.loader = maker.make(item, recorder);
        return recorder.loader;
    }

    private GDTSource source() {
        return new GDTSource("", "gdt-app");
    }

    /** Runs one tier of the given loaders and returns its winner. */
    private AdLoader rank(AdLoader... loaders) throws InterruptedException {
        AdLoaderStratifyGroup group = new AdLoaderStratifyGroup(0);
        for (AdLoader loader : loaders) {
            group.addLoader(loader);
        }
        AdLoader[] winner = new AdLoader[1];
        // The callback stores the group's winner; a one-element array lets the lambda write it.
        group.load((finished, groupWinner) -> winner[0] = groupWinner);
        // Waits up to 10 seconds. Each round idles the main looper, so results posted there from
        // network threads are delivered, then sleeps 20 ms.
        long until = System.currentTimeMillis() + 10000;
        while (!group.isFinished() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the 10 seconds run out before the group finishes, the test fails here rather than
        // returning a null winner.
        assertTrue("the tier finishes", group.isFinished());
        return winner[0];
    }

    private void show(AdLoader loader) {
        loader.show(activity);
        // Idling runs what show posted to the main looper, so every event is recorded before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardVideoLoadsShowsAndRewards() throws Exception {
        AdLoader loader = loader("", 0, 3, (item, l) -> new GdtRewardVideoAdWorker(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        show(loader);
        // The exact order is checked: the reward and reward-finish events must come after
        // video-finish and before closed.
        assertEquals("[loaded, showed, videoFinish, reward, rewardFinish, closed]", events.toString());
    }

    @Test
    public void splashFetchesThenShowsInTheContainer() throws Exception {
        AdLoader loader = loader("", 0, 3, (item, l) -> new GdtSplashAdWorker(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        show(loader);
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    @Test
    public void interstitialLoadsAndShows() throws Exception {
        AdLoader loader = loader("", 0, 3, (item, l) -> new TencentInterstitialAd(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        show(loader);
        assertEquals("[loaded, showed, closed]", events.toString());
    }

    @Test
    public void nativeFeedRendersInAGdtContainerAndReportsExposure() throws Exception {
        AdLoader loader = loader("", 0, 3, (item, l) -> new GdtNativeAdWorker(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        show(loader);
        assertEquals(1, container.getChildCount());
        // The native view must be wrapped in the SDK's NativeAdContainer, not added bare.
        assertTrue(container.getChildAt(0) instanceof NativeAdContainer);
        assertEquals("[loaded, showed]", events.toString());
    }

    @Test
    public void anAdViewAlreadyInALayoutIsWrappedInItsPlace() {
        LinearLayout layout = new LinearLayout(activity);
        NativeAdRender render = new NativeAdRender(activity, layout);
        // The ad container gets its own size and margin object, so the test can check that the
        // wrapper hands over this same instance.
        ViewGroup.MarginLayoutParams size = new LinearLayout.LayoutParams(300, 200);
        size.topMargin = 16;
        render.getAdContainer().setLayoutParams(size);
        layout.addView(new FrameLayout(activity));

        // Only the constructor is called; its effect is checked on the layout.
        new GdtNativeAdRenderWrapper(render);

        // The wrapper took the first slot, where the ad container had been, and kept the very same
        // LayoutParams object. Since the child count stays 2, the wrapper replaced the ad
        // container instead of adding a view.
        assertTrue(layout.getChildAt(0) instanceof NativeAdContainer);
        assertSame(size, layout.getChildAt(0).getLayoutParams());
        assertEquals(2, layout.getChildCount());
    }

    @Test
    public void expressBannerShowsInTheContainer() throws Exception {
        AdLoader loader = loader("", 0, 3, (item, l) -> new NativeExpressBannerAd(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        show(loader);
        assertEquals(1, container.getChildCount());
        assertEquals("[loaded, showed]", events.toString());
    }

    @Test
    public void s2sBidGivesTokenAndPriceAndSendsTheWinNotice() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        // The server answers with one bid of 1250 cents; bidding mode 1 is set here and reset to 0
        // in tearDown.
        server.setProtobufData(bidAnswer(1250));
        LoaderConfig.getInstance().setBiddingMode(1);
        AdLoader loader = loader("", AdLoader.PROPERTY_BIDDING, 3,
                (item, l) -> new GdtRewardVideoAdWorker(activity, source(), item, l, params, "scene"));

        assertSame(loader, rank(loader));
        LocalAppServer.RecordedRequest bid = server.takeRequest(10);
        assertNotNull("the bid request reaches the bid server", bid);
        String body = new String(bid.body, StandardCharsets.UTF_8);
        // The placement shows up as gdt-, the ad id loader() built from an empty name.
        assertTrue("it names the placement", body.contains("gdt-"));
        assertTrue("and the SDK's buyer id", body.contains("stand-in-buyer-id"));
        // The bid price is in cents, so 1250 becomes an ecpm of 12.5 and replaces the configured
        // 3.
        assertEquals(12.5, loader.getEcpm(), 0.0);
        // The second recorded request must be the win notice sent to the nurl that bidAnswer set,
        // base url plus win.
        LocalAppServer.RecordedRequest win = server.takeRequest(10);
        assertNotNull("the win notice reaches the server", win);
        assertEquals("/win", win.path);
    }

    @Test
    public void clientBiddingLoserTellsTheSdkTheWinnersPrice() throws Exception {
        // Both sources bid on the client with prices set on the SDK classes: the video at 1000 and
        // the interstitial at 2000.
        RewardVideoAD.ecpm = 1000;
        UnifiedInterstitialAD.ecpm = 2000;
        AdLoader video = loader("video-", AdLoader.PROPERTY_BIDDING, 3,
                (item, l) -> new GdtRewardVideoAdWorker(activity, source(), item, l, params, "scene"));
        AdLoader interstitial = loader("interstitial-", AdLoader.PROPERTY_BIDDING, 3,
                (item, l) -> new InterstitialAdWorker(activity, source(), item, l, params, "scene"));

        assertSame(interstitial, rank(video, interstitial));
        // The losing video loader must pass the winner's price of 2000 to its SDK object's loss
        // notice.
        assertEquals("loss 2000 1 ", RewardVideoAD.lastNotification);
    }

    @Test
    public void sourceWithoutABidHandsTheTierOn() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        // An empty answer holds no bid, so the bidding source gets no price.
        server.setProtobufData(new byte[0]);
        LoaderConfig.getInstance().setBiddingMode(1);
        AdLoader bidding = loader("bidding-", AdLoader.PROPERTY_BIDDING, 30,
                (item, l) -> new GdtRewardVideoAdWorker(activity, source(), item, l, params, "scene"));
        AdLoader waterfall = loader("waterfall-", 0, 3,
                (item, l) -> new GdtFixedStyleRewardVideoAdWorker(activity, source(), item, l, params, "scene"));

        // The bidding source is configured at 30 against the waterfall's 3, yet it fails for lack
        // of a bid and the waterfall source wins. The bidding source never reports loaded, so the
        // only event is waterfall-loaded.
        assertSame(waterfall, rank(bidding, waterfall));
        assertNotNull(bidding.getFailMessage());
        assertEquals("[waterfall-loaded]", events.toString());
    }

    @Test
    public void serverPriceBidsRankKuaishouGdtAndSigmobSources() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
        // Every bid request gets 12.5, so the three sources tie and the test only checks that the
        // winner is one of them.
        server.setBidPrice(12.5);
        LoaderConfig.getInstance().setBiddingMode(1);
        AdLoader ks = loader("ks-", AdLoader.PROPERTY_BIDDING, 3, (item, l) -> {
            // The Kuaishou loader's ad id is changed to 5001 before the worker is built.
            item.setAdId("5001");
            return new KsRewardVideoAdWorker(activity, new AdSource("", "ks-app"), item, l, params, "scene");
        });
        AdLoader gdt = loader("gdt-", AdLoader.PROPERTY_BIDDING, 3,
                (item, l) -> new GdtRewardVideoAdWorker(activity, source(), item, l, params, "scene"));
        AdLoader sigmob = loader("sg-", AdLoader.PROPERTY_BIDDING, 3, (item, l) -> new SigmobRewardVideoAdapter(activity,
                new SigmobSource("", "sg-app", "0123456789abcdef"), item, l, params, "scene"));

        assertTrue(Arrays.asList(ks, gdt, sigmob).contains(rank(ks, gdt, sigmob)));
        for (AdLoader loader : Arrays.asList(ks, gdt, sigmob)) {
            assertEquals(12.5, loader.getEcpm(), 0.0);
        }
        // The networks finish in no fixed order, so the events are sorted before comparing.
        Collections.sort(events);
        assertEquals("[gdt-loaded, ks-loaded, sg-loaded]", events.toString());
    }

    /** A bid answer with one bid at {@code price} cents, its notice urls on the local server. */
    private byte[] bidAnswer(int price) {
        // Walks the descriptors of the generated Resp type to find the nested seatbid and bid
        // message types by field name.
        com.google.protobuf.Descriptors.Descriptor resp = GDTS2SBiddingBean.Resp.getDefaultInstance().getDescriptorForType();
        com.google.protobuf.Descriptors.Descriptor seatBid = resp.findFieldByName("seatbid").getMessageType();
        com.google.protobuf.Descriptors.Descriptor bid = seatBid.findFieldByName("bid").getMessageType();
        // One bid with the given price, a win url and a loss url, both on the local server.
        com.google.protobuf.DynamicMessage oneBid = com.google.protobuf.DynamicMessage.newBuilder(bid)
                .setField(bid.findFieldByName("price"), price)
                .setField(bid.findFieldByName("nurl"), server.getBaseUrl() + "win")
                .setField(bid.findFieldByName("lurl"), server.getBaseUrl() + "loss")
                .build();
        // The response has token bid-token and one seatbid holding that bid, serialised to the
        // bytes the server returns.
        return com.google.protobuf.DynamicMessage.newBuilder(resp)
                .setField(resp.findFieldByName("token"), "bid-token")
                .addRepeatedField(resp.findFieldByName("seatbid"), com.google.protobuf.DynamicMessage.newBuilder(seatBid)
                        .addRepeatedField(seatBid.findFieldByName("bid"), oneBid).build())
                .build().toByteArray();
    }
}
