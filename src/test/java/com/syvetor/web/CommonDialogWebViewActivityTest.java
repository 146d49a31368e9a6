package com.syvetor.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The dialog web screen loads its page by GET (its extras' keys are hidden strings, "" at run time, so the intent
 * carries the GET flag under ""); a page that times out shows the error view, and a retry that loads shows the page.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDialogWebViewActivityTest {

    @Test
    public void timedOutPageShowsAfterRetry() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommonDialogWebViewActivity.class)
                .putExtra(CommonDialogWebViewActivity.KEY_USE_POST, false);
        CommonDialogWebViewActivity activity = Robolectric.buildActivity(CommonDialogWebViewActivity.class, intent).setup().get();
        WebView page = activity.findViewById(R.id.dialog_webview);
        View error = activity.findViewById(R.id.no_data_view);
        assertEquals(View.INVISIBLE, page.getVisibility());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.VISIBLE, error.getVisibility());

        error.performClick();
        // the page loads at once (its progress in between would meet the hidden network service name)
        shadowOf(page).getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
    }
}
