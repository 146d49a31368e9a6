/*
 * Reports whether this app may post notifications and opens a system screen where the user can
 * change that. The check has three tiers by API level: before KitKat it simply answers true; from
 * KitKat to before N it uses reflection on AppOpsManager; from N on it asks
 * NotificationManagerCompat. The method and field names used by the reflection are read once into
 * static fields when the class loads. openNotificationSettings builds its Intent from
 * isSpecificModel and the API level, then launches it.
 */
package unnamed;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationManagerCompat;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class NotificationPermissionUtils {

    /**
     * Name of the AppOpsManager method that isNotificationEnabled looks up with an (int, int,
     * String) signature. It is read once when the class loads.
     */
    private static final String checkOpMethodName;

    static {
        byte[] bytes8 = new byte[]{};
        byte[] bytes9 = new byte[]{};
        checkOpMethodName = StringDecoder.decode(bytes8, bytes9);
    }
    /**
     * Name of the static int field on AppOpsManager that holds the operation code passed as the
     * first argument of the reflective call.
     */
    private static final String opPostNotificationName;

    static {
        byte[] bytes10 = new byte[]{};
        byte[] bytes11 = new byte[]{};
        opPostNotificationName = StringDecoder.decode(bytes10, bytes11);
    }

    public static boolean isNotificationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Below KitKat no check is made and notifications count as enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945537L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return true;
        }
        boolean resutlt;
        // KitKat up to, but not including, N uses the app-ops path. N and later use the compat
        // call in the else branch.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            AppOpsManager appOpsManager = (AppOpsManager)context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            // The uid and package name are passed, in that order, after the operation code, to
            // match the (int, int, String) lookup.
            int uid = appInfo.uid;
            try {
                Class appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(checkOpMethodName, Integer.TYPE,
                        Integer.TYPE, String.class);

                Field opPostNotificationField = appOpsClass.getDeclaredField(opPostNotificationName);
                // The field is read as a static, so the Integer.class argument to Field.get is
                // ignored. The boxed result is then unboxed to int.
                int value = (int)opPostNotificationField.get(Integer.class);
                int checkOpNoThrowValue =
                        ((Integer)checkOpNoThrowMethod.invoke(appOpsManager, value, uid, pkg)).intValue();
                // Only MODE_ALLOWED counts as enabled. Any other mode the call returns gives
                // false.
                resutlt = (checkOpNoThrowValue == AppOpsManager.MODE_ALLOWED);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945537L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        } else {
            NotificationManagerCompat notification = NotificationManagerCompat.from(context);
            resutlt = notification.areNotificationsEnabled();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resutlt;
    }

    public static void openNotificationSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent();
        // NEW_TASK lets this start from a non-Activity context such as the application context,
        // which Android otherwise refuses.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // The model check comes before the API level, so the matching device always gets the
        // action-plus-package-URI form, whatever its version.
        if (isSpecificModel()) {
            byte[] bytes14 = new byte[]{};
            byte[] bytes15 = new byte[]{};
            intent.setAction(StringDecoder.decode(bytes14, bytes15));
            byte[] bytes16 = new byte[]{};
            byte[] bytes17 = new byte[]{};
            intent.setData(Uri.fromParts(StringDecoder.decode(bytes16, bytes17), context.getPackageName(), null));
        } else {
            // Oreo and later get an action plus two extras: the package name and the app uid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                byte[] bytes18 = new byte[]{};
                byte[] bytes19 = new byte[]{};
                intent.setAction(StringDecoder.decode(bytes18, bytes19));
                byte[] bytes20 = new byte[]{};
                byte[] bytes21 = new byte[]{};
                intent.putExtra(StringDecoder.decode(bytes20, bytes21), context.getPackageName());
                byte[] bytes22 = new byte[]{};
                byte[] bytes23 = new byte[]{};
                intent.putExtra(StringDecoder.decode(bytes22, bytes23), context.getApplicationInfo().uid);
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                byte[] bytes24 = new byte[]{};
                byte[] bytes25 = new byte[]{};
                intent.setAction(StringDecoder.decode(bytes24, bytes25));
                byte[] bytes26 = new byte[]{};
                byte[] bytes27 = new byte[]{};
                intent.putExtra(StringDecoder.decode(bytes26, bytes27), context.getPackageName());
                byte[] bytes28 = new byte[]{};
                byte[] bytes29 = new byte[]{};
                intent.putExtra(StringDecoder.decode(bytes28, bytes29), context.getApplicationInfo().uid);
            } else {
                // Lollipop and older get the action-plus-URI form, built from a scheme and the
                // package name.
                byte[] bytes30 = new byte[]{};
                byte[] bytes31 = new byte[]{};
                intent.setAction(StringDecoder.decode(bytes30, bytes31));
                byte[] bytes32 = new byte[]{};
                byte[] bytes33 = new byte[]{};
                intent.setData(Uri.fromParts(StringDecoder.decode(bytes32, bytes33), context.getPackageName(), null));
            }
        }

        // The Intent is launched without first checking that any activity can handle it.
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean isSpecificModel() {
        long startTime = System.currentTimeMillis();
        byte[] bytes34 = new byte[]{};
        byte[] bytes35 = new byte[]{};
        // An exact, case-sensitive match of the whole Build.MODEL string.
        boolean isModel = StringDecoder.decode(bytes34, bytes35).equals(Build.MODEL);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945537L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isModel;
    }
}
