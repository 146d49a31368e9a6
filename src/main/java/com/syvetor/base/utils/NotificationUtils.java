/*
 * Checks whether the app may post notifications and whether a channel is enabled, using a
 * different mechanism per Android version. It can also open the system notification settings or
 * collapse the status bar. The class, method, field, service, action and extra names used through
 * reflection and intents all come from StringDecoder. Reflection failures are printed and
 * swallowed, so the checks return a default instead of throwing.
 */
package com.syvetor.base.utils;

import android.app.AppOpsManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.blankj.utilcode.util.IntentUtils;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationUtils {
    /**
     * Names of the app-ops method and field used on API 19-23, decoded once when the class loads.
     */
    private static final String checkOpMethod = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String opNotificationField = StringDecoder.decode(new byte[]{}, new byte[]{});

    //android 4.4
    public static boolean isNotificationEnabled(Context context) {
        // Below API 19 there is no check, so notifications count as enabled.
        if (Build.VERSION.SDK_INT < 19) return true;

        // On API 19-23, looks up a method taking (int, int, String) and an int field on
        // AppOpsManager by name, then asks whether this uid and package are allowed the op the
        // field holds.
        if (Build.VERSION.SDK_INT < 24) {
            String CHECK_OP_NO_THROW = checkOpMethod;
            String OP_POST_NOTIFICATION = opNotificationField;

            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;

            try {
                Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                int value = (Integer) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled.
                return ((Integer) checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                // Any reflection failure falls through to false.
                e.printStackTrace();
            }
        } else {
            // API 24 and up ask NotificationManagerCompat directly.
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
            return notificationManagerCompat.areNotificationsEnabled();
        }
        return false;
    }

    public static boolean isChannelEnabled(Context context, String channelId) {
        // Channels exist only from API 26, so earlier versions report enabled.
        if (Build.VERSION.SDK_INT < 26) {
            return true;
        }

        NotificationManager mNoManager = (NotificationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        NotificationChannel channel = mNoManager.getNotificationChannel(channelId);
        // A channel that doesn't exist counts as enabled; otherwise only importance NONE means
        // disabled.
        return channel == null || channel.getImportance() != NotificationManager.IMPORTANCE_NONE;
    }

    /**
     * 打开通知设置
     */
    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent();
        // NEW_TASK is needed when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A matching model gets an action with a package Uri. Otherwise, API 26+ and API 22-25
        // pass the package name and uid as extras, and API 21 and below use an action with a
        // package Uri.
        if (isModelMatch()) {
            intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName());
                intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getApplicationInfo().uid);
            } else {
                intent.setAction(StringDecoder.decode(new byte[]{}, new byte[]{}));

                intent.setData(Uri.fromParts(StringDecoder.decode(new byte[]{}, new byte[]{}), context.getPackageName(), null));
            }
        }
        // If starting the intent throws, the app details settings screen is opened instead.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            // 抛出异常就直接打开设置页面
            e.printStackTrace();
            context.startActivity(IntentUtils.getLaunchAppDetailsSettingsIntent(context.getPackageName(), true));
        }
    }

    /**
     * 判断设备型号是否匹配
     */
    public static boolean isModelMatch() {
        // Calls equals on the decoded string, so a null model gives false.
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(Build.MODEL);
    }

    public static void collapseStatusBar(Context context) {
        Object service = context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Without the service there is nothing to invoke.
        if (service == null) {
            return;
        }
        try {
            Class<?> sbClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method expand;
            // 按系统版本选择要反射调用的无参方法
            if (Build.VERSION.SDK_INT <= 16) {
                expand = sbClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                expand = sbClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            // Invokes the chosen no-argument method on the service object; exceptions are printed
            // and ignored.
            expand.setAccessible(true);
            expand.invoke(service);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
