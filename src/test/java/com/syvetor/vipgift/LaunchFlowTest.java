/*
 * Drives the launcher activity through its privacy-consent dialog and checks what happens next in
 * three cases. Before consent nothing moves on. With consent and the local server reachable, the
 * activation request is sent and the run stops on a NullPointerException from the main looper.
 * With an unreachable host, the launch-fail dialog appears. HostManager's host is a process-wide
 * setting, so each test that points it somewhere sets it back to null. agreeToPrivacy and
 * markReturningUser are package-visible so other launch tests can reuse them.
 */
package com.syvetor.vipgift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.syvetor.base.utils.date.DateFormatUtils;
import com.syvetor.business.net.HostManager;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.main.R;
import com.telmeno.core.deviceActivate.DeviceActivation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import localserver.LocalAppServer;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    /**
     * Uses the MAIN/LAUNCHER intent the system would send, and setup() runs the activity up to
     * resumed, so the consent dialog is already queued when this returns.
     */
    private static ActivityController<LaunchActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    /**
     * Idles the main looper first so that a dialog posted from onCreate or a callback is shown
     * before ShadowAlertDialog reports the newest one; this returns null if no dialog has been
     * shown.
     */
    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    /** Agrees, then runs the main thread for {@code rounds} more rounds of 50 ms; returns what stopped it, or null. */
    static RuntimeException agreeToPrivacy(int rounds) throws InterruptedException {
        AlertDialog gate = latestDialog();
        assertNotNull("the privacy gate asks first", gate);
        Button agree = gate.getButton(AlertDialog.BUTTON_POSITIVE);
        agree.performClick();
        // Idles rounds + 1 times and sleeps 50 ms between rounds, but not after the last one. For
        // example, 200 rounds gives 201 idles over about 10 s for background work to post back. An
        // exception thrown by a posted task comes out of idle() and is returned rather than
        // failing the test.
        for (int i = 0; i <= rounds; i++) {
            try {
                shadowOf(Looper.getMainLooper()).idle();
            } catch (RuntimeException e) {
                return e;
            }
            Thread.sleep(i < rounds ? 50 : 0);
        }
        return null;
    }

    static void markReturningUser() {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(app);
        // commit() writes synchronously, so the launch that follows reads today's formatted date
        // back at once.
        prefs.putString("", DateFormatUtils.formatDate(new Date()));
        prefs.commit();
    }

    @Test
    public void beforeConsentTheFlowWaitsAtThePrivacyGate() {
        // With no click, the dialog stays up, no activity has been started, and the launcher isn't
        // finishing.
        LaunchActivity activity = launch().get();
        AlertDialog gate = latestDialog();
        assertTrue(gate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void firstRunActivatesWithTheLocalServerAndGoesOnToTheHiddenAccountRoute() throws Exception {
        LocalAppServer server = new LocalAppServer();
        server.start();
        // Set before launch() so that the activation call made after consent goes to this server.
        HostManager.getInstance().setHost(server.getBaseUrl());
        launch();
        RuntimeException stop = agreeToPrivacy(200);
        // Reset and stopped before any assertion, so a failing assertion can't leave later tests
        // pointed at a stopped server.
        HostManager.getInstance().setHost(null);
        server.stop();
        assertEquals("{\"method\":1,\"channel\":\"\"}", server.takeRequest(0).bodyText());
        assertTrue("the server's nature flag (an empty channel) is kept", DeviceActivation.getInstance().isNature());
        // The expected NullPointerException naming getAccountService() shows that the run got past
        // activation into its success branch.
        assertTrue("the success branch stops at getAccountService(), null under its hidden route",
                stop instanceof NullPointerException && stop.getMessage().contains("getAccountService()"));
    }

    @Test
    public void failedActivationShowsLaunchAppFailDialog() throws InterruptedException {
        // Nothing is expected to listen on port 9 of the loopback address, so the activation
        // request fails.
        HostManager.getInstance().setHost("http://127.0.0.1:9/");
        LaunchActivity activity = launch().get();
        agreeToPrivacy(0);
        String failMessage = activity.getString(R.string.launch_fail_message);
        AlertDialog shown = null;
        // agreeToPrivacy(0) idles only once, while the failure arrives later from another thread.
        // This polls up to 200 times at 50 ms, about 10 s, for a showing dialog whose message
        // equals launch_fail_message.
        for (int i = 0; i < 200 && shown == null; i++) {
            Thread.sleep(50);
            AlertDialog dialog = latestDialog();
            if (dialog != null && dialog.isShowing()
                    && failMessage.equals(shadowOf(dialog).getMessage().toString())) {
                shown = dialog;
            }
        }
        assertNotNull("a failed activation shows the launch fail dialog", shown);
        assertNull(shadowOf(activity).getNextStartedActivity());
        HostManager.getInstance().setHost(null);
    }
}
