/*
 * Opens the ad dialog through the page bridge against LocalAppServer. The server is started once
 * for the class with HostManager pointed at it, and serves the position config set by the test.
 * PositionConfigController is cleared after each test so no position config is carried into the
 * next one. The test calls the bridge object's call method by reflection and polls until the
 * dialog, found by its class-name tag, has a child in its banner container. It then clicks the
 * button and checks the callback script evaluated on the web view.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.Utils;
import com.syvetor.business.R;
import com.syvetor.business.net.HostManager;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;

import localserver.LocalAppServer;

/**
 * A page opens the ad dialog through the bridge (showAdDialog): the dialog loads its position's banner (a CSJ banner
 * config served by the local server stand-in) into its banner container, and its button's text answers the page.
 * The answer's key is a hidden string ("" at run time).
 */
@RunWith(RobolectricTestRunner.class)
public class AdDialogViewTest {

    /**
     * Static so the class-level start and stop share one server.
     */
    private static final LocalAppServer server = new LocalAppServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
        HostManager.getInstance().setHost(server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // The host is reset before the server stops, so later tests do not address a stopped
        // server.
        HostManager.getInstance().setHost(null);
        server.stop();
    }

    @After
    public void tearDown() {
        PositionConfigController.clear();
    }

    @Test
    public void dialogShowsItsBannerAdAndAnswersItsButton() throws Exception {
        // The utility library is given the application before any view uses it.
        Utils.init(RuntimeEnvironment.getApplication());
        // One ad entry with priority 0, filed below under position id "dialog", the same id the
        // second bridge call names in adPosition.
        JSONObject banner = new JSONObject().put("adId", "dialog-banner").put("adPlatform", "csj").put("adType", 5)
                .put("adPositionType", 4).put("ecpm", 8).put("priority", 0);
        server.setConfig(new JSONObject().put("dialog",
                new JSONObject().put("adPosId", "dialog").put("adConfig", new JSONArray().put(banner))));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuanWebView page = (QuanWebView) LayoutInflater.from(activity).inflate(R.layout.business_common_web_view, null);
        activity.setContentView(page);
        page.initWebInterface(null);
        page.loadUrlNative("https://h5.example.test/index.html", false);
        ShadowWebView webView = shadowOf(page.getWebView());
        Object bridge = webView.getJavascriptInterface("_dsbridge");
        // call is not public on the bridge object, hence setAccessible before invoking it.
        Method call = bridge.getClass().getDeclaredMethod("call", String.class, String.class);
        call.setAccessible(true);

        // This first call has neither an adPosition nor a callback stub; the assertions below
        // concern only the second call.
        call.invoke(bridge, "showAdDialog", "{\"btnTopText\":\"Go\"}");
        shadowOf(Looper.getMainLooper()).idle();
        call.invoke(bridge, "showAdDialog", "{\"adPosition\":\"dialog\",\"btnTopText\":\"Go\",\"_dscbstub\":\"onDialog\"}");
        AdDialogView dialog = null;
        ViewGroup container = null;
        // Polls up to 100 times at 50 ms, idling the main looper each round, until the banner
        // container exists and holds a child.
        for (int i = 0; i < 100 && (container == null || container.getChildCount() == 0); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            // The dialog is looked up by its tag under the activity's content view.
            dialog = activity.findViewById(android.R.id.content).findViewWithTag(AdDialogView.class.getName());
            container = dialog == null ? null : dialog.findViewById(R.id.fl_banner_container);
        }
        assertEquals(View.VISIBLE, dialog.getVisibility());
        assertEquals(1, container.getChildCount());
        assertEquals(View.VISIBLE, container.getVisibility());
        // Once the banner is in, the container shows and its height follows its content.
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, container.getLayoutParams().height);

        dialog.findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The answer calls the stub's function with the JSON passed as a quoted string, then
        // deletes window.onDialog so the callback can run only once.
        assertEquals("onDialog(" + JSONObject.quote("{\"\":\"Go\"}") + ");delete window.onDialog;",
                webView.getLastEvaluatedJavascript());
    }
}
