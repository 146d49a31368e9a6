/*
 * Static helpers over PackageManager, ActivityManager and NotificationManager. They query
 * installed packages, versions, labels and icons, start activities, post a notification that
 * removes itself, and inspect running tasks and processes. Most methods catch exceptions and
 * return false, null, 0 or "" instead of throwing. The task and process helpers at the end let
 * exceptions propagate. System service names come from StringDecoder.decode.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import cn.syvetor.company.base.R;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;

import unnamed.PackageUtils;

public class AppUtils2 {

    public static boolean isAppInstalled(Context context, String packageName) {
        PackageInfo packageInfo = null;
        // A null context or empty package name returns false without querying. A failed lookup
        // leaves packageInfo null, which also yields false.
        if (context != null && !TextUtils.isEmpty(packageName)) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (Exception ignored) {
            }
            if (packageInfo != null) {
                return true;
            }
        }
        return false;
    }

    public static boolean launchApp(Context context, String packageName) {
        // launched starts as true, so only the catch path reports failure, whether the
        // launch-intent lookup or the start itself threw.
        boolean launched = true;
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(packageName));
        } catch (Exception e) {
            e.printStackTrace();
            launched = false;
        }
        return launched;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            if (!(context instanceof Activity)) {
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, which a non-Activity context needs
                // to start an activity. The flag is added to the caller's intent object.
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showNotification(int smallIcon, final Context context, String title, String content) {
        try {
            final NotificationManager notificationManager = (NotificationManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setPriority(1) is NotificationCompat.PRIORITY_HIGH, and setAutoCancel lets a tap
            // dismiss it.
            final Notification notification = new NotificationCompat.Builder(context).setSmallIcon(smallIcon).setContentTitle(title).setContentText(content).setPriority(1).setAutoCancel(true).build();
            final String string = context.getString(R.string.app_name);
            // The notification is keyed by the app name as tag and 65670 as id. cancel below uses
            // the same pair, and a repeated call replaces the shown notification rather than
            // adding another. onNotify reports the same post to the Sensors Analytics SDK.
            notificationManager.notify(string, 65670, notification);

            PushAutoTrackHelper.onNotify(notificationManager, string, 65670, notification);

            // 两秒后自动取消通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    notificationManager.cancel(context.getString(R.string.app_name), 65670);
                }
            }).start();
        } catch (Exception ignored) {
        }
    }

    public static int getVersionCode(Context context, String packageName) {
        int versionCode = 0;
        try {
            // Returns 0 when the package is missing or the lookup throws.
            versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context, String packageName) {
        String versionName = "";
        try {
            // Returns "" when the lookup throws.
            versionName = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getProcessName(Context context) {
        return PackageUtils.getCurrentProcessName(context);
    }

    public static Drawable getAppIcon(Context context, String packageName) {
        // Returns null for a null context, an empty name, or a package whose info cannot be
        // loaded.
        if (context == null || TextUtils.isEmpty(packageName)) {
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getAppLabel(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // There is no null check here, so any exception, including one from a null context,
            // yields null.
            return packageManager.getApplicationInfo(packageName, 0).loadLabel(packageManager).toString();
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String getTopActivityClassName(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(10);
        String packageName = context.getPackageName();
        if (runningTasks == null || runningTasks.isEmpty()) {
            return null;
        }
        int size = runningTasks.size();
        // The loop selects the first of at most 10 tasks whose top or base activity belongs to
        // this package. If none matches, index stays 0 and the first task's top activity is
        // returned, even if it belongs to another package.
        int index = 0;
        for (int i = 0; i < size; i++) {
            ActivityManager.RunningTaskInfo runningTaskInfo = runningTasks.get(i);
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName) || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                index = i;
                break;
            }
        }
        return runningTasks.get(index).topActivity.getClassName();
    }

    public static boolean isAppOnTop(Context context) {
        List<ActivityManager.RunningTaskInfo> runningTasks = ((ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningTasks(50);
        if (!runningTasks.isEmpty()) {
            // Only the first task in the list is checked, and its top activity must be in this
            // package.
            return runningTasks.get(0).topActivity.getPackageName().equals(context.getPackageName());
        }
        return false;
    }

    public static void bringAppToFront(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        List<ActivityManager.RunningTaskInfo> runningTasks = activityManager.getRunningTasks(50);
        // Moves the first task whose top activity is in this package to the front. When no task
        // matches, it does nothing.
        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTasks) {
            if (runningTaskInfo.topActivity.getPackageName().equals(context.getPackageName())) {
                activityManager.moveTaskToFront(runningTaskInfo.id, 0);
                return;
            }
        }
    }

    public static boolean isAppInForeground(Context context) {
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}))).getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            // Importance 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Only the
            // application's default process name counts, so other processes of the app never make
            // this true.
            if (runningAppProcessInfo.importance == 100 && runningAppProcessInfo.processName.equals(context.getApplicationInfo().processName)) {
                return true;
            }
        }
        return false;
    }

    public static Boolean isValidApkFile(Context context, String apkPath) {
        String packageName = "";
        try {
            // Flag 1 is PackageManager.GET_ACTIVITIES. The file counts as valid only when the
            // archive parses and reports a non-empty package name, and any exception counts as
            // invalid.
            PackageInfo packageArchiveInfo = context.getPackageManager().getPackageArchiveInfo(apkPath, 1);
            if (packageArchiveInfo != null) {
                packageName = packageArchiveInfo.applicationInfo.packageName;
            }
        } catch (Exception ignored) {
        }
        return !TextUtils.isEmpty(packageName);
    }
}
