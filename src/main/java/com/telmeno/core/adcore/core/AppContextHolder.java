package com.telmeno.core.adcore.core;

import android.app.Application;

/**
 * The application the ad core runs in (as {@link AdCoreManager} holds it).
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Application getApplication() {
        return AdCoreManager.getApplication();
    }
}
