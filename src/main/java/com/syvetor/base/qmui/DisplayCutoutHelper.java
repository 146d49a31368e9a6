/*
 * Answers whether an activity's window has a display cutout, and how tall its top safe inset is,
 * from a single lookup of the decor view's root window insets.
 */
package com.syvetor.base.qmui;

import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

/**
 * Reads the screen's cutout (notch) from the window insets (Android P and later).
 */
public final class DisplayCutoutHelper {

    private DisplayCutoutHelper() {
    }

    public static boolean hasNotch(Activity activity) {
        return getDisplayCutout(activity) != null;
    }

    public static int getNotchHeight(Activity activity) {
        DisplayCutout cutout = getDisplayCutout(activity);
        return cutout == null ? 0 : cutout.getSafeInsetTop();
    }

    private static DisplayCutout getDisplayCutout(Activity activity) {
        // In each of these cases, and when the insets are not yet available, the lookup yields
        // null, so hasNotch gives false and getNotchHeight gives 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || activity == null || activity.getWindow() == null) {
            return null;
        }
        View decorView = activity.getWindow().getDecorView();
        WindowInsets insets = decorView.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }
}
