package com.telmeno.core.base.services;

import android.app.Application;

import com.telmeno.core.adcore.core.AdCoreManager;

import java.util.List;

/**
 * What the app tells the ad core about itself.
 */
public interface IModuleSceneAdService {

    Application getApplication();

    /** Statistics events the app does not want uploaded; none unless the app says. */
    default List<String> getFilterUploadEventList() {
        return null;
    }

    /** Whether the app forbids reading the android id (and the uploads that carry it). */
    default boolean isDisableAndroidId() {
        return false;
    }

    /** Whether the core runs only its pre-init (before the privacy agreement), which reads no device ids. */
    default boolean isOnlyPreInit() {
        return false;
    }

    /** The core's debug mode, as the app set it in the core's params. */
    default boolean isDebug() {
        return AdCoreManager.isDebug();
    }

    /** The app's product id, as the app set it in the core's params. */
    default String getPrdId() {
        return AdCoreManager.getParams().getProductId();
    }
}
