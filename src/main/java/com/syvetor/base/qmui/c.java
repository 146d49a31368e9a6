package com.syvetor.base.qmui;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

/**
 * Device and ROM checks.
 */
public final class c {

    private c() {
    }

    private static boolean maker(String name) {
        return name.equalsIgnoreCase(Build.MANUFACTURER) || name.equalsIgnoreCase(Build.BRAND);
    }

    /** Xiaomi ROM. */
    public static boolean j() {
        return maker("xiaomi");
    }

    /** Tablet: a large or bigger screen. */
    public static boolean k() {
        int size = Resources.getSystem().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** Huawei ROM. */
    public static boolean l() {
        return maker("huawei");
    }

    /** Meizu ROM. */
    public static boolean m() {
        return maker("meizu");
    }

    /** Foldable: a model name that says so. */
    public static boolean n() {
        return Build.MODEL != null && Build.MODEL.toLowerCase().contains("fold");
    }

    /** OPPO ROM. */
    public static boolean p() {
        return maker("oppo");
    }

    /** vivo ROM. */
    public static boolean q() {
        return maker("vivo");
    }
}
