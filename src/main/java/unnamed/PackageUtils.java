/*
 * Static helpers that ask the PackageManager about installed packages (presence, versions, labels,
 * icons, launch intents), start activities and market pages through intents, find the current
 * process name, and build and start an install intent for a file. Many methods catch exceptions
 * and return a default such as false, 0, an empty string or null instead of throwing. The market,
 * settings and install helpers start their intents through startActivitySafely, and installApk
 * first gets its intent from createInstallIntent. The only shared state is a static cache of this
 * app's first install time. Each method times itself and prints the elapsed milliseconds with a
 * decoded suffix only when that count exceeds a fixed constant.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PackageUtils {

    /**
     * Zero means the time has not been loaded yet. getFirstInstallTime fills this after its first
     * successful lookup and returns it on later calls. It is a plain static field with no locking.
     */
    private static long cachedFirstInstallTime = 0;

    /**
     * Builds an intent from a decoded action and a URI parsed from a decoded string. It returns
     * whether any installed activity resolves that intent, and it starts nothing. resolveActivity
     * returns null when no activity matches.
     */
    public static boolean isMarketAvailable(Context context) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{}));
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
        boolean available = intent.resolveActivity(context.getPackageManager()) != null;
        long elapsed = System.currentTimeMillis() - startTime;
        // The print runs only when the measured milliseconds exceed this constant. The same guard
        // closes every method below.
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return available;
    }

    /**
     * Returns false for a null context or name before any lookup is made. Any exception from
     * getPackageInfo, such as PackageManager.NameNotFoundException for an unknown name, also
     * counts as not installed.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean installed = false;
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        PackageInfo info = null;
        try {
            // Flags 0 ask only for basic package info, which is enough to prove the package
            // exists.
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        }catch (Exception e) {

        }
        if (info != null) {
            installed = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return installed;
    }

    /**
     * Parses the string and starts an activity for it under a decoded action. The result is true
     * only if startActivity returned without throwing, so a URI that nothing handles gives false
     * and a printed stack trace.
     */
    public static boolean openUri(Context context, String uriStr) {
        long startTime = System.currentTimeMillis();
        if (null == uriStr) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        Uri uri = Uri.parse(uriStr);
        boolean startSuccess = false;
        if (uri != null) {
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), uri);
            // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context, such as the application context,
            // start this activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
                startSuccess = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return startSuccess;
    }

    /**
     * Returns the int versionCode of the package, or 0 when anything in the lookup throws, for
     * example a package that is not installed or a null context. The int field is deprecated from
     * API 28 in favour of getLongVersionCode.
     */
    public static int getVersionCode(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    /**
     * Starts from an empty string, so a failed lookup returns "". On success it returns
     * packageInfo.versionName as stored.
     */
    public static String getVersionName(Context context, String packageName) {
        long startTime = System.currentTimeMillis();

        String versionName = "";
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * Returns false when startActivity throws, for example ActivityNotFoundException when nothing
     * handles the intent. The intent is used exactly as given, so callers must set their own
     * flags, including FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
     */
    public static boolean startActivitySafely(Context context, Intent intent){
        long startTime = System.currentTimeMillis();
        try {
            context.startActivity(intent);
        } catch(Exception e){
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * Tries several sources in order and returns the first usable name. The order is
     * Application.getProcessName on API 28 and later, then the first line of a file whose path is
     * built from decoded parts and the pid, then the ActivityManager list of running processes
     * matched by pid. getProcessNameByReflection is tried only when that list is null. The method
     * returns null when the list has no entry for this pid.
     */
    public static String getCurrentProcessName(Context context) {
        long startTime = System.currentTimeMillis();
        // Application.getProcessName exists only from API 28, so older devices go straight to the
        // file read. An empty result also falls through.
        if (Build.VERSION.SDK_INT >= 28) {
            String processName = Application.getProcessName();
            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945830L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        try {
            String procDirPath = StringDecoder.decode(new byte[]{}, new byte[]{});
            int pid = android.os.Process.myPid();
            // The path is a decoded prefix, then the current pid, then a decoded suffix. For pid
            // 1234 it is prefix + "1234" + suffix.
            BufferedReader reader = new BufferedReader(new FileReader(
                    new java.io.File(procDirPath+pid+ StringDecoder.decode(new byte[]{}, new byte[]{}))));
            // Only the first line is read and trimmed. An empty file makes readLine return null,
            // and the resulting exception is caught below, so the method moves on to
            // ActivityManager.
            String processName = reader.readLine().trim();
            reader.close();

            if (!TextUtils.isEmpty(processName)) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945830L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // getSystemService is called with a decoded service name, and the result is cast to
        // ActivityManager.
        List<ActivityManager.RunningAppProcessInfo> runningApps
                = ((ActivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})))
                .getRunningAppProcesses();
        // getRunningAppProcesses can return null. Only in that case does the method fall back to
        // reflection, and it returns whatever that gives, including null.
        if (null == runningApps) {
            String processName = getProcessNameByReflection();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return processName;
        }

        int pid = android.os.Process.myPid();
        // Picks the first entry whose pid equals this process's pid.
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                String processName = procInfo.processName;
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945830L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return processName;
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }
    /**
     * Loads a class named by a decoded string through the Application class loader without
     * initializing it. It looks up a declared no-argument method named by another decoded string
     * and invokes it statically with a null receiver. Any Throwable, such as a missing class or
     * method, leaves the result null. A return value that is not a String is also ignored.
     */
    public static String getProcessNameByReflection() {
        long startTime = System.currentTimeMillis();
        String processName = null;
        try {
            Method declaredMethod = Class.forName(
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    false,
                    Application.class.getClassLoader()).
                    getDeclaredMethod(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // setAccessible allows the call even when the method is not public.
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null);
            if (invoke instanceof String) {
                processName = (String) invoke;
            }
        } catch (Throwable e) {

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return processName;
    }

    /**
     * Compares the storage state, ignoring case, with a decoded state string. It returns the root
     * directory path only when they match and null otherwise.
     * Environment.getExternalStorageDirectory is deprecated from API 29.
     */
    public static String getExternalStoragePath() {
        long startTime = System.currentTimeMillis();
        String state = Environment.getExternalStorageState();
        if (state.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String path = Environment.getExternalStorageDirectory().toString();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return path;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return null;
    }

    /**
     * Appends the package name to a decoded prefix, for example prefix + "com.example.app", and
     * tries that URI under a decoded action. If no activity resolves it, the same intent is given
     * a URI with a second decoded prefix and tried again. When neither resolves, nothing starts
     * and the caller is not told.
     */
    public static void openMarketPage(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+ packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Resolving first means the second URI is tried only when no handler exists for the first.
        // A handler that resolves but then fails to start is not retried.
        if(intent.resolveActivity(context.getPackageManager())!=null){
            startActivitySafely(context, intent);
        }else{
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+packageName));
            // Re-sets the same flag that was set before, so the intent's flags are unchanged for
            // the second attempt.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager())!=null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Runs the same two-step lookup as openMarketPage, using this app's own package name from the
     * context. The body is repeated rather than calling that method, so a change to one needs the
     * same change in the other.
     */
    public static void openOwnMarketPage(Context context) {
        long startTime = System.currentTimeMillis();
        String packageName = context.getPackageName();
        Uri uri = Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+ packageName);
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(intent.resolveActivity(context.getPackageManager())!=null){
            startActivitySafely(context, intent);
        }else{
            intent.setData(Uri.parse(StringDecoder.decode(new byte[]{}, new byte[]{})+packageName));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if(intent.resolveActivity(context.getPackageManager())!=null) {
                startActivitySafely(context, intent);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Asks for the package's launch intent and starts it. It returns false whenever the lookup or
     * the start throws, for example when the package has no launchable entry and the launch intent
     * is null.
     */
    public static boolean launchApp(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        try {
            PackageManager packageManager = context.getPackageManager();
            context.startActivity(packageManager.getLaunchIntentForPackage(packageName));
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns false for null input. Otherwise it builds an explicit intent for the component and
     * queries matching activities. The result is true only when that list is non-empty, so a
     * component that is missing or cannot be resolved gives false.
     */
    public static boolean isActivityAvailable(Context context, ComponentName component) {
        long startTime = System.currentTimeMillis();
        boolean result = false;
        if (context == null || component == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }
        try {
            PackageManager pm = context.getPackageManager();
            Intent intent = new Intent();
            intent.setComponent(component);
            List<ResolveInfo> lstAvail = pm.queryIntentActivities(intent, 0);
            result = lstAvail != null && !lstAvail.isEmpty();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * Returns null for null input. Otherwise it loads the application icon through
     * ApplicationInfo.loadIcon. An OutOfMemoryError is swallowed silently and other exceptions,
     * such as an unknown package, are printed. Both cases return null.
     */
    public static Drawable getAppIcon(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable appIcon = null;
        try {
            PackageManager packageManager = context.getPackageManager();
            appIcon = packageManager.getApplicationInfo(packageName, 0).loadIcon(packageManager);
        } catch (OutOfMemoryError e) {
            // 加载icon可能OOM
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIcon;
    }

    /**
     * Returns the icon PackageManager reports for one activity component. It returns null for null
     * input, for a swallowed OutOfMemoryError, or for any other caught exception, such as an
     * unknown component.
     */
    public static Drawable getActivityIcon2(Context context, ComponentName componentName) {
        long startTime = System.currentTimeMillis();
        if (context == null || componentName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Drawable appIcon = null;
        try {
            appIcon = context.getPackageManager().getActivityIcon(componentName);
        } catch (OutOfMemoryError e) {
            // 加载icon可能OOM
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appIcon;
    }

    /**
     * Returns the icon resource id from the package's ApplicationInfo, not a drawable. 0 means
     * null input, a failed lookup or no icon set. The id refers to that package's own resources,
     * so it must be resolved against them, not against this app's.
     */
    public static int getAppIconResId(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        if (context == null || packageName == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return 0;
        }
        int icon = 0;
        try {
            icon = context.getPackageManager().getApplicationInfo(packageName, 0).icon;
        }catch (OutOfMemoryError e) {
            // 加载icon可能OOM
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Gets the ApplicationInfo first and then asks PackageManager for its label as a String. Any
     * failure, including an unknown package or a null context, returns the empty string.
     */
    public static String getAppLabel(Context context, String packageName) {
        long startTime = System.currentTimeMillis();
        String appLabel = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            appLabel = packageManager.getApplicationLabel(packageManager.getApplicationInfo(packageName, 0)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return appLabel;
    }

    /**
     * Takes the package name first and the context second, the reverse of most methods here. It
     * returns null for null input or when the package has no launch intent, and it starts nothing.
     */
    public static Intent getLaunchIntent(String packageName, Context context) {
        long startTime = System.currentTimeMillis();
        if (packageName == null || context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return launchIntent;
    }

    /**
     * Starts an intent with a decoded action in a new task. The boolean from startActivitySafely
     * is dropped, so a failure shows only as a printed stack trace.
     */
    public static void openSettings(Context context) {
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivitySafely(context, intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns this app's firstInstallTime in milliseconds since the epoch, reading PackageInfo
     * only until one lookup succeeds. A failed lookup leaves the cache at 0 and returns 0, so the
     * next call tries again. lastUpdateTime is only logged and never returned.
     */
    public static long getFirstInstallTime(Context context) {
        long startTime = System.currentTimeMillis();

        // Zero is the not-loaded marker. An install time of exactly 0 would therefore be fetched
        // again on each call.
        if( cachedFirstInstallTime != 0 ){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return cachedFirstInstallTime;
        }

        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(),0);
            long firstInstallTime = info.firstInstallTime;
            // Logs both times through AppLog with a decoded tag and decoded labels placed between
            // the values.
            AppLog.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+firstInstallTime
            +StringDecoder.decode(new byte[]{}, new byte[]{})+info.lastUpdateTime);
            cachedFirstInstallTime = firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return cachedFirstInstallTime;
    }

    /**
     * Overload for a caller that already holds an ApplicationInfo. Null input returns the empty
     * string without a lookup. Unlike the package-name overload, it has no try block, so
     * exceptions from loadLabel reach the caller.
     */
    public static String getAppLabel(Context context, ApplicationInfo appInfo) {
        long startTime = System.currentTimeMillis();

        String label = "";
        if (context == null || appInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return label;
        }

        CharSequence labelSeq = appInfo.loadLabel(context.getPackageManager());
        if (labelSeq != null) {
            label = labelSeq.toString();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return label;
    }

    /**
     * Returns null for null input. Unlike the package-name overload, it catches nothing, so any
     * error from loadIcon, including OutOfMemoryError, reaches the caller.
     */
    public static Drawable getAppIcon(Context context, ApplicationInfo appInfo) {
        long startTime = System.currentTimeMillis();
        Drawable icon = null;
        if (context == null || appInfo == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        icon = appInfo.loadIcon(pm);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return icon;
    }

    /**
     * Returns null for a null context. Otherwise it returns a list, possibly empty, of package
     * names whose ApplicationInfo lacks FLAG_SYSTEM. Updated system apps keep FLAG_SYSTEM, so they
     * are left out too. On API 30 and later, getInstalledPackages lists only packages visible to
     * this app.
     */
    public static List<String> getNonSystemPackageNames(Context context){
        long startTime = System.currentTimeMillis();
        if( context == null ){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945830L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> allPackages = pm.getInstalledPackages(0);
        List<String> pkgs = new ArrayList<>();
        for ( PackageInfo info:allPackages) {
            // FLAG_SYSTEM is bit value 1. Flags 0x81 give 0x81 & 1 = 1, so that package is
            // skipped. Flags 0x44 give 0, so that package is kept.
            if( ( info.applicationInfo.flags& ApplicationInfo.FLAG_SYSTEM) == 0 ){
                pkgs.add(info.packageName);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return pkgs;

    }

    /**
     * Always returns an intent with a decoded action and both flags set. Data and type are set
     * only when the context is non-null and the file exists as a regular file; otherwise the
     * intent carries no data. A null context short-circuits before the file is touched, but with a
     * non-null context the file must not be null.
     */
    public static Intent createInstallIntent(Context context, File file){
        long startTime = System.currentTimeMillis();
        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // FLAG_GRANT_READ_URI_PERMISSION lets the activity that receives the intent read a
        // FileProvider content URI that it could not otherwise open.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if( null != context && file.exists() && file.isFile() ){
            Uri uri ;
            if( 24 <= context.getApplicationInfo().targetSdkVersion && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N  ){
                // The authority is the package name plus a decoded suffix. It must match a
                // provider declared for this app, or getUriForFile throws
                // IllegalArgumentException.
                uri = FileProvider.getUriForFile(context, context.getPackageName()+ StringDecoder.decode(new byte[]{}, new byte[]{}), file);
            }else {
                uri = Uri.fromFile(file);
            }
            intent.setDataAndType(uri, StringDecoder.decode(new byte[]{}, new byte[]{}));

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return intent;
    }

    /**
     * Starts the intent from createInstallIntent with the application context. This works outside
     * an Activity because that intent already carries FLAG_ACTIVITY_NEW_TASK. It returns false
     * when the start throws.
     */
    public static boolean installApk( Context context, File file){
        long startTime = System.currentTimeMillis();
        Intent intent = createInstallIntent(context,file);
        boolean started = startActivitySafely(context.getApplicationContext(), intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return started;
    }

    /**
     * Starts an intent with a decoded action in a new task. Unlike startActivitySafely, it lets
     * any exception from startActivity reach the caller.
     */
    public static void startActivityNewTask(Context context) {
        long startTime = System.currentTimeMillis();

        Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Starts an intent with a decoded action only when a permission, named by a decoded string, is
     * already granted. Otherwise, and only when the context is an Activity, it calls
     * requestPermissions with request code 1001, and the outcome arrives in that activity's
     * onRequestPermissionsResult. A non-Activity context without the permission does nothing.
     */
    public static void checkPermissionAndStart(Context context) {
        long startTime = System.currentTimeMillis();
        // 检查权限
        if (ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{}))== PackageManager.PERMISSION_GRANTED){
            Intent intent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // This start is not wrapped in a try block, so a missing handler throws to the caller.
            context.startActivity(intent);
        }else {
            if (context instanceof Activity){
                ActivityCompat.requestPermissions((Activity) context, new String[]{}, 1001);
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945830L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
