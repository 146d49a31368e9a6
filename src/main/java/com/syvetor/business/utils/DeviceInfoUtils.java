/*
 * Static helpers that report device facts: form factor, network state and type, SIM and locale
 * country values, screen metrics, clipboard text, time zone and a few identifiers. Every lookup
 * key passes through StringDecoder.decode before it reaches a system-service, resource, settings
 * or reflection API, so what is looked up is fixed only by those decoded values. Three static
 * fields cache results across calls: a reflected pixel dimension, a device identifier and a
 * secure-settings string. None of them is synchronized. Most methods absorb failures and fall back
 * to false, empty, null or a locale-derived value rather than throwing.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.syvetor.base.qmui.QMUIDeviceHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfoUtils {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_TABLET = 2;
    public static final int DEVICE_TYPE_FOLDABLE = 3;
    public static final int DEVICE_TYPE_TV = 4;
    public static final int DEVICE_TYPE_CAR = 5;
    public static final int DEVICE_TYPE_WEARABLE = 6;

    /**
     * Pixel size found by getDimensionFromReflection, with -1 meaning not yet resolved; a failed
     * lookup leaves it at -1, so the reflection is retried on every later call.
     */
    private static int cachedReflectedDimension = -1;
    /**
     * Stays null until the permission-gated read in getImei succeeds; while the permission is
     * missing the read is attempted again on each call.
     */
    private static String cachedImei;
    /**
     * Starts empty, and getSecureSetting treats both empty and null as not cached, so an empty or
     * null result is fetched again next time.
     */
    private static String cachedSecureSetting = "";

    /**
     * Tablet takes priority over foldable: a device that QMUIDeviceHelper reports as both yields
     * DEVICE_TYPE_TABLET, and anything else counts as a phone.
     */
    public static int getDeviceType() {
        if (QMUIDeviceHelper.isTablet()) {
            return DEVICE_TYPE_TABLET;
        } else if (QMUIDeviceHelper.isFoldable()) {
            return DEVICE_TYPE_FOLDABLE;
        } else {
            return DEVICE_TYPE_PHONE;
        }
    }

    public static int getIdentifiedDimension(Context context) {
        int resourceId = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}),
                StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A zero id means the named resource does not exist, so 0 is returned instead of calling
        // getDimensionPixelSize, which throws Resources.NotFoundException for an id that does not
        // resolve.
        if (resourceId != 0) {
            int resourceId2 = context.getResources().getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}),
                    StringDecoder.decode(new byte[]{}, new byte[]{}));
            return context.getResources().getDimensionPixelSize(resourceId2);
        } else {
            return 0;
        }
    }

    /**
     * Loads a class by its decoded name and calls its (String, String) method, passing the Class
     * object as receiver, so the call succeeds only for a static method. Any failure, such as a
     * missing class or method, an access error or an invocation error, returns defaultValue.
     */
    private static String invokeReflectiveGetter(String key, String defaultValue) {
        try {
            Class targetClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method getter = targetClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            return (String) getter.invoke(targetClass, key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns false for a null context, a missing service or no active network. Only
     * NoSuchFieldError is caught here, so other runtime exceptions reach the caller.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isConnected = false;
        if (context != null) {
            try {
                // The application context is used so the service lookup is not tied to the
                // lifetime of the caller's component.
                ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null) {
                        isConnected = ni.isConnected();
                    }
                }
            } catch (NoSuchFieldError e) {
                e.printStackTrace();
            }
        }
        return isConnected;
    }

    public static String getImei(Context mContext) {
        // On API 29 and above, or when SettingsManager reports its flag, an empty string is
        // returned before the cache or the telephony service is consulted, so these conditions
        // override a cached value.
        if(Build.VERSION.SDK_INT >= 29 || SettingsManager.getInstance().hasFlag()){
            return "";
        }
        if(cachedImei != null) {
            return cachedImei;
        }
        TelephonyManager tm = (TelephonyManager) mContext
                .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (tm != null) {
            // The identifier is read only when the decoded permission is granted; otherwise
            // cachedImei is left as it was, which gives null on a first call.
            if (ActivityCompat.checkSelfPermission(mContext, StringDecoder.decode(new byte[]{}, new byte[]{})) == PackageManager.PERMISSION_GRANTED) {
                cachedImei = tm.getDeviceId();
            }
        }
        return cachedImei;
    }

    /**
     * Acts only on API 23 and above, where runtime permissions exist, and only while the decoded
     * permission is not granted; the request uses request code 0.
     */
    public static void requestPermissionIfNeeded(Activity activity) {
        if (activity != null && Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), StringDecoder.decode(new byte[]{}, new byte[]{})) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, new String[]{}, 0);
            }
        }
    }

    /**
     * Returns the cached value when it is non-empty. A null context stores nothing and returns
     * null. A null or empty result from Settings.Secure is stored, but TextUtils.isEmpty treats it
     * as missing, so the next call reads the setting again.
     */
    public static String getSecureSetting(Context mContext) {
        if(!TextUtils.isEmpty(cachedSecureSetting)){
            return cachedSecureSetting;
        }
        String id = null;
        if (mContext != null) {
            id = Settings.Secure.getString(mContext.getContentResolver(), StringDecoder.decode(new byte[]{}, new byte[]{}));
            cachedSecureSetting = id;
        }
        return id;
    }

    /**
     * Formats the lower-cased default-locale language together with a country. The SIM country ISO
     * is tried first; if it is null or empty, or the telephony lookup throws, the lower-cased
     * locale country is used instead. Example: language "en" with SIM ISO "US" passes "en" and
     * "us" to the decoded format.
     */
    public static String getCountryCode(Context context) {

        Locale locale = Locale.getDefault();
        String countrycode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countrycode = tm.getSimCountryIso();
                if (countrycode != null && !countrycode.equals("")) {
                    countrycode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), countrycode.toLowerCase());
                }
            }
        } catch (Throwable e) {
        }

        // Covers a missing service, a null or empty SIM ISO, and any Throwable swallowed above.
        if (countrycode == null || countrycode.equals("")) {
            countrycode = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), locale.getLanguage().toLowerCase(), locale.getCountry().toLowerCase());
        }

        if (countrycode == null) {
            countrycode = StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        return countrycode;

    }

    /**
     * Returns the lower-cased SIM country ISO, with no language part, unlike getCountryCode. A
     * null ISO makes toLowerCase throw, and the catch absorbs that, so the default locale's
     * lower-cased country is used whenever the ISO is null, empty or its lookup fails.
     */
    public static String getSimCountryCode(Context context) {
        String countrycode = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (tm != null) {
                countrycode = tm.getSimCountryIso().toLowerCase();
            }
        } catch (Throwable e) {
        }

        if (countrycode == null || countrycode.equals("")) {
            countrycode = Locale.getDefault().getCountry().toLowerCase();
        }

        return countrycode;

    }

    public static String getSimOperator2(Context context) {
        // This decoded default is kept for a null context, or when the lookup throws; a null
        // TelephonyManager throws NullPointerException, which the catch also turns into this
        // default.
        String ret = StringDecoder.decode(new byte[]{}, new byte[]{});
        if (context != null) {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                ret = tm.getSimOperator();
            } catch (Throwable e) {

            }


        }
        return ret;
    }


    /**
     * Classifies the active network into Wi-Fi, three mobile groups and other transport types,
     * each label being a decoded string. The mobile groups are 1xRTT/EDGE/GPRS/CDMA/iDEN,
     * EVDO/HSPA/UMTS, and every remaining subtype, LTE included, in the default branch. No active
     * network, or any Exception, gives "".
     */
    public static String getNetworkTypeName(Context context) {
        String strNetworkType = "";
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context
                    .getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return strNetworkType;
            }
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                switch (networkInfo.getSubtype()) {
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                    default:
                        strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
                        break;
                }
            } else {
                strNetworkType = StringDecoder.decode(new byte[]{}, new byte[]{});
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return strNetworkType;
    }

    /**
     * True only when an active network exists, is connected and has TYPE_WIFI; a null context, a
     * missing service or an Exception all give false.
     */
    public static boolean isWifiConnected(Context context) {
        boolean isWifiConnected = false;
        if (context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
                if (cm != null) {
                    NetworkInfo ni = cm.getActiveNetworkInfo();
                    if (ni != null && ni.isConnected()) {
                        if (ni.getType() == ConnectivityManager.TYPE_WIFI) {
                            isWifiConnected = true;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return isWifiConnected;
    }

    public static String getScreenSizeString(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidthPixels = dm.widthPixels;
        int screenHeightPixels = dm.heightPixels;

        // Width comes first, then the decoded separator, then height: 1080 and 2340 give 1080,
        // separator, 2340.
        return screenWidthPixels + StringDecoder.decode(new byte[]{}, new byte[]{}) + screenHeightPixels;
    }

    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return wm.getDefaultDisplay().getWidth();
    }


    public static void copyToClipboard(Context context, String value) {
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The legacy setText on android.content.ClipboardManager replaces the primary clip with
        // plain text.
        clipboard.setText(value);
    }

    /**
     * Returns the clipboard text, or null when the clipboard holds no text or when the service
     * lookup or the read throws.
     */
    public static CharSequence getClipboardText(Context context) {
        CharSequence pasteData = null;
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
            pasteData = clipboard.getText();
        } catch (Exception e) {
            e.printStackTrace();

        }
        if (pasteData == null) {
            return null;
        }
        return pasteData;
    }


    /**
     * 通过反射读取尺寸资源的像素值，结果会被缓存
     */
    public static int getDimensionFromReflection(Context context) {
        // -1 marks the value as unresolved; a successful lookup overwrites it, so later calls skip
        // the reflection entirely.
        if(cachedReflectedDimension != -1){
            return cachedReflectedDimension;
        }

        Class<?> dimenClass = null;
        Object obj = null;
        Field field = null;
        int x = 0;

        try {
            // Instantiates the decoded class, reads a public field and parses its string form as
            // an int resource id: a field that prints as 17 gives id 17, which
            // getDimensionPixelSize turns into pixels. Any exception leaves the cache at -1, and
            // that -1 is then returned.
            dimenClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            obj = dimenClass.newInstance();
            field = dimenClass.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            x = Integer.parseInt(field.get(obj).toString());
            cachedReflectedDimension =  context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedReflectedDimension;
    }


    /**
     * On KITKAT and later, sets sbView's layout height to the reflected dimension. A view without
     * layout params is left untouched, though the lookup still runs. A failed lookup yields -1,
     * which is the value of ViewGroup.LayoutParams.MATCH_PARENT.
     */
    public static void setHeightFromReflection(Context context, View sbView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
        {
            ViewGroup.LayoutParams lp = sbView.getLayoutParams();
            int reflectedHeight = getDimensionFromReflection(context);
            if (lp != null)
            {
                lp.height = reflectedHeight;
                // Reassigning the params is what requests a new layout; changing lp.height on its
                // own does not.
                sbView.setLayoutParams(lp);
            }
        }
    }


    /**
     * Return the timezone of the current system.
     *
     * @return the timezone of the current system.
     */
    public static String getTimeZoneName() {
        // false selects the standard-time name even while daylight saving is in effect, and SHORT
        // selects the abbreviated form.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * Return the time zone's ID
     *
     * @return the time zone's ID
     */
    public static String getTimeZoneId() {
        return TimeZone.getDefault().getID();
    }

    /**
     * True if QMUIDeviceHelper reports any of the listed vendors, a foldable or a tablet; the
     * checks short-circuit in the order written.
     */
    public static boolean isSpecialRom()
    {
        if (QMUIDeviceHelper.isMeizu()
                || QMUIDeviceHelper.isHuawei()
                || QMUIDeviceHelper.isXiaomi()
                || QMUIDeviceHelper.isFoldable()
                || QMUIDeviceHelper.isOppo()
                || QMUIDeviceHelper.isVivo()
                || QMUIDeviceHelper.isTablet()) {
            return true;
        } else {
            return false;
        }
    }

}
