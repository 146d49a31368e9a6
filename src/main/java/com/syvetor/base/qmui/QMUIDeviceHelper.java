package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device and ROM checks.
 */
public final class QMUIDeviceHelper {

    private QMUIDeviceHelper() {
    }

    private static boolean maker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    /** Xiaomi ROM. */
    public static boolean isXiaomi() {
        return maker("xiaomi");
    }

    /** Tablet: a large or bigger screen. */
    public static boolean isTablet() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Huawei ROM. */
    public static boolean isHuawei() {
        return maker("huawei");
    }

    /** Meizu ROM. */
    public static boolean isMeizu() {
        return maker("meizu");
    }

    /** Foldable: a model name that says so. */
    public static boolean isFoldable() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains("fold");
    }

    /** OPPO ROM. */
    public static boolean isOppo() {
        return maker("oppo");
    }

    /** vivo ROM. */
    public static boolean isVivo() {
        return maker("vivo");
    }
}
