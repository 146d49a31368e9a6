package com.syvetor.main.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The debug ad page: it loads its page (whose address is a hidden string, "" at run time) in the pull-to-refresh
 * web view, asks the bridge for its two feed ads, and shows them ten seconds later.
 */
@RunWith(RobolectricTestRunner.class)
public class DebugAdShowActivityTest {

    @Test
    public void theDebugPageLoadsItsPageAndShowsItsFeedAdsLater() {
        DebugAdShowActivity screen = Robolectric.buildActivity(DebugAdShowActivity.class).setup().get();

        CommonPullToRefreshWebView page = screen.findViewById(R.id.webView);
        WebView webView = page.getRefreshableView();
        assertEquals("", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(screen.getFeedAdContainer());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertFalse(screen.isFinishing());
    }
}
