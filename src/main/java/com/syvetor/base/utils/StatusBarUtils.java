/*
 * Sets the status bar colour and its light or dark icon mode for an activity or window, choosing
 * at run time among reflective Activity methods, a reflective WindowManager.LayoutParams field and
 * View system-UI visibility flags. The static initializer resolves these members by names produced
 * by StringDecoder and leaves each one null, or the flag 0, when lookup fails, and later calls
 * branch on which of them were found. setStatusBarColor is the main entry: it prefers the
 * int-taking Activity method, else derives darkness from the colour's luminance and goes through
 * setActivityLightMode and the window helpers. Checked reflection exceptions are printed and
 * swallowed rather than passed to callers.
 */
package com.syvetor.base.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StatusBarUtils {
    /**
     * System-UI visibility bit read from a View constant in the static block; it stays 0 if the
     * lookup fails, and then setLightStatusBarFlag changes nothing.
     */
    private static int lightStatusBarFlag;
    /**
     * Activity method taking an int colour; when found, setStatusBarColor uses it alone and skips
     * every other path.
     */
    private static Method extraFlagsMethod;
    /**
     * Int field on WindowManager.LayoutParams, read and written reflectively by
     * setWindowExtraFlags.
     */
    private static Field extraFlagsField;
    /**
     * Activity method taking a boolean; when found, setActivityLightMode prefers it over the
     * Window path.
     */
    private static Method darkModeMethod;

    /**
     * 判断某颜色是否为深色
     * @param deepCriticalValue 亮度阈值，0-255的一个值
     */
    public static boolean isColorDark(int color, int deepCriticalValue) {
        // getColorLuminance masks off the alpha bits, so only the RGB channels decide the result.
        int luminance = getColorLuminance(color);
        return luminance < deepCriticalValue;
    }


    public static int getColorLuminance(int color) {
        // The weights 38, 75 and 15 sum to 128, so the shift by 7 divides by 128 and keeps the
        // result in 0-255: white 0xFFFFFF gives 255, and pure red 0xFF0000 gives 9690 >> 7 = 75.
        int red = (color & 0xff0000) >> 16;
        int green = (color & 0x00ff00) >> 8;
        int blue = (color & 0x0000ff);
        return (red * 38 + green * 75 + blue * 15) >> 7;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        if (extraFlagsMethod != null) {
            try {
                extraFlagsMethod.invoke(activity, color);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else {
            // Threshold 50 on the 0-255 scale: pure red (75) counts as light, while 0x202020 (32)
            // counts as dark.
            boolean statusBarIsDark = isColorDark(color, 50);

            if (extraFlagsField != null) {
                // The same flag is passed as the window argument, so the Window fallback in
                // setActivityLightMode runs only for dark colours.
                setActivityLightMode(activity, statusBarIsDark,
                        statusBarIsDark);

                setWindowStatusBarColor(activity.getWindow(), color);
            } else {
                // With neither reflective colour member found, no colour is applied; only the
                // light mode is set, with the Window fallback always enabled.
                setStatusBarLightMode(activity, statusBarIsDark);
            }
        }
    }


    public static void setWindowStatusBarColor(Window window, int color) {
        try {
            // SDK_INT above LOLLIPOP_MR1 means API 23 or later; exceptions from either step are
            // printed and swallowed.
            setWindowExtraFlags(window, color);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                setLightStatusBarFlag(window.getDecorView(), true);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setStatusBarLightMode(Activity activity, boolean isDark) {
        setActivityLightMode(activity, isDark, true);
    }

    /**
     * 按turnOn打开或关闭layoutParams中名为flagName的flag，值有变化时返回true。
     */
    private static boolean updateLayoutParamsFlag(WindowManager.LayoutParams layoutParams, String flagName,
                                                  boolean turnOn) {
        try {
            Class<?> lpCls = layoutParams.getClass();

            // The named field holds the flag's bit value, read as an int from this instance.
            Field flagsField = lpCls.getDeclaredField(flagName);
            flagsField.setAccessible(true);
            int targetFlag = flagsField.getInt(layoutParams);

            // This second field holds the current flag word that the bit is merged into; only this
            // LayoutParams object is changed.
            Field field = lpCls.getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);

            int oldFlags = field.getInt(layoutParams);
            // 算出新值
            int newFlags = oldFlags;
            if (turnOn) {
                newFlags |= targetFlag;
            } else {
                newFlags &= (~targetFlag);
            }

            // Writing only on change lets the return value report whether anything changed; every
            // failure ends at return false.
            if (oldFlags != newFlags) {
                field.setInt(layoutParams, newFlags);
                return true;
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }

    private static void setLightStatusBarFlag(View view, boolean lightStatusBar) {
        int oldVis = view.getSystemUiVisibility();
        int newVis = oldVis;
        if (lightStatusBar) {
            newVis |= lightStatusBarFlag;
        } else {
            newVis &= (~lightStatusBarFlag);
        }
        // Skips setSystemUiVisibility when the bits already match.
        if (newVis != oldVis) {
            view.setSystemUiVisibility(newVis);
        }
    }

    private static void setWindowExtraFlags(Window window, int color) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        if (extraFlagsField != null) {
            try {
                int oldValue = extraFlagsField.getInt(layoutParams);
                // Comparing first means setAttributes, which re-applies the window layout, is
                // called only when the value really changes.
                if (oldValue != color) {
                    extraFlagsField.set(layoutParams, color);
                    window.setAttributes(layoutParams);
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public static void setWindowLightStatusBar(Window window, boolean lightStatusBar) {
        // Below API 23 the light mode goes through a LayoutParams flag; from API 23 on it uses the
        // decor view's visibility bits.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            //API < 23
            updateLayoutParamsFlag(window.getAttributes(),
                    StringDecoder.decode(new byte[]{}, new byte[]{}), lightStatusBar);
        } else {//API 23，Android 6.0+

            View decorView = window.getDecorView();
            if (decorView != null) {
                setLightStatusBarFlag(decorView, lightStatusBar);
                // Writes 0 into the reflected LayoutParams field once the View flag is in place.
                setWindowExtraFlags(window, 0x00000000);
            }
        }
    }

    private static void setActivityLightMode(Activity activity, boolean dark, boolean window) {
        // The reflected Activity method takes precedence; window only decides whether the Window
        // path is used when that method is missing.
        if (darkModeMethod != null) {
            try {
                darkModeMethod.invoke(activity, dark);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        } else if (window) {
            setWindowLightStatusBar(activity.getWindow(), dark);
        }
    }

    // 反射获取状态栏相关的方法、字段与flag值，不存在时保持为空
    static {
        // Each lookup has its own try so that one missing member does not stop the others from
        // being resolved.
        try {
            extraFlagsMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), int.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            darkModeMethod = Activity.class.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), boolean.class);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        }

        try {
            extraFlagsField = WindowManager.LayoutParams.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        try {
            Field lightStatusBarFlagField = View.class.getField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // Passing null reads the field as a static constant.
            lightStatusBarFlag = lightStatusBarFlagField.getInt(null);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
