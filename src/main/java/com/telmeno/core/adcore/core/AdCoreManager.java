package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.telmeno.core.deviceActivate.DeviceActivateListener;
import com.telmeno.core.privacyAgreement.PrivacyAgreementGate;

/**
 * The ad core's global state: the application it runs in, the server it talks to and the app's channel.
 * {@link j} is its short name.
 */
public final class AdCoreManager {

    private static Application application;
    private static String serverUrl;
    private static String channel;
    private static String startFrom;
    private static MdidInfo mdidInfo = new MdidInfo(null, null);

    private AdCoreManager() {
    }

    public static void init(Application app, String url, String appChannel) {
        application = app;
        serverUrl = url;
        channel = appChannel;
    }

    public static Application getApplication() {
        return application;
    }

    public static Context getApplicationContext() {
        return application;
    }

    public static Context getContext() {
        return application;
    }

    public static String getServerUrl() {
        return serverUrl;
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

    public static void checkPrivacyAgreement(Activity activity, com.telmeno.core.privacyAgreement.a callback) {
        PrivacyAgreementGate.check(activity, callback);
    }

    public static void activateDevice(int method, DeviceActivateListener listener) {
        com.telmeno.core.deviceActivate.b.a().activate(method, listener);
    }
}
