/*
 * Static wrappers that forward status-bar calls to StatusBarUtil with their arguments unchanged.
 * The wrapper names do not always match the methods they call, so check the mapping noted on each
 * one before relying on a name.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.Window;

import com.syvetor.vipgift.StringDecoder;

public class StatusBarUtils2 {

    /**
     * Forwards to StatusBarUtil.setTransparentStatusBar, despite "Translucent" in this name.
     */
    public static void setTranslucentStatusBar(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setTransparentStatusBar(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
    /**
     * Passes the light flag straight to setStatusBarLightMode.
     */
    public static void setLightStatusBarMode(Activity activity, boolean light) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setStatusBarLightMode(activity, light);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Returns what StatusBarUtil.getStatusBarHeight gives for these resources.
     */
    public static int getStatusBarHeight(Resources res) {
        long startTime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeight(res);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Returns what StatusBarUtil.getStatusBarHeightCompat gives. This is a separate call from
     * getStatusBarHeight, so the two may not agree.
     */
    public static int getStatusBarHeightCompat(Resources res) {
        long startTime = System.currentTimeMillis();
        int height = StatusBarUtil.getStatusBarHeightCompat(res);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return height;
    }

    /**
     * Forwards darkMode, backgroundColor and paddingRight, in that order, to applyStatusBarStyle.
     */
    public static void setStatusBarStyle(Activity activity, boolean darkMode, int backgroundColor, int paddingRight) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.applyStatusBarStyle(activity, darkMode, backgroundColor, paddingRight);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtil.setLightStatusBarIcons, taking no mode flag.
     */
    public static void setLightStatusBarIcons(Activity activity) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setLightStatusBarIcons(activity);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtil.setViewHeightToStatusBar, despite "Padding" in this name.
     */
    public static void applyStatusBarPadding(Context context, View containerView) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setViewHeightToStatusBar(context, containerView);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Forwards to StatusBarUtil.setFullScreenWindow for the given window.
     */
    public static void setStatusBarFlags(Window window) {
        long startTime = System.currentTimeMillis();
        StatusBarUtil.setFullScreenWindow(window);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1685521945539L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
