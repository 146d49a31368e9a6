/*
 * Tests the bridge methods QuanWebView exposes to page script, one method per test. Before each
 * test a fresh activity hosts the inflated view with its interface set up and the page loaded, and
 * the bridge's call method is fetched by reflection. pageCall invokes it on the test thread and
 * idles the main looper so posted work finishes first. A direct answer is call's return string; a
 * later answer is read as the last JavaScript evaluated on the web view, in the form
 * name(quotedJson);delete window.name;. The teardown unregisters the test from the default
 * EventBus and drops sticky events, since the launch-status test subscribes and cocosMainPageReady
 * leaves a sticky event.
 */
package com.syvetor.business.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.syvetor.base.utils.Md5Utils;
import com.syvetor.business.R;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.view.QuanWebView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.time.Duration;

import unnamed.CocosPageReadyEvent;
import unnamed.LaunchStatusEvent;

/**
 * A page loaded in QuanWebView calls the bridge through DSBridge's "_dsbridge" object, as its script would:
 * call(method, argsJson), with the callback's name under "_dscbstub" for an answer that comes later.
 * The bridge's JSON keys are hidden strings ("" at run time), so the page's values sit under the key "".
 */
@RunWith(RobolectricTestRunner.class)
public class BaseWebInterfaceTest {

    private static final String PAGE_URL = "https://h5.example.test/index.html";

    /**
     * The controller is kept so the usage-time test can pause, stop, restart and resume the
     * activity.
     */
    private ActivityController<Activity> screen;
    private Activity activity;
    private QuanWebView page;
    private ShadowWebView webView;
    /**
     * The bridge object and its call method are fetched once per test, right after the page loads.
     */
    private Object bridge;
    private Method bridgeCall;
    /**
     * Set by onLaunchStatus when the bridge posts its launch-status request.
     */
    private LaunchStatusEvent launchStatusEvent;

    @Before
    public void loadPage() throws Exception {
        screen = Robolectric.buildActivity(Activity.class).setup();
        activity = screen.get();
        page = (QuanWebView) LayoutInflater.from(activity).inflate(R.layout.business_common_web_view, null);
        activity.setContentView(page);
        page.initWebInterface(null);
        page.loadUrlNative(PAGE_URL, false);
        webView = shadowOf(page.getWebView());
        bridge = webView.getJavascriptInterface("_dsbridge");
        bridgeCall = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        bridgeCall.setAccessible(true);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().removeAllStickyEvents();
    }

    private String pageCall(String method, String args) throws Exception {
        String result = (String) bridgeCall.invoke(bridge, method, args);
        // Idling lets answers the bridge posted to the main thread arrive before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return result;
    }

    @Test
    public void laterAnswerReachesThePageCallback() throws Exception {
        // The direct answer is taken first; the later answer must carry the same JSON text, so the
        // network state is the same for both calls.
        String direct = pageCall("getNetworkState", "{}");
        pageCall("getNetworkStateCompletionHandler", "{\"_dscbstub\":\"onNetwork\"}");
        assertEquals("onNetwork(" + JSONObject.quote(direct) + ");delete window.onNetwork;", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void containerShowsAndHidesItsLoadingPageAndReloads() throws Exception {
        View loadingPage = page.findViewById(R.id.page_loading);
        pageCall("hideLoadingPage", "{}");
        assertEquals(View.GONE, loadingPage.getVisibility());
        pageCall("showLoadingPage", "{}");
        assertEquals(View.VISIBLE, loadingPage.getVisibility());

        // Another URL is loaded first, so reload is shown to bring back the page URL.
        page.getWebView().loadUrl("about:blank");
        pageCall("reload", "{}");
        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
    }

    @Test
    public void loadingDialogOpensOnThePagesActivity() throws Exception {
        pageCall("showLoading", "{}");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be the bridge's LoadingV2Dialog and be showing.
        assertTrue(dialog instanceof LoadingV2Dialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void loadingDialogShowsThePagesImageWhenCalledFromTheBridgeThread() throws Exception {
        // The call is made from a thread other than the main one, as WebView makes
        // JavaScript-interface calls; only after join and idling does the dialog show, so the
        // bridge has to post its UI work to the main looper.
        Thread bridgeThread = new Thread(() -> {
            try {
                bridgeCall.invoke(bridge, "showLoading", "{\"\":\"https://h5.example.test/loading.png\"}");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });
        bridgeThread.start();
        bridgeThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // With an image URL given, the dialog's image view must be visible.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.loading_image).getVisibility());
    }

    @Test
    public void toastShowsThePagesText() throws Exception {
        pageCall("toast", "{\"\":\"saved\"}");
        assertEquals("saved", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void storageTakesAnItemFromThePage() throws Exception {
        // setItem answers "true", and the value is read back from PrefsHelper under the same text
        // as its key.
        assertEquals("true", pageCall("setItem", "{\"\":\"coins\"}"));
        assertEquals("coins", PrefsHelper.getInstance(activity).getString("coins", null));
    }

    @Test
    public void usageTimeCountsWhileAScreenIsInFrontOnly() throws Exception {
        // The answer is a decimal count of milliseconds.
        long atStart = Long.parseLong(pageCall("getAppUserTime", "{}"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(30));
        // Advancing the clock by 30 s while the screen is in front adds exactly 30000 ms.
        assertEquals(atStart + 30000, Long.parseLong(pageCall("getAppUserTime", "{}")));

        // After pause and stop the count must stay frozen: five minutes later it is unchanged.
        screen.pause().stop();
        long leaving = Long.parseLong(pageCall("getAppUserTime", "{}"));
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        assertEquals(leaving, Long.parseLong(pageCall("getAppUserTime", "{}")));

        // After restart and resume only the following 10 s count, giving leaving plus 10000 ms.
        screen.restart().resume();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        assertEquals(leaving + 10000, Long.parseLong(pageCall("getAppUserTime", "{}")));
    }

    @Test
    public void appInfoKnowsItsOwnPackageIsInstalled() throws Exception {
        // The app's own package is found installed and an unknown one is not; answers are the
        // strings "true" and "false".
        assertEquals("true", pageCall("isAppInstall", "{\"\":\"" + activity.getPackageName() + "\"}"));
        assertEquals("false", pageCall("isAppInstall", "{\"\":\"com.example.not.installed\"}"));
    }

    @Test
    public void statusBarTurnsLight() throws Exception {
        // Each change is read back through isLightStatusBar as "true" or "false".
        pageCall("enableLightStatusBar", "{}");
        assertEquals("true", pageCall("isLightStatusBar", "{}"));
        pageCall("disableLightStatusBar", "{}");
        assertEquals("false", pageCall("isLightStatusBar", "{}"));
    }

    @Test
    public void cryptoValueIsTheLowerCaseKeysDigest() throws Exception {
        // The page's text is lower-cased before hashing, so "CoinKey" gives md5("coinkey"), and
        // the digest is also lower-cased.
        assertEquals(Md5Utils.md5("coinkey").toLowerCase(), pageCall("value", "{\"\":\"CoinKey\"}"));
    }

    @Test
    public void launchStatusIsAskedOnTheBusAndAnsweredToThePage() throws Exception {
        // Registering catches the LaunchStatusEvent the bridge posts on the default bus.
        EventBus.getDefault().register(this);
        pageCall("getLaunchStatus", "{\"_dscbstub\":\"onLaunch\"}");
        assertNotNull(launchStatusEvent);

        // Completing the event's handler produces the later answer to the page's onLaunch
        // callback.
        launchStatusEvent.completionHandler.complete("{\"ready\":1}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("onLaunch(" + JSONObject.quote("{\"ready\":1}") + ");delete window.onLaunch;", webView.getLastEvaluatedJavascript());

        // This call leaves a sticky CocosPageReadyEvent, which the teardown removes.
        pageCall("cocosMainPageReady", "{}");
        assertNotNull(EventBus.getDefault().getStickyEvent(CocosPageReadyEvent.class));
    }

    @Test
    public void notificationStateIsAnsweredToThePage() throws Exception {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // With notifications turned off, the later answer carries 0.
        shadowOf(manager).setNotificationsEnabled(false);
        pageCall("isNotificationEnabled", "{\"_dscbstub\":\"onNotify\"}");
        assertEquals("onNotify(" + JSONObject.quote("{\"\":0}") + ");delete window.onNotify;", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void browserOpensTheLinkAndTellsThePage() throws Exception {
        // The link is opened with a started activity, and the page is then told true through its
        // callback.
        pageCall("openByBrowser", "{\"\":\"https://www.example.test/help\",\"_dscbstub\":\"onOpen\"}");
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Uri.parse("https://www.example.test/help"), opened.getData());
        assertEquals("onOpen(" + JSONObject.quote("{\"\":true}") + ");delete window.onOpen;", webView.getLastEvaluatedJavascript());
    }

    @Test
    public void networkChangeIsPushedToThePage() throws Exception {
        // The listener is registered before the network changes, so the broadcast below reaches
        // it.
        pageCall("registerNetworkStatusChangedListener", "{}");
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, false, NetworkInfo.State.DISCONNECTED));
        // to the network utility's receiver, which the listener registered, as the system would
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Receivers are matched by class-name prefix, which also takes in nested or anonymous
            // receiver classes of NetworkUtils.
            if (receiver.broadcastReceiver.getClass().getName().startsWith("com.blankj.utilcode.util.NetworkUtils")) {
                receiver.broadcastReceiver.onReceive(RuntimeEnvironment.getApplication(), change);
            }
        }
        // Two seconds on the looper's clock let any delayed handling of the change run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The push reaches the page by a load whose URL is the JSON text itself, here reporting
        // that the network is not connected.
        assertEquals("{\"\":false}", webView.getLastLoadedUrl());
        // The listener is removed at the end so its receiver does not stay registered.
        pageCall("unregisterNetworkStatusChangedListener", "{}");
    }

    @Subscribe
    public void onLaunchStatus(LaunchStatusEvent event) {
        launchStatusEvent = event;
    }
}
