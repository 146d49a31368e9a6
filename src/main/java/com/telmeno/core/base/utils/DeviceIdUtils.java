package com.telmeno.core.base.utils;

import com.syvetor.business.utils.AppUtils2;
import com.telmeno.core.base.net.NetUtil;

/**
 * The device id the ad core reports: the one the server knows this device by.
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    public static String getDeviceId() {
        return NetUtil.getDeviceIdentifier(AppUtils2.getApplication());
    }
}
