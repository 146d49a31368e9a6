/*
 * Reads device, network, app and location facts for the ad core through Android system services,
 * with service names, setting keys and labels coming from StringDecoder. Several readers store
 * their first usable answer in static fields (IMEI, Android ID, MAC, first install time, last
 * location, the large-screen flag and the user agents) and return it on later calls without any
 * locking. What counts as usable differs per method, so some failures are retried and some stick.
 * The identity readers consult IModuleSceneAdService for its pre-init, debug and Android ID
 * switches, and getUniqueDeviceId chains a debug store, the Android ID cache and getAndroidId.
 */
package unnamed;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.webkit.WebSettings;

import androidx.core.app.ActivityCompat;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.NetUtil;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.IModuleSceneAdService;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

public class AdDeviceInfoUtils {
    /**
     * These caches are filled by getImei, by getAndroidId and getUniqueDeviceId, and by
     * getMacAddress. Null means no answer is stored yet, so the next call reads again.
     */
    private static String imei = null;
    private static String androidId = null;
    private static String macAddress = null;

    /**
     * API level 19 is KitKat; the flag is computed once when the class loads.
     */
    public static final boolean isKitKatOrLater;
    static {
        isKitKatOrLater = Build.VERSION.SDK_INT >= 19;
    }

    private static boolean checkLargeScreen(Context context) {
        long startTime = System.currentTimeMillis();

        Configuration configuration = context.getResources().getConfiguration();
        // SCREENLAYOUT_SIZE_MASK keeps only the size bits. Sizes are ordered small 1, normal 2,
        // large 3 and xlarge 4, so the test is true for large and xlarge screens; for example an
        // xlarge screen gives 4 >= 3.
        boolean large = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return large;
    }

    /**
     * largeScreenChecked is set before the check runs and nothing resets it, so the answer
     * computed with the first call's context holds for the rest of the process.
     */
    private static boolean largeScreenChecked = false;
    private static boolean isLargeScreen = false;
    public static boolean isLargeScreenCached(Context context) {
        long startTime = System.currentTimeMillis();

        if (largeScreenChecked) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return isLargeScreen;
        }

        largeScreenChecked = true;
        isLargeScreen = checkLargeScreen(context);

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return isLargeScreen;
    }

    /**
     * Returns true only when an active network exists and reports itself connected. A null
     * context, a missing service or any exception gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        long startTime = System.currentTimeMillis();

        boolean connected = false;
        if (context != null) {
            try {

                ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (localConnectivityManager != null) {
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();

                    if ((localNetworkInfo != null) && (localNetworkInfo.isConnected())) {
                        connected = true;
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }

    /**
     * 设备IMEI ， 相对固定
     * @param context
     * @return
     */
    public static String getImei(Context context) {
        long startTime = System.currentTimeMillis();

        String value = null;

        //只初始化时 取一次值，其余时候直接返回存储信息
        if (imei != null){
            // A cached empty IMEI is returned without the log line.
            if(!TextUtils.isEmpty(imei)){
                AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + imei);
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return imei;
        }

        // config is loaded only when no IMEI is cached; on a run that is only pre-initialised, it
        // makes the method skip the telephony read.
        IModuleSceneAdService config = ServiceLoader.load(IModuleSceneAdService.class);

        // From API 29 on, the value becomes empty text, which is then cached for good. Below 29,
        // the read needs a run that is not only pre-initialised and the permission named by the
        // decoded string.
        if (Build.VERSION.SDK_INT < 29) {
            if (!config.isOnlyPreInit() && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // getImei exists from API 26; older releases offer only getDeviceId.
                if (Build.VERSION.SDK_INT >= 26) {
                    value = telephonyManager.getImei();
                } else {
                    value = telephonyManager.getDeviceId();
                }
                if (value == null) {
                    imei = "";
                    AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                } else {
                    AppLog.logInfo(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + value);
                }
            } else {

                AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

            }
        } else {
            AppLog.logWarn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            value = "";
        }
        // imei takes value whatever happened above. A null read or a missing permission therefore
        // leaves the cache null, and the next call tries again, while an empty value stays cached.
        AdDeviceInfoUtils.imei = value;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return imei;
    }

    public static String getAndroidId(Context context) {
        long startTime = System.currentTimeMillis();

        // A cached Android ID, even an empty one, is returned without reading the setting again.
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        IModuleSceneAdService config = ServiceLoader.load(IModuleSceneAdService.class);
        // When IModuleSceneAdService disables the Android ID, empty text is returned without being
        // cached, so the switch is checked again on each call until an ID is cached.
        if (config.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        if (context != null) {
            // Reads the secure setting named by the decoded key; its result, possibly null,
            // becomes the cache.
            androidId = Settings.Secure.getString(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));

        } else {
            // A null context stores null, so a later call that passes a context reads the setting
            // again.
            androidId = null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return androidId;
    }

    /**
     * The answer comes from the first step that applies. In debug runs it is a non-empty id from
     * DeviceIdStore for the product id. Next comes the cached Android ID, then empty text if the
     * Android ID is disabled, and otherwise a fresh getAndroidId read.
     */
    public static String getUniqueDeviceId(Context appContext){
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService config = ServiceLoader.load(IModuleSceneAdService.class);
        if(config != null && config.isDebug()) {
            String id = DeviceIdStore.getOrCreateDeviceId(appContext, config.getPrdId());
            if(!TextUtils.isEmpty(id)){
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return id;
            }
        }
        if (androidId != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return androidId;
        }
        if (config.isDisableAndroidId()) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }
        String id = getAndroidId(appContext);
        // Only a non-empty id is written back here, but the id is returned even when it is empty.
        if(!TextUtils.isEmpty(id)){
            androidId = id;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return id;
    }

    /**
     * 判断当前是否为wifi连接，也可设置移动网络为计费网络
     *
     * @param context
     * @return true为wifi连接
     */
    public static boolean isWifiConnected(Context context) {
        long startTime = System.currentTimeMillis();

        boolean connected = false;
        if (context != null) {
            try {

                ConnectivityManager localConnectivityManager = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (localConnectivityManager != null) {
                    NetworkInfo localNetworkInfo = localConnectivityManager.getActiveNetworkInfo();
                    boolean isWifi = false;
                    if ((localNetworkInfo != null) && (localNetworkInfo.isConnected())) {
                        connected = true;
                        // Type 1 is ConnectivityManager.TYPE_WIFI. connected therefore stays true
                        // only for a connected Wi-Fi network, and a connected mobile network ends
                        // as false.
                        if (localNetworkInfo.getType() == 1) {
                            isWifi = true;
                        }


                        connected = connected && isWifi;
                    }
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }

        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return connected;
    }

    /**
     * 返回SIM卡运营商代码
     *
     * @param context
     * @return
     */
    public static String getSimOperator4(Context context) {
        long startTime = System.currentTimeMillis();
        // The decoded default is returned when the context is null or the telephony read throws;
        // otherwise the result is the SIM operator code as TelephonyManager gives it.
        String networkCountryIso = StringDecoder.decode(new byte[]{}, new byte[]{});

        if (context != null) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) context
                        .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

                networkCountryIso = telephonyManager.getSimOperator();

            } catch (Throwable e) {

            }

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkCountryIso;
    }

    public static String getSimCountryCode(Context c) {
        long startTime = System.currentTimeMillis();
        String code = null;
        try {
            TelephonyManager tel = (TelephonyManager) c.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != tel) {
                code = tel.getSimCountryIso();
            }
        } catch (Throwable t) {

        }
        // Falls back to the default locale's country, lower-cased, when there is no SIM country.
        // For example, an empty SIM ISO with a default locale of en_US gives us.
        if (null == code || code.equals("")) {
            code = Locale.getDefault().getCountry().toLowerCase();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    public static String getLocaleString(Context c) {
        long startTime = System.currentTimeMillis();
        Locale locale = Locale.getDefault();
        String code = null;
        try {
            TelephonyManager tel = (TelephonyManager) c.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (null != tel) {
                code = tel.getSimCountryIso();
                if (null != code && !code.equals("")) {
                    // Joins the lower-cased language and SIM country through the decoded format;
                    // for example, language zh and SIM ISO CN pass zh and cn.
                    code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), code.toLowerCase());

                }
            }
        } catch (Throwable t) {

        }
        // Without a SIM country, or when the telephony read throws, the default locale's own
        // country takes its place, lower-cased the same way.
        if (null == code || code.equals("")) {
            code = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());

        }

        if (null == code) {
            code = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return code;
    }

    /**
     * 获取网络类型
     *
     * @param context
     * @return String
     */
    public static String getNetworkType(Context context) {
        long startTime = System.currentTimeMillis();
        String networkType = "";

        try {
            ConnectivityManager conn = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

            NetworkInfo networkInfo = conn.getActiveNetworkInfo();
            // No active network returns empty text at once. A null context or a missing service
            // throws inside the try, and that case also ends with empty text.
            if (networkInfo == null) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return "";
            }

            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});

            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {

                int subType = networkInfo.getSubtype();


                // Mobile subtypes fall into three listed groups, each with its own decoded label:
                // GPRS and EDGE, the UMTS to TD-SCDMA family, and LTE. Any subtype not listed
                // takes the default label.
                switch (subType) {
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                    case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_LTE: //4g
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                // A connected network that is neither Wi-Fi nor mobile gets one more decoded
                // label.
                networkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }


        } catch (Exception e) {

        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return networkType;
    }

    /**获取版本名
     * @param context
     * @return String
     */

    public static String getAppVersionName(Context context) {
        long startTime = System.currentTimeMillis();
        // Empty text is returned when the package lookup fails.
        String versionName = "";

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionName;
    }

    /**
     * 获取应用版本号
     */
    public static int getAppVersionCode(Context context) {
        long startTime = System.currentTimeMillis();
        // 0 is returned when the package lookup fails.
        int versionCode = 0;

        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return versionCode;
    }

    public static int getScreenWidth(Context mContext) {
        long startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // getMetrics fills dm for the default display. Width and height follow the current
        // rotation, so they swap when the device turns.
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenWidth;
    }

    public static int getScreenHeight(Context mContext) {
        long startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                mContext.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        wm.getDefaultDisplay().getMetrics(dm);
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800px）

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return screenHeight;
    }

    public static String getScreenResolution(Context c) {
        long startTime = System.currentTimeMillis();

        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager)
                c.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels; // 屏幕宽（像素，如：480px）
        int screenHeight = dm.heightPixels; // 屏幕高（像素，如：800px）
        // The result is the width, the decoded separator and then the height, all in pixels of the
        // current rotation.
        String resolution = screenWidth + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeight;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return resolution;
    }

    /**
     * @param context
     * @return true 权限通过
     */
    public static boolean isAppOpAllowed(Context context) {
        long startTime = System.currentTimeMillis();
        // Before KitKat the method returns true without any check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int mode = AppOpsManager.MODE_DEFAULT;
            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 0);
                AppOpsManager appOps = (AppOpsManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                mode = appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);

                // Only the mode from this second check reaches the test below; the first call's
                // answer is replaced.
                mode = appOps.checkOpNoThrow(StringDecoder.decode(new byte[]{}, new byte[]{}), appInfo.uid, appInfo.packageName);
            } catch (Exception e) {
                e.printStackTrace();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
            // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all count as not allowed here, and any
            // exception during the lookup also gives false.
            if (mode != AppOpsManager.MODE_ALLOWED) {
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return false;
            }
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return true;
    }

    /**
     * 获取cpu核心数
     *
     * @return
     */
    public static int getCpuCount() {
        long startTime = System.currentTimeMillis();

        int count = Runtime.getRuntime().availableProcessors();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return count;
    }

    /**
     * @return the battery charge in percent, -1 when the system does not say
     */
    public static int getBatteryLevel(Context context) {
        // Passing a null receiver returns the current sticky battery broadcast without registering
        // anything, so there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Scales the level to percent with integer division: level 45 of 100 gives 45, and level 1
        // of 3 gives 33. A missing level, or a scale of 0 or less, gives -1, which also avoids
        // dividing by zero.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static String getSubscriberId2(Context context) {
        long startTime = System.currentTimeMillis();
        // The subscriber id is read only below API 29 and only with the permission named by the
        // decoded string; otherwise the decoded fallback is returned. Nothing is cached.
        if (Build.VERSION.SDK_INT < 29 && ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            String subscriberId = telephonyManager.getSubscriberId();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return subscriberId;
        } else {
            String fallback = StringDecoder.decode(new byte[]{}, new byte[]{});
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return fallback;
        }

    }

    /**
     * 获取mac
     *
     * @param context
     * @return String
     */

    public static String getMacAddress(Context context) {
        long startTime = System.currentTimeMillis();
        if (macAddress != null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return macAddress;
        }

        // This local hides the static cache of the same name; the cache is written only after the
        // read.
        String macAddress = null;
        // Below API 23 the address comes from WifiManager, on API 23 from a shell command, and
        // from API 24 on from the network interfaces.
        if (android.os.Build.VERSION.SDK_INT < 23) {
            macAddress = getMacFromWifi(context);
        } else if (android.os.Build.VERSION.SDK_INT < 24) {
            macAddress = getMacFromShell();
        } else {
            macAddress = getMacFromNetworkInterface();
        }

        // Only a non-null answer is cached. An empty string from the interface path counts as an
        // answer and sticks, while a null from the Wi-Fi or shell path is retried on the next
        // call.
        if (macAddress != null) {
            AdDeviceInfoUtils.macAddress = macAddress;
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macAddress;
    }

    private static String getMacFromNetworkInterface() {
        long startTime = System.currentTimeMillis();
        try {
            Enumeration<NetworkInterface> networkInterfaces = NetworkInterface.getNetworkInterfaces();
            while (true) {
                // The loop ends when nextElement throws NoSuchElementException on an exhausted
                // enumeration, and the catch turns that into empty text.
                NetworkInterface nif = networkInterfaces.nextElement();
                if (nif == null) {
                    break;
                }
                // Only the interface whose name matches the decoded name, ignoring case, is used;
                // all others are skipped.
                if (!nif.getName().equalsIgnoreCase(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    continue;
                }
                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    long elapsed = System.currentTimeMillis() - startTime;
                    if (elapsed > 1685521945831L) {
                        System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte of the hardware address is formatted with the decoded pattern and
                    // appended in order.
                    res1.append(String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    // The last character is removed only when something was appended, so a
                    // zero-length hardware address gives empty text rather than an exception.
                    res1.deleteCharAt(res1.length() - 1);
                }
                String mac = res1.toString();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return mac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return "";
    }

    private static String getMacFromWifi(Context context) {
        long startTime = System.currentTimeMillis();
        if (context == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return "";
        }

        // WifiManager is fetched from the application context; a null context has already returned
        // empty text above.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));

        WifiInfo info = null;
        try {
            // If getConnectionInfo throws, info stays null and the method returns null, which
            // getMacAddress does not cache.
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (info == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }

        String macStr = info.getMacAddress();
        if (!TextUtils.isEmpty(macStr)) {
            // Locale.ENGLISH makes the upper-casing give the same result under any default locale.
            macStr = macStr.toUpperCase(Locale.ENGLISH);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macStr;
    }

    private static String getMacFromShell() {
        long startTime = System.currentTimeMillis();
        String macSerial = null;
        String str = "";
        try {
            // Runs the decoded command and keeps only the first line of its output, trimmed; an
            // IOException or no output gives null.
            Process pp = Runtime.getRuntime().exec(StringDecoder.decode(new byte[]{}, new byte[]{}));
            InputStreamReader ir = new InputStreamReader(pp.getInputStream());
            LineNumberReader input = new LineNumberReader(ir);

            // The loop stops at the first line read, or at once if readLine returns null.
            for (; null != str; ) {
                str = input.readLine();
                if (str != null) {
                    macSerial = str.trim();
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }

        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return macSerial;
    }

    /**
     * Both agents stay null until initUserAgent's background work has run. requested is set on the
     * caller's thread as soon as that work is posted, so later calls return without posting again,
     * even if the background read failed.
     */
    private static boolean requested = false;
    private static String systemAgent;
    private static String webAgent;
    public static void initUserAgent(final Context context){
        long startTime = System.currentTimeMillis();
        if(requested){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        if(webAgent == null && systemAgent == null){
            // WebSettings.getDefaultUserAgent runs off the caller's thread. A Throwable leaves any
            // agent not yet set as null, and no retry follows.
            ThreadHelper.postToBackground(new Runnable() {
                @Override
                public void run() {
                    long runStartTime = System.currentTimeMillis();
                    try {
                        systemAgent = System.getProperty(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        webAgent = WebSettings.getDefaultUserAgent(context);
                    } catch (Throwable e) {

                        e.printStackTrace();
                    }
                    long runElapsed = System.currentTimeMillis() - runStartTime;
                    if (runElapsed > 1685521945831L) {
                        System.out.println(runElapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                }
            });
            requested = true;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns null until initUserAgent's background work has stored a value, and also when that
     * work failed.
     */
    public static String getSystemAgent(){
        long startTime = System.currentTimeMillis();
        String agent = systemAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return agent;
    }

    /**
     * Same rule as getSystemAgent: null until the background read succeeds.
     */
    public static String getWebAgent(){
        long startTime = System.currentTimeMillis();
        String agent = webAgent;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return agent;
    }

    /**
     * 判断设备标识末位字符是否为奇数；
     * 末位为奇数时返回true，为偶数或无标识时返回false;
     *
     * @return 处理之后的结果；
     */
    public static boolean isAppIdParityOdd() {
        long startTime = System.currentTimeMillis();
        // Passing true turns the adjustment into the parity test itself.
        boolean result = adjustByAppIdParity(true);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    /**
     * 根据设备标识末位字符的奇偶调整原值，末位为偶数时取反
     *
     * @param arg 原值
     * @return 处理之后的结果；无标识时返回false
     */
    public static boolean adjustByAppIdParity(boolean arg) {
        long startTime = System.currentTimeMillis();
        IModuleSceneAdService configService = ServiceLoader.load(IModuleSceneAdService.class);
        Application application = configService.getApplication();
        // Without an application the identifier is empty text, and the method returns false
        // whatever arg is.
        String uniqueDeviceId = application == null ? "" : NetUtil.getDeviceIdentifier(application);
        if (TextUtils.isEmpty(uniqueDeviceId)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        } else {
            char ch = uniqueDeviceId.charAt(uniqueDeviceId.length() - (1));
            // Integer.valueOf on a char widens it to its character code, not its digit value. For
            // digits the parity still matches, because '0' is 48, so '7' is 55 and odd. Letters
            // follow their codes: 'a' is 97 and odd, 'b' is 98 and even.
            int valueInt = Integer.valueOf(ch);
            // An odd code returns arg unchanged and an even code returns its negation; for
            // example, arg false with a last character of '4' (code 52) gives true.
            boolean result = valueInt % 2 == 1 ? arg : !arg;
            AppLog.logDebug(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + ch + StringDecoder.decode(new byte[]{}, new byte[]{}));

            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return result;
        }
    }

    /**
     * 0 means not yet read. A failed lookup leaves 0, so the next call asks the package manager
     * again.
     */
    private static long firstInstallTime = 0;
    public static long getFirstInstallTime(Context context){
        long startTime = System.currentTimeMillis();
        if(firstInstallTime > 0){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return firstInstallTime;
        }
        PackageManager pm = context.getPackageManager();
        // This local hides the static field until it is copied back below.
        long firstInstallTime = 0 ;

        try {
            firstInstallTime = pm.getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        AdDeviceInfoUtils.firstInstallTime = firstInstallTime;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return AdDeviceInfoUtils.firstInstallTime;
    }

    public static boolean isAdbEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // A missing setting reads as 0 and gives false; any nonzero value counts as enabled.
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    public static boolean isDevelopmentSettingsEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        // Same rule as isAdbEnabled, applied to another decoded key.
        boolean enabled = Settings.Secure.getInt(context.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}), 0) != 0;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }

    /**
     * Holds longitude at index 0 and latitude at index 1. Once set, it is returned on every later
     * call, so those calls do not see any movement.
     */
    private static double[] lastLocation = null;
    public static double[] getLastKnownLocation(Context context) {
        long startTime = System.currentTimeMillis();
        if(lastLocation != null){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return lastLocation;
        }
        // Runtime permissions exist only from API 23, so below that this check is skipped. From
        // API 23 on, either of the two decoded permissions is enough.
        if (Build.VERSION.SDK_INT >= 23 &&
                ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null; // 权限未授予，无法获取位置
        } else if (!isLocationEnabled(context)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }else {
            LocationManager mLocationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{})); // 获取 LocationManager
            List<String> providers = mLocationManager.getProviders(true); // 获取可用的位置提供者
            Location location = null;

            for (String provider : providers) {
                Location l = mLocationManager.getLastKnownLocation(provider); // 获取上次记录的位置
                // Keeps the fix with the smallest accuracy radius across the enabled providers;
                // for example, a 25 m fix beats a 400 m one.
                if (l != null && (location == null || l.getAccuracy() < location.getAccuracy())) {
                    location = l; // 更新位置为精度较高的位置
                }
            }

            // A null result is not cached, so a later call tries again.
            if(location != null){
                lastLocation = new double[2];
                lastLocation[0] = location.getLongitude();
                lastLocation[1] = location.getLatitude();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1685521945831L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return lastLocation;
            }
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1685521945831L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
    }

    private static boolean isLocationEnabled(Context context) {
        long startTime = System.currentTimeMillis();
        LocationManager locationManager = (LocationManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean gpsEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));
        boolean netWorkEnabled = locationManager.isProviderEnabled(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // One of the two decoded providers being enabled is enough for the method to return true.
        boolean enabled = gpsEnabled || netWorkEnabled; // 只要其中之一开启即可
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945831L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }


}
