/*
 * Covers the scene-ad pieces. The page-launch checker holds a launch while interception is on and
 * runs it when interception is turned off. SceneAdNaturePrejudger's organic verdict waits for a
 * cache filled meanwhile, falls back to the channel's flag after the wait, and uses a stored flag
 * once one is set. The launch activity and two scene handlers are checked by the activity they
 * start. The verdict helper reads its answer as soon as prejudge returns, so these tests depend on
 * prejudge calling back before returning.
 */
package com.syvetor.business.scenead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.syvetor.main.MainActivity;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.utils.SettingsManager;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.RunnableInterceptorHelper;

@RunWith(RobolectricTestRunner.class)
public class SceneAdTest {

    /**
     * A one-element array holds the answer because the lambda cannot assign a local variable.
     */
    private static boolean verdict(boolean channelSaysNature) {
        PrejudgeNatureBean bean = new PrejudgeNatureBean();
        bean.isNatureChannel = channelSaysNature;
        boolean[] result = new boolean[1];
        new SceneAdNaturePrejudger().prejudge(bean, isNature -> result[0] = isNature);
        return result[0];
    }

    @Test
    public void aHeldPageLaunchIsReplayedWhenInterceptionIsTurnedOff() {
        // The cast requires SettingsManager's config to be the page-launch checker itself.
        ADSdkPageLaunchChecker checker = (ADSdkPageLaunchChecker) SettingsManager.getInstance().getConfig();
        int[] runs = {0};
        Runnable launch = () -> runs[0]++;

        checker.setIsIntercept(true);
        // With interception on, intercept takes the launch, reports true and does not run it yet.
        assertTrue(RunnableInterceptorHelper.intercept(launch));
        assertEquals(0, runs[0]);

        checker.setIsIntercept(false);
        // Turning interception off runs the held launch exactly once.
        assertEquals(1, runs[0]);
        // With interception off, intercept reports false and leaves the launch to the caller, so
        // the count stays at 1.
        assertFalse(RunnableInterceptorHelper.intercept(launch));
        assertEquals(1, runs[0]);
    }

    @Test
    public void theOrganicVerdictWaitsForTheCacheFilledMeanwhile() {
        new Thread(() -> {
            try {
                // 150 ms is well inside the wait of at least 900 ms measured below, so the cache
                // is filled while the prejudger is still waiting.
                Thread.sleep(150);
            } catch (InterruptedException ignored) {
            }
            SceneAdNaturePrejudger.setNatureCache(true);
        }).start();
        // The channel says not organic, so a true verdict can only come from the cache filled by
        // the other thread.
        assertTrue(verdict(false));
    }

    @Test
    public void withoutCacheTheChannelDecidesAfterTheWait() {
        long start = System.currentTimeMillis();
        assertFalse(verdict(false));
        // At least 900 ms must pass, which shows the prejudger waited for the cache before using
        // the channel's flag.
        assertTrue(System.currentTimeMillis() - start >= 900);
    }

    @Test
    public void onceFlaggedTheStoredVerdictIsUsed() {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(app);
        // commit writes synchronously, so the flag is stored before verdict reads it.
        prefs.putBoolean("", true);
        prefs.commit();
        assertTrue(verdict(false));
    }

    @Test
    public void aSceneAdLaunchDispatchesItsPayloadAndCloses() {
        // The payload is a JSON object string; the activity must finish at once and start
        // MainActivity.
        Intent intent = new Intent().putExtra("", "{\"\":true}");
        SenceAdLaunchActivity launch = Robolectric.buildActivity(SenceAdLaunchActivity.class, intent).setup().get();

        assertTrue(launch.isFinishing());
        // getNextStartedActivity returns the next intent started through the application, here the
        // one the launch activity sent.
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theActivityHandlerSendsItsParamsDownTheIntentRouter() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParam param = new SceneAdParam();
        param.params = new JSONObject();
        param.params.put("", true);

        // The params are routed to MainActivity, as the started intent shows.
        new ActivitySceneHandler().handle(app, param);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void theBrowserHandlerOpensTheSceneAdsLink() {
        Application app = RuntimeEnvironment.getApplication();
        SceneAdParam param = new SceneAdParam();
        param.params = new JSONObject();
        param.params.put("", "https://example.test/scene");

        new BrowserSceneHandler().handle(app, param);

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        // The link must arrive as the data of an ACTION_VIEW intent, unchanged.
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://example.test/scene", opened.getDataString());
    }
}
