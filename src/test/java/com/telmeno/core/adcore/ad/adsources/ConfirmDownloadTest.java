/*
 * Builds each of the two ConfirmDownloadActivity classes with the app to download passed in the
 * intent. The zhike_ad.view screen takes a CommonAdDownloadInfo directly, and the mustang screen
 * takes it inside an AdPlanDto. Confirm must finish the screen and, after a background download
 * attempt, post a toast whose text is the app name. Cancel must finish without any toast.
 * DownloadTaskManager.release() runs around every test so that download state doesn't carry from
 * one test to the next.
 */
package com.telmeno.core.adcore.ad.adsources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.telmeno.core.R;
import com.telmeno.core.adcore.ad.adsources.zhike_ad.data.AdPlanDto;
import com.telmeno.core.common.CommonAdDownloadInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.DownloadTaskManager;

/**
 * The two confirm-download screens of the direct ads: confirm hands the ad's app to the download (which, with the
 * download service's hidden name, ends in the toast naming the app), cancel only closes.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmDownloadTest {

    /**
     * Both annotations sit on one method, so release runs before and after each test.
     */
    @Before
    @After
    public void releaseDownloads() {
        DownloadTaskManager.release();
    }

    private static CommonAdDownloadInfo app(String name, String packageName) {
        CommonAdDownloadInfo info = new CommonAdDownloadInfo();
        info.setAppName(name);
        info.setPackageName(packageName);
        info.setDownloadUrl("http://127.0.0.1:9/" + packageName + ".apk");
        return info;
    }

    /**
     * Polls up to 50 times, sleeping 100 ms and then idling the main looper, so it waits about 5 s
     * at most. If no toast ever shows, it returns quietly and the assertions fail instead.
     */
    private static void awaitToast() throws InterruptedException {
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theZhikeScreenStartsTheDownloadOnConfirm() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class)
                .putExtra(com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.KEY_DATA,
                        app("Zhike Game", "com.example.zhike"));
        Activity screen = Robolectric.buildActivity(
                com.telmeno.core.adcore.ad.adsources.zhike_ad.view.ConfirmDownloadActivity.class, intent).setup().get();

        // The toast comes from work started by this click and lands later, hence the wait in
        // awaitToast.
        screen.findViewById(R.id.ok_btn).performClick();
        awaitToast();

        assertTrue(screen.isFinishing());
        assertEquals("Zhike Game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMustangScreenStartsThePlansDownloadOnConfirmAndCancelOnlyCloses() throws Exception {
        AdPlanDto plan = new AdPlanDto();
        plan.setCommonAdDownloadInfo(app("Mustang Game", "com.example.mustang"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(),
                com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.class)
                .putExtra(com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.KEY_DATA, plan);

        // The cancel path runs first, while ShadowToast still has no toast from this test, so
        // assertNull can show that cancel posts none.
        Activity cancelled = Robolectric.buildActivity(
                com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.class, intent).setup().get();
        cancelled.findViewById(R.id.cancel_btn).performClick();
        // Gives any toast posted by cancel time to arrive and be idled in before asserting that
        // none appeared.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cancelled.isFinishing());
        assertNull(ShadowToast.getLatestToast());

        // The same intent is reused for a second, separate activity instance to test confirm.
        Activity confirmed = Robolectric.buildActivity(
                com.telmeno.core.adcore.ad.adsources.mustang.ConfirmDownloadActivity.class, intent).setup().get();
        confirmed.findViewById(R.id.ok_btn).performClick();
        awaitToast();
        assertTrue(confirmed.isFinishing());
        assertEquals("Mustang Game", ShadowToast.getTextOfLatestToast());
    }
}
