/*
 * Checks the crash path from start to end. A recording handler is installed as the default before
 * CrashReportConfig.init runs, and an uncaught exception is then fed to the new default handler.
 * The exception must reach the recording handler unchanged. It must also leave a notification
 * whose content intent opens CrashReportDialog with the crash text in KEY_EXTRA_1.
 */
package com.syvetor.business.crashreport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The crash reporter the Application starts through CrashReportConfig.init: an uncaught exception posts the
 * crash notification, which opens the report dialog with the crash text, and then goes on to the handler before it.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReporterTest {

    @Test
    public void anUncaughtExceptionShowsTheCrashNotificationAndGoesOn() {
        Context app = RuntimeEnvironment.getApplication();
        AtomicReference<Throwable> handedOn = new AtomicReference<>();
        // The reporter singleton is stopped before the recording handler is set and again at the
        // end, so each run starts from the same reporter state whatever ran before.
        CrashReporter.getInstance().stop();
        // The recording handler has to be the default before init, because the first assertion
        // expects the crash to be handed on to whatever handler was in place at that point.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> handedOn.set(e));
        new CrashReportConfig().init(app);

        IllegalStateException crash = new IllegalStateException("boom");
        // The handler is called directly rather than by throwing, so the test thread survives and
        // the assertions below still run.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);

        // assertSame requires the very same Throwable object to be handed on, not an equal or
        // wrapped one.
        assertSame(crash, handedOn.get());
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(CrashReportConstants.NOTIFICATION_ID);
        assertNotNull(notification);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(CrashReportDialog.class.getName(), open.getComponent().getClassName());
        // Only containment of the message is checked, so the extra may carry a stack trace or
        // other text around it.
        assertTrue(open.getStringExtra(CrashReportConfig.KEY_EXTRA_1).contains("boom"));
        CrashReporter.getInstance().stop();
    }
}
