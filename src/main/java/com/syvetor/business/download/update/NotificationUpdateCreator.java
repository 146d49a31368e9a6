/*
 * Offers an available update through a system notification rather than a dialog, in the same way
 * as NotificationInstallCreator. create registers a receiver for two private broadcast actions,
 * posts a notification whose tap and dismiss intents send them, and returns null. The receiver
 * unregisters itself, calls confirm or cancel, and removes the notification using the manager and
 * id saved by showNotification.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.UpdateInfo;
import unnamed.UpdatePrompt;

public class NotificationUpdateCreator extends UpdatePrompt {

    /**
     * Package-visible and set in showNotification; the receiver reads it to cancel the
     * notification.
     */
    NotificationManager notificationManager;

    private final static String contentAction = StringDecoder.decode(new byte[] {}, new byte[] {});

    private final static String deleteAction = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Random id of the notification last posted, needed for the receiver's cancel call.
     */
    int notificationId;

    public class RequestUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering before acting gives a single confirm or cancel per posted
            // notification.
            unregisterUpdateReceiver(context);
            // A match on this decoded action confirms the update; the other registered action
            // cancels it.
            if (StringDecoder.decode(new byte[] {}, new byte[] {}).equals(intent
                    .getAction())) {
                confirm();
            } else {
                cancel();
            }
            notificationManager.cancel(notificationId);
        }
    }

    private RequestUpdateReceiver receiver;

    private UpdateInfo updateTask;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestUpdateReceiver();
        registerUpdateReceiver(activity);
        showNotification(activity);
        this.updateTask = update;
        return null;
    }

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context
            .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

        // Reuses the install prompt's channel id and name, so both prompts share one channel.
        // Sound and vibration are left at channel defaults here. Because recreating an existing
        // channel does not change those settings, whichever class creates the channel first
        // decides them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(NotificationInstallCreator.channelId,
                    NotificationInstallCreator.channelName, NotificationManager.IMPORTANCE_HIGH));
        }
        // NotificationCompat ignores the channel id below Oreo, so one builder serves all
        // versions.
        NotificationCompat.Builder notificationCompatBuilder = new NotificationCompat.Builder(context, NotificationInstallCreator.channelId);

        notificationCompatBuilder
            .setAutoCancel(true)
            .setSmallIcon(
                R.mipmap.business_app_icon)
            .setContentTitle(
                StringDecoder.decode(new byte[] {}, new byte[] {}))
            .setContentText(
                StringDecoder
                    .decode(new byte[] {}, new byte[] {}))
            .setDeleteIntent(createDeleteIntent(context))
            .setContentIntent(createContentIntent(context));
        Notification notification = notificationCompatBuilder.build();


        // A new random id per posting, so repeated prompts add notifications rather than replacing
        // earlier ones.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }

    private PendingIntent createDeleteIntent(Context activity) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(deleteAction);
        // Request code 100 is shared with the content intent, but the differing action keeps the
        // two PendingIntents separate. FLAG_IMMUTABLE stops the sender from filling in the intent.
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private static final int PENDING_REQUEST_CODE = 100;

    private PendingIntent createContentIntent(Context activity) {
        Intent contentIntent = new Intent();
        contentIntent.setAction(contentAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private void registerUpdateReceiver(Context activity) {
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions reach the receiver, so its else branch handles the non-matching
        // one as a cancel.
        intentFilter.addAction(contentAction);
        intentFilter.addAction(deleteAction);
        activity.registerReceiver(receiver, intentFilter);
    }

    private void unregisterUpdateReceiver(Context activity) {
        activity.unregisterReceiver(receiver);
    }

}
