package com.telmeno.core.base;

import android.content.Context;

/**
 * The app's context as the ad core's helpers reach it: hands on to {@link unnamed.AppContextHolder}.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return unnamed.AppContextHolder.get();
    }
}
