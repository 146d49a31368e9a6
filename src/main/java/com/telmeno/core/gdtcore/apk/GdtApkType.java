/*
 * Maps the SDK's open-or-install dialog type to INSTALL, OPEN or NO_APP.
 */
package com.telmeno.core.gdtcore.apk;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;

/**
 * 广点通下载类广告的应用：待安装、待打开，或没有这样的应用。
 */
public class GdtApkType {

    public enum Type {
        INSTALL, OPEN, NO_APP
    }

    /** 由 SDK 的弹窗类型得到应用类型 */
    static Type of(int dialogType) {
        if (dialogType == GDTAppDialogClickListener.INSTALL_APP_DLG) {
            return Type.INSTALL;
        }
        if (dialogType == GDTAppDialogClickListener.OPEN_APP_DLG) {
            return Type.OPEN;
        }
        // Any value other than the two dialog constants falls to NO_APP.
        return Type.NO_APP;
    }
}
