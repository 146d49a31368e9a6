/*
 * Shows the SDK's open-or-install app dialog, then tells the listener which dialog type was shown
 * and, later, whether the user pressed its confirm button.
 */
package com.telmeno.core.gdtcore.apk;

import com.qq.e.ads.dfa.GDTAppDialogClickListener;
import com.qq.e.comm.managers.GDTAdSdk;

/**
 * 通过广点通 SDK 弹出“打开或安装已下载应用”的提示。
 */
public class GdtApkDialog {

    public static void show(final GdtApkDialogListener listener) {
        // The click lambda can only capture effectively final locals, so this one-element array
        // lets it read the type that is assigned after showOpenOrInstallAppDialog returns.
        final GdtApkType.Type[] shown = new GdtApkType.Type[1];
        int dialogType = GDTAdSdk.getGDTAdManger().showOpenOrInstallAppDialog(buttonType -> {
            if (buttonType == GDTAppDialogClickListener.CONFIRM_BUTTON) {
                listener.onConfirm(shown[0]);
            }
        });
        shown[0] = GdtApkType.of(dialogType);
        listener.onShow(shown[0]);
    }
}
