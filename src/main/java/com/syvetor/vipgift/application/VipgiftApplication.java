package com.syvetor.vipgift.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.vipgift.AppConstants;
import com.tencent.mmkv.MMKV;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceLoader;

import org.greenrobot.eventbus.EventBus;

import unnamed.MainSubscriberIndex;
import unnamed.ServiceRouter;

/**
 * The app: does the set-up that the business layer and the ad core assume before any screen starts.
 */
public class VipgiftApplication extends Application {

    public static VipgiftApplication vipgiftApplication;

    private static final EventBus EVENT_BUS = EventBus.builder().addIndex(new MainSubscriberIndex()).installDefaultEventBus();

    private AppProxy applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        ServiceRouter.getInstance().setAppCallback(() -> this);
        MMKV.initialize(this);
        ARouter.init(this);
        PrefsHelper.initStores();
        AdCoreManager.init(this, AppConstants.apiBaseUrl, AppConstants.channelId);
        ServiceLoader.register(IModuleSceneAdService.class, () -> this);
        applicationProxy = new AppProxy();
        applicationProxy.init(this);
    }

    public AppProxy getApplicationProxy() {
        return applicationProxy;
    }
}
