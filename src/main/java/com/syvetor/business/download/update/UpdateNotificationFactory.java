/*
 * Shows an update download's progress as a system notification and starts installation when the
 * download finishes. createListener builds one NotificationProgressListener per task. Its
 * constructor posts the notification at once, onStart and onProgress re-post it from the shared
 * builder, and onSuccess or onError remove it by the id chosen at construction. Each post is also
 * reported to PushAutoTrackHelper. createTask supplies a ChannelConfig built from the two string
 * constants.
 */
package com.syvetor.business.download.update;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.AppUtils2;
import com.syvetor.business.R;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.File;
import java.util.UUID;

import unnamed.ChannelConfig;
import unnamed.DownloadFactory;
import unnamed.DownloadListener;
import unnamed.DownloadTask;

public class UpdateNotificationFactory extends DownloadFactory {

    public static final String TASK_ID = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static final String TASK_NAME = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Returns a new ChannelConfig on each call, pairing TASK_ID with TASK_NAME.
     */
    public static ChannelConfig createTask() {
        return new ChannelConfig(TASK_ID, TASK_NAME);
    }

    @Override
    public DownloadListener createListener(DownloadTask task, Activity activity) {
        return new NotificationProgressListener(activity);
    }

    /**
     * State is per listener: the builder and id are fixed in the constructor, and progress holds
     * the last percentage shown, starting at 0.
     */
    private class NotificationProgressListener implements DownloadListener {

        Notification.Builder notificationBuilder;
        NotificationManager notificationManager;
        int notificationId;
        int progress;

        NotificationProgressListener(Activity activity) {
            notificationManager = (NotificationManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int smallIcon;
            // DeviceInfoUtils.isSpecialRom selects the coloured small icon; other devices get the
            // white one.
            if (DeviceInfoUtils.isSpecialRom()) {
                smallIcon = R.drawable.business_app_icon_small;
            } else {
                smallIcon = R.drawable.business_app_icon_small_white;
            }
            notificationBuilder = new Notification.Builder(activity)
                    .setDefaults(8)
                    .setContentTitle(AppUtils2.getAppLabel(activity, activity.getPackageName()))
                    .setContentText(StringDecoder.decode(new byte[]{}, new byte[]{}))
                    .setSmallIcon(smallIcon)
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(true)
                    .setVibrate(new long[]{0})
                    .setLights(0, 0, 0)
                    .setSound(null)
                    .setAutoCancel(false);
            // Android 8.0 (API 26) and later need a channel. It is created with high importance
            // and with its sound and vibration pattern cleared, and the builder is given a channel
            // id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel = new NotificationChannel(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}),NotificationManager.IMPORTANCE_HIGH);
                notificationChannel.setSound(null,null);
                notificationChannel.setVibrationPattern(new long[0]);
                notificationManager.createNotificationChannel(notificationChannel);
                notificationBuilder.setChannelId(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            Notification notification = notificationBuilder.build();
            // These flags are set on this first Notification object only. A device type of 5 also
            // gets FLAG_ONGOING_EVENT, which keeps it from being swiped away. Later posts build
            // fresh notifications from the builder, which does not hold these flags.
            if(DeviceInfoUtils.getDeviceType() == 5) {
                notification.flags =(Notification.FLAG_ONGOING_EVENT | Notification.FLAG_AUTO_CANCEL);
            } else {
                notification.flags =(Notification.FLAG_AUTO_CANCEL);
            }

            // A random id keeps concurrent downloads from replacing each other's notification; the
            // same id is reused for every later update and for cancel.
            notificationId = Math.abs(UUID.randomUUID().hashCode());
            NotificationManager manager = notificationManager;
            int id = notificationId;
            Notification build = notification;
            manager.notify(id, build);
            PushAutoTrackHelper.onNotify(manager, id, build);
        }

        @Override
        public void onStart() {
            NotificationManager manager = notificationManager;
            int id = notificationId;
            Notification build = notificationBuilder.build();
            manager.notify(id, build);
            PushAutoTrackHelper.onNotify(manager, id, build);
        }

        @Override
        public void onSuccess(File apkFile) {
            // The notification is removed before the install is launched against the activity on
            // top of the stack, not the one the listener was created with.
            notificationManager.cancel(notificationId);
            downloader.getInstaller()
                    .install(ActivityUtils.getTopActivity());
        }

        @Override
        public void onProgress(long progress, long total) {
            // The percentage is computed in float and truncated: 512 of 2048 bytes gives 25. Only
            // a rise over the last shown value re-posts, so repeated or falling values post
            // nothing, and a 0% update is skipped because progress starts at 0.
            int percent = (int) ((float) progress * 1.0f / total * 100.0f);
            if (this.progress < percent) {
                this.progress = percent;
                notificationBuilder.setProgress(100, percent, false);
                NotificationManager manager = notificationManager;
                int id = notificationId;
                Notification build = notificationBuilder.build();
                manager.notify(id, build);
                PushAutoTrackHelper.onNotify(manager, id, build);
            }
        }

        @Override
        public void onError(Throwable e) {
            notificationManager.cancel(notificationId);
        }
    }


}
