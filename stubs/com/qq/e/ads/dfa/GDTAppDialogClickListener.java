// Stand-in for the GDT (Tencent) ad SDK: listener of the open-or-install-app dialog. Not the real SDK.
package com.qq.e.ads.dfa;

public interface GDTAppDialogClickListener {
    int NO_DLG = 0;
    int INSTALL_APP_DLG = 1;
    int OPEN_APP_DLG = 2;
    int CONFIRM_BUTTON = 1;
    int CANCEL_BUTTON = 2;

    void onButtonClick(int buttonType);
}
