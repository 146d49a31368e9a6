/*
 * Opens CommonWebViewActivity with an intent naming a page URL and two false flags, and finds the
 * CommonWebViewFragment it hosts in web_fragment_container. Each test then checks the fragment
 * through its WebView's shadow: the URL loaded, the "_dsbridge" JavaScript interface, finishing on
 * close, reloading on an AccountRouteHandler event, the more-menu and push ids. Events go through
 * EventBus's default instance, and they are only delivered after the main looper is idled.
 */
package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvetor.business.push.PushRouteHandler;
import com.syvetor.business.router.account.AccountRouteHandler;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

/**
 * The web page screen opens the page its intent names, with the bridge attached, and is the page's container.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonWebViewActivityTest {

    private static final String PAGE_URL = "https://h5.example.test/task.html";

    /**
     * Each test builds a fresh activity through setup(), so the fragment is attached and PAGE_URL
     * is already loaded when the test body starts.
     */
    private static ActivityController<CommonWebViewActivity> open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonWebViewActivity.class)
                .putExtra(CommonWebViewFragment.ARG_URL, PAGE_URL)
                .putExtra(CommonWebViewFragment.ARG_USE_POST, false)
                .putExtra(CommonWebViewFragment.ARG_WITH_HEAD, false);
        return Robolectric.buildActivity(CommonWebViewActivity.class, intent).setup();
    }

    private static CommonWebViewFragment fragmentOf(CommonWebViewActivity activity) {
        // The container id comes from the business module's R, not from this package's R.
        return (CommonWebViewFragment) activity.getSupportFragmentManager().findFragmentById(com.syvetor.business.R.id.web_fragment_container);
    }

    @Test
    public void opensItsUrlWithTheBridgeAttached() {
        CommonWebViewFragment fragment = fragmentOf(open().get());
        ShadowWebView webView = shadowOf(fragment.getQuanWebView().getWebView());
        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
        assertTrue(webView.getJavascriptInterface("_dsbridge") != null);
    }

    @Test
    public void pageCloseFinishesTheScreen() {
        CommonWebViewActivity activity = open().get();
        fragmentOf(activity).close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void loginReloadsThePageOnlyWhenThePageAskedForIt() {
        CommonWebViewActivity activity = open().get();
        CommonWebViewFragment fragment = fragmentOf(activity);
        ShadowWebView webView = shadowOf(fragment.getQuanWebView().getWebView());

        // Loading about:blank first makes any reload back to PAGE_URL visible in getLastLoadedUrl.
        fragment.getQuanWebView().getWebView().loadUrl("about:blank");
        EventBus.getDefault().post(new AccountRouteHandler());
        shadowOf(Looper.getMainLooper()).idle();
        // Reload is not yet enabled, so the login event leaves about:blank in place.
        assertEquals("about:blank", webView.getLastLoadedUrl());

        fragment.enableReloadWhenLogin(true);
        EventBus.getDefault().post(new AccountRouteHandler());
        shadowOf(Looper.getMainLooper()).idle();
        // Once enableReloadWhenLogin(true) is set, the same event reloads the intent's URL.
        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
    }

    @Test
    public void theMoreMenuListsAndRunsTheButtonsThePageSetLast() {
        CommonWebViewActivity activity = open().get();
        CommonWebViewFragment fragment = fragmentOf(activity);
        fragment.setActionButtons("{\"moreType\":true,\"buttons\":[{\"text\":\"old\",\"javascript\":\"oldTask()\"}]}");
        // The second call's JSON replaces the first, so the menu is expected to hold "new" and not
        // "old".
        fragment.setActionButtons("{\"moreType\":true,\"buttons\":[{\"text\":\"new\",\"javascript\":\"newTask()\"}]}");

        ((ViewGroup) activity.findViewById(com.syvetor.business.R.id.ll_menu_container)).getChildAt(0).performClick();
        // Clicking the first child of ll_menu_container opens a popup window, and the first child
        // of that popup's content view is the first listed button.
        TextView item = (TextView) ((ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        assertEquals("new", item.getText().toString());
        item.performClick();
        // Checked with endsWith, so any text the fragment evaluates before the button's javascript
        // is allowed.
        assertTrue(shadowOf(fragment.getQuanWebView().getWebView()).getLastEvaluatedJavascript().endsWith("newTask()"));
    }

    @Test
    public void pushArrivalReachesThePageHostedInTheScreen() {
        CommonWebViewFragment fragment = fragmentOf(open().get());
        EventBus.getDefault().post(new PushRouteHandler("push-7"));
        shadowOf(Looper.getMainLooper()).idle();
        // The push id posted through EventBus reaches the fragment only after the looper is idled.
        assertEquals("push-7", fragment.getPushArriveId());
    }
}
