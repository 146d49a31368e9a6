package com.syvetor.vipgift;

/**
 * Result of the device activation at start.
 */
public interface ActivateCallback {

    void onSuccess();

    void onFailure();
}
