package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * The ad core's toasts: the app's {@link com.syvetor.base.utils.ToastUtils}, with a long/short choice.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(Context context, String msg, boolean isLong) {
        com.syvetor.base.utils.ToastUtils.makeToast(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static Toast makeText(Context context, String msg, int duration) {
        return com.syvetor.base.utils.ToastUtils.makeText(context, msg, duration);
    }
}
