package com.telmeno.core.adcore.core;

import android.app.Activity;

import com.telmeno.core.deviceActivate.DeviceActivateListener;

/**
 * The short name of {@link AdCoreManager}.
 */
public final class j {

    private j() {
    }

    public static void a(Activity activity, com.telmeno.core.privacyAgreement.a callback) {
        AdCoreManager.checkPrivacyAgreement(activity, callback);
    }

    public static void a(int method, DeviceActivateListener listener) {
        AdCoreManager.activateDevice(method, listener);
    }

    /**
     * The device's advertising identifiers; none is known until an identifier SDK reports them.
     */
    public static MdidInfo w() {
        return AdCoreManager.getMdidInfo();
    }

    public static void m(String from) {
        AdCoreManager.setStartFrom(from);
    }
}
