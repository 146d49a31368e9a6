package com.syvetor.business.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.Calendar;
import java.util.List;

public class WakeUpHelper {

  private static final String NOTIFICATION_TAG =
          StringDecoder.decode(new byte[]{}, new byte[]{});

  private static final String SECONDARY_TAG =
          StringDecoder.decode(new byte[]{}, new byte[]{});

  private static final int NOTIFICATION_ID = 0x1041;

  private static final int ALT_NOTIFICATION_ID = 0x1042;

  private static Handler dismissHandler;

  private static Handler spareHandler;

  private static final String CHANNEL_ID =
          StringDecoder.decode(new byte[]{}, new byte[]{});

  private static final String CHANNEL_NAME = StringDecoder.decode(new byte[] {}, new byte[] {});

  private static void createChannel(NotificationManager notificationManager) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationChannel mChannel = notificationManager.getNotificationChannel(CHANNEL_ID);

      if (mChannel == null) {
        mChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME,
            NotificationManager.IMPORTANCE_HIGH);
        mChannel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        mChannel.enableLights(false);
        mChannel.enableVibration(false);
        mChannel.setShowBadge(false);
        mChannel.setSound(null, null);
        mChannel.setBypassDnd(true);
        notificationManager.createNotificationChannel(mChannel);
      }
    }
  }

  public static ComponentName bringTaskToFront(Context context) {
    ActivityManager manager =
            (ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

    List<ActivityManager.RunningTaskInfo> taskList = manager.getRunningTasks(200);
    for (ActivityManager.RunningTaskInfo task : taskList) {
      if (task.baseActivity.getPackageName().equals(context.getPackageName())) {
        manager.moveTaskToFront(task.id, 0);
        manager.moveTaskToFront(task.id, 0);
        manager.moveTaskToFront(task.id, 0);
        manager.moveTaskToFront(task.id, 0);
        return task.baseActivity;
      }
    }
    return null;
  }


  public static void wakeUp(final Context context, Intent intent) {
    if (Build.VERSION.SDK_INT < 29) {
      ComponentName componentName = bringTaskToFront(context);
      if (dismissHandler == null) {
        dismissHandler = new Handler(Looper.getMainLooper()) {
          @Override
          public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 101) {
              NotificationManager notificationManager =
                      (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
              notificationManager.cancel(StringDecoder.decode(new byte[]{}, new byte[]{}), NOTIFICATION_ID);
            }
          }
        };
      }


      intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);

      boolean isPendingIntent = false;
      PendingIntent pendingIntent = null;
      try {
        PushAutoTrackHelper.hookIntentGetActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingIntent =
          PendingIntent.getActivity(context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context, 10102, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        pendingIntent.send();
        isPendingIntent = true;
      } catch (Exception e) {
        e.printStackTrace();
        isPendingIntent = false;
      }

      if (!isPendingIntent) {
        scheduleAlarmIntent(context, intent);
      } else {
        try {
          if (pendingIntent != null) {
            NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[] {}, new byte[] {}));
            createChannel(notificationManager);
            notificationManager.cancel(NOTIFICATION_TAG, NOTIFICATION_ID);

            RemoteViews customView = new RemoteViews(context.getPackageName(), R.layout.business_loading_dialog_layout);

            Notification notification = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.business_app_icon)
                .setFullScreenIntent(pendingIntent, true)
                .setCustomHeadsUpContentView(customView)
                .build();
            notificationManager.notify(NOTIFICATION_TAG, NOTIFICATION_ID, notification);
            PushAutoTrackHelper.onNotify(notificationManager,NOTIFICATION_TAG, NOTIFICATION_ID, notification);
            // Remove the full-screen notification shortly after it was shown
            dismissHandler.removeMessages(101);
            dismissHandler.sendEmptyMessageDelayed(101, 1000);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      if (componentName != null) {
        String className = componentName.getClassName();
        if (!TextUtils.isEmpty(className)) {
          List<Activity> activities = ActivityUtils.getActivityList();
          for (Activity activity : activities) {
            ComponentName component = activity.getComponentName();
            if (className.equals(component.getClassName())) {
              activity.moveTaskToBack(false);
              break;
            }
          }
        }
      }
    } else {
      scheduleAlarmIntent(context, intent);
    }
  }

  public static void launchWakeUp(final Context context, Intent intent) {
    if (Build.VERSION.SDK_INT < 29) {
      bringTaskToFront(context);
    } else {
      scheduleAlarmIntent(context, intent);
    }

  }

  public static void scheduleAlarmIntent(Context context, Intent intent) {
    PushAutoTrackHelper.hookIntentGetActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    PendingIntent pendingIntent =
        PendingIntent.getActivity(context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    PushAutoTrackHelper.hookPendingIntentGetActivity(pendingIntent,context, 10088, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    AlarmManager alarmManager = (AlarmManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
    long time = Calendar.getInstance().getTimeInMillis();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    } else {
      alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
    }
  }
}
