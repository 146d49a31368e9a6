// Stand-in for the GDT (Tencent) ad SDK: SDK entry point. Not the real SDK.
package com.qq.e.comm.managers;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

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

        /** The stand-in downloads no apps, so there is never an app to install or open: no dialog. */
        public int showOpenOrInstallAppDialog(GDTAppDialogClickListener listener) {
            return GDTAppDialogClickListener.NO_DLG;
        }
    }
}
