package com.syvetor.vipgift;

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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Date;

import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    private static ActivityController<LaunchActivity> launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(LaunchActivity.class, intent).setup();
    }

    private static AlertDialog latestDialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    static void agreeToPrivacy() {
        AlertDialog gate = latestDialog();
        assertNotNull("the privacy gate asks first", gate);
        Button agree = gate.getButton(AlertDialog.BUTTON_POSITIVE);
        agree.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void markReturningUser() {
        Context app = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getSettingsPrefs(app);
        prefs.putString("", DateFormatUtils.formatDate(new Date()));
        prefs.commit();
    }

    @Test
    public void beforeConsentTheFlowWaitsAtThePrivacyGate() {
        LaunchActivity activity = launch().get();
        AlertDialog gate = latestDialog();
        assertTrue(gate.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void failedActivationShowsLaunchAppFailDialog() throws InterruptedException {
        HostManager.getInstance().setHost("http://127.0.0.1:9/");
        LaunchActivity activity = launch().get();
        agreeToPrivacy();
        String failMessage = activity.getString(R.string.launch_fail_message);
        AlertDialog shown = null;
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
