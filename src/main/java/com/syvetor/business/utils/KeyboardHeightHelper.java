/*
 * Estimates soft-keyboard height for a window from the gap between the decor view's bottom and its
 * visible display frame, discounting system-reserved heights read from Android dimension
 * resources. Listeners hook the content view's global layout events, recompute the height on each
 * pass and fire only when it changes. Each listener is stored as a view tag under LISTENER_TAG_KEY
 * so removeSoftInputListener can find and detach it. The static lastInset is shared by every
 * window and is rewritten whenever a measured gap falls at or below the reserved threshold.
 */
package com.syvetor.business.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.Utils;
import com.syvetor.vipgift.StringDecoder;

/**
 * Activity 软键盘高度工具类
 */
public final class KeyboardHeightHelper {

    /**
     * Tag key for the layout listener on the content view. Attach and remove must use the same
     * key.
     */
    private static final int LISTENER_TAG_KEY = -8;
    /**
     * Gap recorded by the last measurement that counted as "no keyboard". It is subtracted from
     * later positive heights and is shared across all windows.
     */
    private static int lastInset;

    private KeyboardHeightHelper() {
        // Static utility only, so construction always throws.
        throw new UnsupportedOperationException(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /** 是否正在显示软键盘 */
    public static boolean isKeyboardShowing(Activity activity) {
        return getKeyboardHeight(activity.getWindow()) > 0;
    }

    public static int getKeyboardHeight(Window window) {
        View view = window.getDecorView();
        Rect visibleRect = new Rect();
        view.getWindowVisibleDisplayFrame(visibleRect);
        // Taking the max keeps the difference non-negative when the visible frame extends below
        // the decor view.
        int fullHeight = Math.max(view.getBottom(), visibleRect.bottom);
        // Example: decor bottom 2340 and visible bottom 1500 give 840. If the reserved heights sum
        // to 130, then 840 > 130, and with lastInset 120 the method returns 720.
        int keyboardHeight = fullHeight - visibleRect.bottom;
        // 不超过系统预留高度时视为没有软键盘，并记下该差值
        if (keyboardHeight <= (getOptionalReservedHeight() + getReservedHeight())) {
            // Example: a gap of 120 against a threshold of 130 stores 120 here and reports 0.
            lastInset = keyboardHeight;
            return 0;
        }
        // The result depends on the most recent below-threshold measurement from any window.
        // Before any such measurement lastInset is 0.
        return keyboardHeight - lastInset;
    }

    private static int getReservedHeight() {
        // Uses app-wide resources from Utils.getApp rather than the window's own context.
        Resources res = Utils.getApp().getResources();
        // The id is passed on without a zero check, so this dimension resource must exist.
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        return res.getDimensionPixelSize(resourceId);
    }

    private static int getOptionalReservedHeight() {
        Resources res = Utils.getApp().getResources();
        int resourceId = res.getIdentifier(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // An id of 0 means the resource was not found, so this part of the threshold counts as 0.
        return (resourceId != 0) ? res.getDimensionPixelSize(resourceId) : 0;
    }

    /** 监听软键盘变化（Activity） */
    public static void setSoftInputListener(Activity activity, SoftInputListener listener) {
        attachSoftInputListener(activity.getWindow(), listener);
    }

    /** 监听软键盘变化（支持自定义 Window，如 Dialog） */
    public static void attachSoftInputListener(Window window, SoftInputListener listener) {
        // Clears FLAG_LAYOUT_NO_LIMITS before the baseline height is measured. This changes the
        // caller's window as a side effect.
        if ((window.getAttributes().flags & WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS) != 0) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        // Both the observer and the tag live on this content view, and removeSoftInputListener
        // looks up the same view.
        FrameLayout content = window.findViewById(android.R.id.content);
        // 过滤多个回调时标记
        int[] lastKeyboardHeight = new int[]{getKeyboardHeight(window)};
        // The single-element array lets the anonymous listener update a value captured from this
        // method. It starts at the height at attach time, so no callback fires until the height
        // changes.
        ViewTreeObserver.OnGlobalLayoutListener globalListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs on every layout pass. Each call may also rewrite the shared lastInset.
                int keyboardHeight = getKeyboardHeight(window);
                if (lastKeyboardHeight[0] != keyboardHeight) {
                    // Hiding the keyboard delivers 0, because below-threshold gaps are reported as
                    // 0.
                    listener.onSoftInputChanged(keyboardHeight);
                    lastKeyboardHeight[0] = keyboardHeight;
                }
            }
        };
        content.getViewTreeObserver().addOnGlobalLayoutListener(globalListener);
        // Only one listener is tagged per content view. Attaching again overwrites the tag, so
        // removal then detaches only the latest listener.
        content.setTag(LISTENER_TAG_KEY, globalListener);
    }

    /** 移除软键盘监听 */
    public static void removeSoftInputListener(Window window) {
        View content = window.findViewById(android.R.id.content);
        // A window without a content view has nothing to remove.
        if (content == null) {
            return;
        }
        Object tag = content.getTag(LISTENER_TAG_KEY);
        // This removal API is used only from JELLY_BEAN on. On older versions, or when no listener
        // tag is present, nothing is removed. The tag itself stays on the view.
        if (tag instanceof ViewTreeObserver.OnGlobalLayoutListener && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            content.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) tag);
        }
    }

    /** 软键盘高度改变监听器 */
    public interface SoftInputListener {
        /**
         * Receives the new height in pixels, or 0 when hidden. It is called only when the value
         * differs from the previous one.
         */
        void onSoftInputChanged(int keyboardHeight);
    }
}
