package com.syvetor.business.utils;

/**
 * The device's kind, as the statistics profile reports it.
 */
public final class DeviceStateUtils {

    private DeviceStateUtils() {
    }

    public static int getState() {
        return DeviceInfoUtils.getDeviceType();
    }
}
