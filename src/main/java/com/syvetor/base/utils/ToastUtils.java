/*
 * Builds platform toasts. show and showToast display a short toast at once, while makeToast and
 * makeText return an unshown toast with the given duration for the caller to show.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String msg) {
        show(context, msg);
    }

    public static Toast makeToast(Context context, String msg, int duration) {
        return Toast.makeText(context, msg, duration);
    }

    public static Toast makeText(Context context, String msg, int duration) {
        return makeToast(context, msg, duration);
    }
}
