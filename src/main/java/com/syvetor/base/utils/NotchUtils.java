/*
 * Lets an activity's window draw into the display cutout area. On one brand running Android 8.0 or
 * 8.1 with a matching system property, it also sets an extra window flag through reflection.
 * enableFullscreen runs both steps, and the cutout height is looked up once through
 * DisplayCutoutHelper and cached.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.base.qmui.DisplayCutoutHelper;
import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;

/**
 * 状态栏工具类
 *
 */
public class NotchUtils {
    /**
     * 稳定布局标志
     */
    public static final int LAYOUT_STABLE_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_STABLE;

    /**
     * 布局延伸到导航栏区域的标志
     */
    public static final int LAYOUT_HIDE_NAVIGATION_FLAG = View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

    /**
     * 布局延伸到状态栏区域的标志
     */
    public static final int LAYOUT_FULLSCREEN_FLAG    = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;

    /**
     * Cached cutout height, where -1 means not yet looked up; the cache is static, so the first
     * activity's value is reused for all later ones.
     */
    private static int statusBarHeight = -1;

    /**
     * Sets the cutout mode before applying the platform flag.
     */
    public static void enableFullscreen(Activity activity) {
        setShortEdgesCutout(activity);
        applyPlatformFlags(activity);
    }

    /**
     * 允许窗口扩展到刘海区
     */
    public static void setShortEdgesCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            // The attributes must be written back with setAttributes for the new mode to take
            // effect; below API 28 nothing changes.
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(lp);
        }
    }

    public static void applyPlatformFlags(Activity activity) {
        setExtraWindowFlag(activity);
    }

    /**
     * Android 8.x 上满足品牌和系统属性条件时，通过反射给窗口设置额外标志
     */
    public static void setExtraWindowFlag(Activity activity) {
        // The brand, property name and value, and method name all come from StringDecoder; the
        // method is invoked with 768 on the activity's window, and reflection failures are printed
        // and ignored.
        if ((Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1) && Build.BRAND.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            String value = getSystemProperty(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (value.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                try {
                    Window.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class).invoke(activity.getWindow(), 768);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        // Returns defaultValue when the class or method can't be found or the call throws.
        String value = defaultValue;
        try {
            Class<?> clsClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method mGetMethod = clsClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), String.class, String.class);
            value = (String) mGetMethod.invoke(clsClass, propName, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

    /**
     * whether has android p notch
     */
    public static boolean hasNotch(Activity activity) {
        return DisplayCutoutHelper.hasNotch(activity);
    }

    /**
     * get notch height, cached after the first call; returns 0 if activity is null
     */
    public static int getStatusBarHeight(Activity activity) {
        // A null activity returns 0 without touching the cache.
        if (activity == null) {
            return 0;
        }
        if (statusBarHeight == -1) {
            statusBarHeight = DisplayCutoutHelper.getNotchHeight(activity);
        }
        return statusBarHeight;
    }

}
