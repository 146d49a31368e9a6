package com.telmeno.core.gdtcore.apk;

/**
 * “打开或安装应用”弹窗的回调。
 */
public interface GdtApkDialogListener {

    /** 弹窗已展示（或没有应用可提示时为 NO_APP） */
    void onShow(GdtApkType.Type type);

    /** 用户点了弹窗的确认按钮 */
    void onConfirm(GdtApkType.Type type);
}
