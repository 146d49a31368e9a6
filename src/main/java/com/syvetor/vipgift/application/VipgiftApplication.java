/*
 * Performs the app-wide set-up in onCreate, before any activity starts. It records itself in a
 * static field and in ServiceRouter, starts storage, routing and the usage timer, and initialises
 * the ad core. It then sets the ad core's product id, main activity, page-launch checker and
 * nature prejudger. Next it registers service implementations with ServiceLoader, wires
 * statistics, crash reporting and install checks, and finally creates AppProxy. Later steps lean
 * on earlier ones: for example, the ad core params are set only after AdCoreManager.init.
 */
package com.syvetor.vipgift.application;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.syvetor.business.scenead.ADSdkPageLaunchChecker;
import com.syvetor.business.scenead.SceneAdNaturePrejudger;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.main.MainActivity;
import com.syvetor.business.utils.PageTracker;
import com.syvetor.business.utils.PrefsHelper;
import com.syvetor.business.crashreport.CrashReportConfig;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;
import com.syvetor.vipgift.AppConstants;
import com.tencent.mmkv.MMKV;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.SdkConfigService;
import com.telmeno.core.base.services.ServiceLoader;
import com.telmeno.core.base.services.UserService;

import org.greenrobot.eventbus.EventBus;

import unnamed.EventFilterFactory;
import unnamed.InstallCheckManager;
import unnamed.MainSubscriberIndex;
import unnamed.ServiceRouter;
import unnamed.StatCacheManager;
import unnamed.UsageTimer;

/**
 * The app: does the set-up that the business layer and the ad core assume before any screen starts.
 */
public class VipgiftApplication extends Application {

    /**
     * Set at the start of onCreate and null before that.
     */
    public static VipgiftApplication vipgiftApplication;

    /**
     * Built at class load, so the default EventBus carries the generated subscriber index.
     * installDefaultEventBus fails if a default bus already exists, so this must run before any
     * EventBus.getDefault() call.
     */
    private static final EventBus EVENT_BUS = EventBus.builder().addIndex(new MainSubscriberIndex()).installDefaultEventBus();

    private AppProxy applicationProxy;

    @Override
    public void onCreate() {
        super.onCreate();
        vipgiftApplication = this;
        // ServiceRouter reaches the application through this lambda rather than a stored field.
        ServiceRouter.getInstance().setAppCallback(() -> this);
        PageTracker.init(this);
        // MMKV must be initialised before any MMKV instance is used. It comes before the stores,
        // the timer and the ad core start.
        MMKV.initialize(this);
        ARouter.init(this);
        // ARouter finds its own routes (the extras-injecting service) by scanning the installed APK; register them
        // directly as well, so screens get their routed extras where the scan finds nothing.
        ARouter.getInstance().addRouteGroup(new ARouter$$Group$$arouter());
        PrefsHelper.initStores();
        UsageTimer.getInstance().start();
        // Each getParams() setter below relies on this init having run.
        AdCoreManager.init(this, AppConstants.apiBaseUrl, AppConstants.channelId);
        AdCoreManager.getParams().setProductId(AppConstants.productId);
        // The ad core is given MainActivity as its activity class.
        AdCoreManager.getParams().setActivityClass(MainActivity.class);
        AdCoreManager.getParams().setRunnableInterceptorClass(ADSdkPageLaunchChecker.class);
        AdCoreManager.getParams().setNaturePrejudger(new SceneAdNaturePrejudger());
        // A separate ADSdkPageLaunchChecker instance, apart from the class handed to the ad core
        // two lines above.
        SettingsManager.getInstance().setConfig(new ADSdkPageLaunchChecker());
        // Served by a lambda that yields this application.
        ServiceLoader.register(IModuleSceneAdService.class, () -> this);
        ServiceLoader.register(IUserService.class, UserService.getInstance());
        ServiceLoader.register(ISdkConfigService.class, SdkConfigService.getInstance());
        ThirdPartyStatistics.getInstance().setThirdPartyStatistics(new AdStatistics());
        new CrashReportConfig().init(this);
        InstallCheckManager.getInstance().startChecking();
        StatCacheManager.getInstance(this).setFilter(new EventFilterFactory().createFilter());
        // Created last, after every service it may reach through ServiceRouter has been set up.
        // Its device-activation step is not run here.
        applicationProxy = new AppProxy();
        applicationProxy.init(this);
    }

    /**
     * Null until onCreate has run.
     */
    public AppProxy getApplicationProxy() {
        return applicationProxy;
    }
}
