/*
 * Installs itself as the process-wide default uncaught-exception handler and keeps the handler it
 * replaced. On a crash it logs the stack trace and, in NOTIFICATION mode, posts a notification. It
 * then passes the throwable on to the earlier handler. setContext and setNotificationConfig must
 * be called before a crash for the notification to be built, because notifySendReport reads both.
 * ReportTask posts to the URI given by setReportUri.
 */
package com.syvetor.business.crashreport;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Catches the app's uncaught exceptions. In {@link ReportingInteractionMode#NOTIFICATION} mode it shows a notification
 * (texts from the notification config) that opens {@link CrashReportDialog} with the crash text; the dialog's
 * {@link ReportTask} posts the report to the report URI. The exception then goes on to the handler that was in place.
 */
public class CrashReporter implements Thread.UncaughtExceptionHandler {

    private static final String TAG = CrashReportConfig.LOG_TAG;

    /**
     * The notification channel id, used on Android O and later; registering it again on every
     * crash is harmless.
     */
    private static final String CHANNEL_ID = "crash_report";

    private static CrashReporter instance;

    private Uri reportUri;
    private ReportingInteractionMode interactionMode = ReportingInteractionMode.NOTIFICATION;
    /**
     * Starts empty, so a config that is never set gives 0 for every resource id. Looking up text
     * for id 0 then throws inside notifySendReport, and uncaughtException catches it.
     */
    private Bundle notificationConfig = new Bundle();
    private Context context;
    private Thread.UncaughtExceptionHandler previousHandler;
    private boolean started;

    public static synchronized CrashReporter getInstance() {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void setReportUri(Uri reportUri) {
        this.reportUri = reportUri;
    }

    public void setInteractionMode(ReportingInteractionMode interactionMode) {
        this.interactionMode = interactionMode;
    }

    public void setNotificationConfig(Bundle notificationConfig) {
        this.notificationConfig = notificationConfig;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * A second start returns early. Otherwise previousHandler would be overwritten with this
     * reporter, and crashes would loop back into it.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
        started = true;
    }

    public synchronized void stop() {
        if (!started) {
            return;
        }
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
        started = false;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        String crashInfo = Log.getStackTraceString(throwable);
        Logger.error(TAG, crashInfo);
        // Any failure while notifying is logged and swallowed, so the throwable still reaches
        // previousHandler.
        try {
            if (interactionMode == ReportingInteractionMode.NOTIFICATION) {
                notifySendReport(crashInfo);
            }
        } catch (Exception e) {
            Logger.error(TAG, "", e);
        }
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    private void notifySendReport(String crashInfo) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        CharSequence title = context.getText(notificationConfig.getInt(CrashReportConfig.KEY_NOTIF_TITLE));
        // Channels exist only from Android O; on older versions NotificationCompat ignores the
        // channel id given to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // FLAG_ACTIVITY_NEW_TASK is needed because the dialog is started from a non-activity
        // context. The crash text travels in the extra for the dialog to send.
        Intent intent = new Intent(context, CrashReportDialog.class)
                .putExtra(CrashReportConfig.KEY_EXTRA_1, crashInfo)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and replaces its
        // extras with the latest crash text. Recent Android versions require a mutability flag
        // such as FLAG_IMMUTABLE.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(notificationConfig.getInt(CrashReportConfig.KEY_NOTIF_ICON))
                .setTicker(context.getText(notificationConfig.getInt(CrashReportConfig.KEY_NOTIF_TICKER)))
                .setContentTitle(title)
                .setContentText(context.getText(notificationConfig.getInt(CrashReportConfig.KEY_NOTIF_TEXT)))
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();
        // Because the id is fixed, a new crash replaces any earlier crash notification instead of
        // stacking beside it.
        manager.notify(CrashReportConstants.NOTIFICATION_ID, notification);
    }

    /**
     * Posts one crash text to the report URI, off the main thread.
     */
    public class ReportTask extends Thread {

        private String crashInfo;
        private Context taskContext;

        public void setCrashInfo(String crashInfo) {
            this.crashInfo = crashInfo;
        }

        public void setContext(Context context) {
            this.taskContext = context;
        }

        @Override
        public void run() {
            // The crash text is sent as one form field, prefixed with REPORT_PREFIX, under the
            // same key the notification intent used.
            Map<String, String> params = new HashMap<>();
            params.put(CrashReportConfig.KEY_EXTRA_1, CrashReportConstants.REPORT_PREFIX + crashInfo);
            try {
                // For an unset URI, String.valueOf gives "null", so new URL throws and the report
                // is logged as not sent.
                FormPoster.postForm(params, new URL(String.valueOf(reportUri)));
                Logger.info(TAG, "crash report sent from " + taskContext.getPackageName());
            } catch (Exception e) {
                Logger.error(TAG, "crash report not sent", e);
            }
        }
    }
}
