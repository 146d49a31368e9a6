// Stand-in for the GDT (Tencent) ad SDK: SDK entry point. Not the real SDK.
package com.qq.e.comm.managers;

import java.util.Map;

public final class GDTAdSdk {
    private static final Manager MANAGER = new Manager();

    private GDTAdSdk() {
    }

    public static Manager getGDTAdManger() {
        return MANAGER;
    }

    /** The manager object returned by {@link #getGDTAdManger()}. */
    public static final class Manager {
        private static final String BUYER_ID = "stand-in-buyer-id";

        private Manager() {
        }

        public String getBuyerId(Map<String, Object> params) {
            return BUYER_ID;
        }
    }
}
