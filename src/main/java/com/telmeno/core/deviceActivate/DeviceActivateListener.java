package com.telmeno.core.deviceActivate;

/**
 * Gets the answer of a device activation, on the main thread.
 */
public interface DeviceActivateListener {

    void onResult(DeviceActivateResult result);
}
