package com.telmeno.core.support.functions;

import android.content.Context;

import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.support.functions.setting.SettingBean;

/**
 * The support module's entry: opens its setting page through the registered support service.
 */
public final class a {

    private a() {
    }

    public static void a(Context context, SettingBean settingBean) {
        ServiceLoader.getService(ISupportService.class).launchSettingPage(context, settingBean);
    }
}
