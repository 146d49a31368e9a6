package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.support.functions.setting.SettingBean;

/**
 * The support module's pages the ad core opens: the withdraw page, the general dialog and the setting page.
 */
public interface ISupportService {

    void LaunchGeneralDialog(Context context, int style, String dataJson, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);

    void launchSettingPage(Context context, SettingBean settingBean);
}
