/*
 * Asks the user to install an update through a system notification instead of a dialog. create
 * registers a broadcast receiver for two private actions, posts a notification whose tap and
 * dismiss intents broadcast those actions, and returns null. When either broadcast arrives, the
 * receiver unregisters itself, calls confirm or cancel, and removes the notification. So
 * notificationManager and notificationId, set in showNotification, must be in place before a
 * broadcast can arrive.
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

import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.UUID;

import unnamed.InstallPrompt;

public class NotificationInstallCreator extends InstallPrompt {

/**
 * Package-visible so NotificationUpdateCreator posts into the same channel.
 */
static final String channelId =
        StringDecoder.decode(new byte[] {}, new byte[] {});
static final String channelName = StringDecoder.decode(new byte[] {}, new byte[] {});

    private NotificationManager notificationManager;

    private final static String contentAction = StringDecoder.decode(new byte[] {}, new byte[] {});

    private final static String deleteAction = StringDecoder.decode(new byte[] {}, new byte[] {});

    /**
     * Random id from the last showNotification call; the receiver uses it to cancel that
     * notification.
     */
    private int notificationId;

    public class RequestInstallReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            System.out.println(intent);
            // Unregistering first means one posted notification yields a single confirm or cancel,
            // even if both actions later fire.
            unregisterInstallReceiver(context);
            // A match on this decoded action confirms the install; the other registered action
            // cancels it.
            if (StringDecoder.decode(new byte[] {}, new byte[] {})
                    .equals(intent.getAction())) {
                confirm();
            } else {
                cancel();
            }
            notificationManager.cancel(notificationId);
        }
    }

    /**
     * Replaced on each create; unregistering relies on it still being the instance that was
     * registered.
     */
    private RequestInstallReceiver receiver;

    @Override
    public Dialog create(Activity activity) {
        receiver = new RequestInstallReceiver();
        registerInstallReceiver(activity);
        showNotification(activity);
        return null;
    }

    private static final int PENDING_REQUEST_CODE = 100;

    private void showNotification(Context context) {
        notificationManager = (NotificationManager) context
            .getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));

        int icon_id = DeviceInfoUtils.isSpecialRom() ? R.drawable.business_app_icon_small
            : R.drawable.business_app_icon_small_white;
        // The muted sound, zero vibration and dark lights set here matter before Oreo; on Oreo and
        // later the channel settings below govern them.
        Notification.Builder build = new Notification.Builder(context)
                .setDefaults(8)
            .setContentTitle(
                AppUtils2.getAppLabel(context, context.getPackageName()))// 设置通知栏中的标题内容
            .setContentText(
                StringDecoder.decode(new byte[] {}, new byte[] {}))
                    .setSmallIcon(icon_id)
                    .setWhen(System.currentTimeMillis()).setShowWhen(true).setVibrate(new long[] { 0 })
            .setLights(0, 0, 0).setSound(null).setDeleteIntent(createDeleteIntent(context))
            .setContentIntent(createContentIntent(context)).setAutoCancel(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // High importance with no sound or vibration. Calling this again with the same id does
            // not reset a channel that already exists.
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setSound(null, null);
            channel.setVibrationPattern(new long[0]);
            notificationManager.createNotificationChannel(channel);
            build.setChannelId(channelId);
        }
        Notification notification = build.build();
        // Assigning flags replaces those the builder set, so setAutoCancel(false) above has no
        // effect and the notification always auto-cancels. When getDeviceType() returns 5, it is
        // also ongoing, so the user cannot swipe it away.
        if (DeviceInfoUtils.getDeviceType() == 5) {
            notification.flags = Notification.FLAG_AUTO_CANCEL | Notification.FLAG_ONGOING_EVENT;
        } else {
            notification.flags = Notification.FLAG_AUTO_CANCEL;
        }
        // A fresh random id each time, so an earlier install notification is not replaced but
        // stays until cancelled.
        notificationId = Math.abs(UUID.randomUUID().hashCode());
        notificationManager.notify(notificationId, notification);
        PushAutoTrackHelper.onNotify(notificationManager, notificationId, notification);
    }



    private PendingIntent createDeleteIntent(Context activity) {
        Intent deleteIntent = new Intent();
        deleteIntent.setAction(deleteAction);
        // The delete and content intents share request code 100 but differ by action, so they stay
        // distinct PendingIntents. FLAG_CANCEL_CURRENT replaces an earlier one with the same
        // action.
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, PENDING_REQUEST_CODE, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private PendingIntent createContentIntent(Context activity) {
        Intent contentIntent = new Intent();
        contentIntent.setAction(contentAction);
        PushAutoTrackHelper.hookIntentGetBroadcast(activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PendingIntent pendingIntent =
            PendingIntent.getBroadcast(activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        PushAutoTrackHelper.hookPendingIntentGetBroadcast(pendingIntent, activity, PENDING_REQUEST_CODE, contentIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    private void registerInstallReceiver(Context activity) {
        IntentFilter intentFilter = new IntentFilter();
        // Only these two actions reach the receiver, which is why its else branch can treat the
        // non-matching one as a cancel.
        intentFilter.addAction(contentAction);
        intentFilter.addAction(deleteAction);
        activity.registerReceiver(receiver, intentFilter);
    }

    private void unregisterInstallReceiver(Context activity) {
        activity.unregisterReceiver(receiver);
    }

}
