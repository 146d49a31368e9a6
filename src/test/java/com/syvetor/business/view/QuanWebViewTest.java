/*
 * Covers QuanWebView's load cycle. Each test inflates the common web layout into a fresh activity,
 * sets up its interface, loads the page URL and then reads the Robolectric shadow of the inner
 * WebView. The tests cover the loading view on start, the timeout reached by advancing the main
 * looper's clock, an error reported before onPageFinished, and a reclaimed renderer, after which
 * the view builds a new WebView that loads the same URL.
 */
package com.syvetor.business.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.WebView;

import com.syvetor.business.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/**
 * A page that does not finish loading in 30 s, or finishes with an error, shows the error view; a tap on it loads
 * the page again. (Pages load here without the common parameters: building them stops at the account service,
 * whose route path is a hidden string.)
 */
@RunWith(RobolectricTestRunner.class)
public class QuanWebViewTest {

    private static final String PAGE_URL = "https://h5.example.test/index.html";

    private QuanWebView page;
    private ShadowWebView webView;

    @Before
    public void loadPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        page = (QuanWebView) LayoutInflater.from(activity).inflate(R.layout.business_common_web_view, null);
        activity.setContentView(page);
        page.initWebInterface(null);
        // The same setup order (inflate, set as content, initWebInterface, loadUrlNative) is used
        // by every test through this method.
        page.loadUrlNative(PAGE_URL, false);
        webView = shadowOf(page.getWebView());
    }

    @Test
    public void pageLoadsByGetAndShowsItsLoadingPage() {
        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void loadTimeoutShowsTheErrorViewAndRetryReloads() {
        View errorView = page.findViewById(R.id.no_data_view);
        // idleFor advances the looper's clock by 30 s, so the timeout task posted when the page
        // started loading runs without any real wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, errorView.getVisibility());
        assertEquals(View.GONE, page.getWebView().getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.page_loading).getVisibility());

        // Another URL is loaded first, so the check after the tap proves that retry loads the page
        // URL again.
        page.getWebView().loadUrl("about:blank");
        errorView.performClick();
        assertEquals(PAGE_URL, webView.getLastLoadedUrl());
        assertEquals(View.GONE, errorView.getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.page_loading).getVisibility());
    }

    @Test
    public void pageFinishedWithAnErrorShowsTheErrorView() {
        // The error comes before onPageFinished, and -2 is WebViewClient's host-lookup error code;
        // the finish alone must then show the error view.
        webView.getWebViewClient().onReceivedError(page.getWebView(), -2, "offline", PAGE_URL);
        webView.getWebViewClient().onPageFinished(page.getWebView(), PAGE_URL);
        assertEquals(View.VISIBLE, page.findViewById(R.id.no_data_view).getVisibility());
        assertEquals(View.GONE, page.getWebView().getVisibility());
    }

    @Test
    public void aReclaimedRendererGetsANewWebViewThatLoadsThePageAgain() {
        WebView reclaimed = page.getWebView();
        // didCrash false marks a renderer the system reclaimed rather than one that crashed.
        RenderProcessGoneDetail notCrashed = new RenderProcessGoneDetail() {
            @Override
            public boolean didCrash() {
                return false;
            }

            @Override
            public int rendererPriorityAtExit() {
                return 0;
            }
        };
        // Returning true tells the WebView the app handled the loss of the renderer.
        assertTrue(webView.getWebViewClient().onRenderProcessGone(reclaimed, notCrashed));
        // The view must hold a new WebView, and that new view must load the page URL again.
        assertNotSame(reclaimed, page.getWebView());
        assertEquals(PAGE_URL, shadowOf(page.getWebView()).getLastLoadedUrl());
    }
}
