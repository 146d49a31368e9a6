/*
 * Tests ShareManager and ShareActivity under Robolectric, where neither Weixin nor QQ is
 * installed. ShareManager is a singleton set up by chained setters before share or shareText, so
 * settings made in one call carry over to the next call in the same test. A Recorder collects the
 * listener callbacks in order. Each share is followed by idling the main looper, so posted
 * callbacks and toasts are delivered before the assertions.
 */
package com.syvetor.business.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.syvetor.business.R;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * The webUrl is percent-encoded and iconUrl is empty; the same JSON feeds both the manager and
     * the share panel.
     */
    private static final String SHARE_JSON =
            "{\"webUrl\":\"https%3A%2F%2Fexample.test%2Fa\",\"title\":\"T\",\"content\":\"C\",\"iconUrl\":\"\"}";

    /**
     * Records only the callback names, in call order, so one list shows every round of a test.
     */
    private static class Recorder implements UMShareListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onStart(SHARE_MEDIA platform) {
            events.add("start");
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            events.add("result");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            events.add("error");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            events.add("cancel");
        }
    }

    @Test
    public void aWebLinkSharedToWeixinWithoutWeixinComesBackAsAnError() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        ShareManager.getInstance().setContext(activity).setShareJson(SHARE_JSON)
                .setShareType(ShareManager.SHARE_TYPE_WEIXIN).share(recorder);
        shadowOf(Looper.getMainLooper()).idle();

        // The share must start and then fail, and the failure must also show a toast.
        assertEquals(List.of("start", "error"), recorder.events);
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void textIsSharedOnlyWithContent() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Recorder recorder = new Recorder();

        // With neither JSON nor a bean there is nothing to share, so no callback fires at all, not
        // even start.
        ShareManager.getInstance().setContext(activity).setShareJson(null).setShareBean(null).shareText(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(recorder.events.isEmpty());

        // The context set in the first round is still held by the singleton; only the JSON and
        // type are set here.
        ShareManager.getInstance().setShareJson(SHARE_JSON).setShareType(ShareManager.SHARE_TYPE_WEIXIN).shareText(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start", "error"), recorder.events);

        ShareBean bean = new ShareBean();
        bean.setContent("C");
        // With the JSON cleared, a bean holding only content is enough to start, and the same
        // recorder keeps the earlier events, so the list shows two start-error rounds.
        ShareManager.getInstance().setShareJson(null).setShareBean(bean).shareText(recorder);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("start", "error", "start", "error"), recorder.events);
    }

    @Test
    public void theSharePanelTakesItsContentFromTheRouteAndSaysWhenQqIsMissing() {
        Intent intent = new Intent().putExtra("", SHARE_JSON);
        ShareActivity panel = Robolectric.buildActivity(ShareActivity.class, intent).setup().get();
        // sharecontent holds the JSON from the intent extra exactly as passed.
        assertEquals(SHARE_JSON, panel.sharecontent);

        panel.findViewById(R.id.qqLayout).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one toast is shown and the panel stays open.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(panel.isFinishing());
    }
}
