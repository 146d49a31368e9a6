package com.telmeno.core.base.utils;

import com.tencent.mmkv.MMKV;

/**
 * Opens a named MMKV store.
 */
public final class d {

    private d() {
    }

    public static MMKV a(String name) {
        return MMKV.mmkvWithID(name);
    }
}
