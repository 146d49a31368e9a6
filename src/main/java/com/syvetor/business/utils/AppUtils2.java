/*
 * Static helpers get the process-wide Application through ServiceRouter and use it to check
 * packages, show dialogs, launch intents, list installed apps, read device identifiers and keep a
 * stored client id. The four check methods all pass a package name to checkPermission, which reads
 * PropertiesStore only while ApiSecrets reports enabled and otherwise checks whether that package
 * is installed. The confirm button in showDialog launches openAppSettings, and getOrCreateId calls
 * generateId only when no id is stored yet. Titles, button texts, keys and intent actions come
 * from com.syvetor.vipgift.d.a at each call site.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.umeng.socialize.utils.DeviceConfig;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import unnamed.ServiceRouter;
import unnamed.ApiSecrets;

public class AppUtils2{
    /**
     * The private constructor means the class is never instantiated and is used only through its
     * static methods.
     */
    private AppUtils2() {
    }
    
    /**
     * Every helper here that needs a Context without taking one ends up here, so ServiceRouter's
     * app callback has to be available before any of them run.
     */
    public static Application getApplication(){
        return ServiceRouter.getInstance().getAppCallback().getApplication();
    }

    public static Context getContext() {
        return getApplication();
    }

    /**
     * The fully qualified name points to the base module's class with the same simple name. An
     * unqualified call would resolve to this method and recurse forever.
     */
    public static boolean isAppInstalled(Context context, String pkg) {
        return com.syvetor.base.utils.AppUtils2.isAppInstalled(context, pkg);
    }
    
    /**
     * 是否允许第一组
     */
    public static boolean checkFirstPermission() {
        // Each group check passes its own decoded package name to checkPermission, with the
        // Application as context.
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 是否允许第二组
     */
    public static boolean checkSecondPermission() {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 是否允许默认组，传入的context不使用
     */
    public static boolean checkDefaultPermission(Context context) {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 是否允许第三组
     */
    public static boolean checkThirdPermission() {
        return checkPermission(getApplication(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
    }
    
    /**
     * 检查指定pkg是否允许，开关开启时先读取配置，配置未决定时再按pkg检查
     *
     * @param context
     * @param pkg
     */
    public static boolean checkPermission(Context context, String pkg) {
        // With the switch off, the result depends only on whether pkg is installed, and
        // PropertiesStore is never read.
        if (!ApiSecrets.isEnabled()) {
            return isAppInstalled(context, pkg);
        }
        String key = "";
        // pkg is compared against four decoded names, and each maps to its own property key and
        // default. pkg must be non-null here because equals is called on it. A pkg that matches
        // none of them keeps the initial key.
        if (pkg.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            key = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else if (pkg.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            key = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else if (pkg.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            key = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        } else if (pkg.equals(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))) {
            key = PropertiesStore.getInstance().getProperty(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        }
        // A stored value equal to the first decoded constant forces true and one equal to the
        // second forces false, whatever is installed. Any other value falls through to the
        // installation check.
        if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(key)) {
            return true;
        } else if (com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}).equals(key)) {
            return false;
        } else {
            return isAppInstalled(context, pkg);
        }
    }
    
    public static void showRationaleDialog(Activity activity, String text, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        new AlertDialog.Builder(activity)
                .setTitle(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}))
                .setMessage(text)
                .setPositiveButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The choice tells PermissionUtils whether to request again, and the click
                        // is tracked after that. Since this dialog is not set non-cancelable,
                        // closing it another way calls neither branch.
                        shouldRequest.again(true);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                }).setNegativeButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                shouldRequest.again(false);
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }).show();
    }
    
    public static void showMessageDialog(final Context context, String text) {
        showDialog(context, text, false);
    }
    
    /**
     * 显示对话框
     *
     * @param context   对话框所在的Context
     * @param text      对话框内容
     * @param exitApp   点击任一按钮后关闭context所属的Activity
     */
    public static void showDialog(final Context context, String text, final boolean exitApp) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        dialog.setMessage(text);
        dialog.setNegativeButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                // Both buttons dismiss first. When exitApp is set they then finish the Activity
                // behind context, and a context with no Activity is skipped.
                dialog.dismiss();
                if (exitApp) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                
                SensorsDataAutoTrackHelper.trackDialog(dialog, i);
            }
        });
        dialog.setPositiveButton(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int i) {
                dialog.dismiss();
                if (exitApp) {
                    Activity activity = ActivityUtils.getActivityByContext(context);
                    if (activity != null) {
                        activity.finish();
                    }
                }
                // The confirm button alone opens the intent built by openAppSettings. That method
                // uses the Application context, so it still works after the Activity above has
                // been finished.
                openAppSettings();
                SensorsDataAutoTrackHelper.trackDialog(dialog, i);
            }
        });
        // Back and outside touches cannot close the dialog, so the user must press one of the two
        // buttons.
        dialog.setCancelable(false);
        dialog.show();
    }
    
    public static void openAppSettings() {
        Context context = AppUtils2.getApplication();
        Intent intent = new Intent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        // The data URI is a decoded prefix followed by this app's own package name.
        intent.setData(Uri.parse(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}) + context.getPackageName()));
        // NEW_TASK is needed because the activity is started from the Application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
    
    /**
     * 用外部应用打开指定文件
     *
     * @param file 文件路径
     */
    public static void openFile(String file, Context context) {
        Intent intent = new Intent(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File f = new File(file);
        // The file's URI and a decoded MIME type are set on the intent by FileUris, with false
        // passed as its last flag.
        FileUris.setDataAndTypeForFile(context, intent, com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), f, false);
        // The launch goes through the base module's startActivitySafely rather than calling
        // context.startActivity directly.
        com.syvetor.base.utils.AppUtils2.startActivitySafely(context, intent);
    }
    
    /**
     * @return pkgname,appname 的map
     */
    public static Map<String, String> getNonSystemAppLabels(Context context) {
        // The result is keyed by package name, and each value is the app's label.
        Map<String, String> allApps = new HashMap<>();
        
        // A null context gives back an empty map rather than failing.
        if (context == null) {
            return allApps;
        }
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        for (int i = 0; i < packageInfos.size(); i++) {
            PackageInfo p = packageInfos.get(i);
            
            // Apps with FLAG_SYSTEM set are skipped, so only user-installed packages are added.
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                continue;
            }
            String pkg = p.packageName;
            CharSequence str = pm.getApplicationLabel(packageInfos.get(i).applicationInfo);
            // When the label equals the package name it tells nothing more, so that package is
            // left out.
            if (!str.equals(pkg)) {
                allApps.put(pkg, String.valueOf(str));
            }
        }
        return allApps;
    }
    
    public static String[] getDeviceIdAndMac(Context context) {
        // The array always has two slots, device id then MAC. Either slot stays null when context
        // is null or a call throws.
        String data[] = new String[2];
        if (context != null) {
            // A failure is swallowed. If getMac throws after getDeviceId has succeeded, slot 0
            // keeps its value and slot 1 stays null.
            try {
                data[0] = DeviceConfig.getDeviceId(context);
                data[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {
            }
        }
        return data;
    }
    
    /**
     * 获取或者生成客户标识，生成后保存
     *
     * @return
     */
    public static String getOrCreateId() {
        PrefsHelper prefsHelper = PrefsHelper.getSettingsPrefs(getApplication());
        String id = prefsHelper.getString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), "");
        // A new id is made only when the stored value is missing or empty, so once saved it is
        // reused on later calls.
        if (TextUtils.isEmpty(id)) {
            id = generateId();
            prefsHelper.putString(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), id);
            // The new id is saved right away, so later calls read it back instead of making
            // another one.
            prefsHelper.applyChanges();
        }
        return id;
    }
    
    /**
     * 生成客户标识，当前为时间戳+5位随机数
     */
    private static String generateId() {
        // The id is the millisecond clock's digits followed by five random digits. For example, a
        // clock of 123456 and draws 4, 0, 7, 1, 9 give "12345640719".
        StringBuilder sb = new StringBuilder();
        sb.append(String.valueOf(System.currentTimeMillis()));
        Random random = new Random();
        for (int i = 0; i < 5; i++) {
            sb.append(random.nextInt(10));
        }
        return sb.toString();
    }
}
