package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens the ad core's named MMKV stores.
 */
public final class MmkvUtils {

    private MmkvUtils() {
    }

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }
}
