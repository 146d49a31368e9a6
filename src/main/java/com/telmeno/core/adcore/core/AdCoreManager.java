/*
 * Holds the ad core's process-wide state in static fields: the application, server URL and channel
 * set by init, the device ids, the activation channel, the start source, the target type, and one
 * shared parameter object and one shared config object. Until init runs, isReady is false and the
 * context getters return null. The instance methods only forward to this static state. The privacy
 * and activation calls delegate to their own classes.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.syvetor.business.net.HostManager;
import com.telmeno.core.deviceActivate.DeviceActivateListener;
import com.telmeno.core.privacyAgreement.PrivacyAgreementGate;

/**
 * The ad core's global state: the application it runs in, the server it talks to and the app's channel.
 */
public final class AdCoreManager {

    private static Application application;
    private static String serverUrl;
    private static String channel;
    private static String startFrom;
    /**
     * Both ids start null. setMdidInfo and setCdid replace the whole object rather than changing
     * its fields.
     */
    private static MdidInfo mdidInfo = new MdidInfo(null, null);
    /**
     * Created once and final, so getParams returns the same object for the whole process; init
     * writes the channel into it and setMdidInfo writes the OAID.
     */
    private static final SceneAdParams params = new SceneAdParams();
    private static final AdCoreManager INSTANCE = new AdCoreManager();
    private static String targetType;
    private static String activeChannel;
    private static final AdConfig adConfig = new AdConfig();

    private AdCoreManager() {
    }

    public static void init(Application app, String url, String appChannel) {
        application = app;
        serverUrl = url;
        channel = appChannel;
        // The channel is kept both here and in the shared parameters, so readers of either see the
        // value passed to init.
        params.setChannel(appChannel);
    }

    public static AdCoreManager getInstance() {
        return INSTANCE;
    }

    /**
     * What the app handed the core at start (activity and interceptor classes, product, channel, ids).
     */
    public static SceneAdParams getParams() {
        return params;
    }

    public static boolean isReady() {
        // True once init has run with a non-null application.
        return application != null;
    }

    public static boolean isDebug() {
        return params.isDebug();
    }

    public boolean isDebugMode() {
        return isDebug();
    }

    public String getBaiduAppSid() {
        return params.getBaiduAppSid();
    }

    public String getAppSid() {
        return getBaiduAppSid();
    }

    /**
     * The channel the device was activated under (empty until the activation answers).
     */
    public static String getActiveChannel() {
        // The field starts null, and only setActiveChannel changes it.
        return activeChannel;
    }

    public static void setActiveChannel(String channel) {
        activeChannel = channel;
    }

    public static AdConfig getAdConfig() {
        return adConfig;
    }

    public static AdConfig getConfig() {
        // Returns the same config object as getAdConfig.
        return adConfig;
    }

    /**
     * The device-id SDK's app id.
     */
    public static String getAppId() {
        return adConfig.getAppKey();
    }

    public static MdidInfo getUserInfo() {
        return mdidInfo;
    }

    public static void setCdid(String cdid) {
        // Keeps the current OAID and swaps in the new CDID by building a new object, so a holder
        // of the old object sees no change.
        mdidInfo = new MdidInfo(mdidInfo.getOaid(), cdid);
    }

    public boolean isInstallCheckEnabled() {
        return params.isInstallCheckEnabled();
    }

    /**
     * The version name of the app the core runs in.
     */
    public static String getSdkVersionName() {
        // Read through the utility library on each call rather than cached.
        return com.blankj.utilcode.util.AppUtils.getAppVersionName();
    }

    public static String getTargetType() {
        return targetType;
    }

    public static void setTargetType(String type) {
        targetType = type;
    }

    public static void setMdidInfo(MdidInfo info) {
        mdidInfo = info;
        // The OAID is also copied into the shared parameters. A null info fails here, because its
        // OAID is read.
        params.setOaid(info.getOaid());
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        // All three context getters return the application, or null before init.
        return application;
    }

    public static Context getContext() {
        return application;
    }

    /**
     * The ad core's server: the app's, or the host set for a local or test server.
     */
    public static String getServerUrl() {
        // A host set in HostManager takes precedence over the URL given to init without
        // overwriting it. Once no host is set, the init URL is returned again.
        HostManager hostManager = HostManager.getInstance();
        return hostManager.isHostSet() ? hostManager.getHost() : serverUrl;
    }

    public static String getChannel() {
        return channel;
    }

    public static MdidInfo getMdidInfo() {
        return mdidInfo;
    }

    public static String getStartFrom() {
        return startFrom;
    }

    public static void setStartFrom(String from) {
        startFrom = from;
    }

    public static void checkPrivacyAgreement(Activity activity, com.telmeno.core.privacyAgreement.PrivacyAgreementCallback callback) {
        PrivacyAgreementGate.check(activity, callback);
    }

    public static void activateDevice(int method, DeviceActivateListener listener) {
        com.telmeno.core.deviceActivate.DeviceActivation.getInstance().activate(method, listener);
    }
}
