package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.telmeno.core.deviceActivate.DeviceActivateListener;

import unnamed.IntentRouter;
import unnamed.ServiceRouter;

/**
 * The short name of {@link AdCoreManager}.
 */
public final class j {

    private j() {
    }

    public static void a(Activity activity, com.telmeno.core.privacyAgreement.a callback) {
        AdCoreManager.checkPrivacyAgreement(activity, callback);
    }

    public static void a(int method, DeviceActivateListener listener) {
        AdCoreManager.activateDevice(method, listener);
    }

    /**
     * The device's advertising identifiers; none is known until an identifier SDK reports them.
     */
    public static MdidInfo w() {
        return AdCoreManager.getMdidInfo();
    }

    public static android.app.Application j() {
        return AdCoreManager.getApplication();
    }

    /**
     * The activity on top, or null.
     */
    public static Activity x() {
        return com.blankj.utilcode.util.ActivityUtils.getTopActivity();
    }

    /**
     * WeChat sign-in; the outcome comes back through the callback.
     */
    public static void a(android.content.Context context, com.telmeno.core.base.beans.wx.IWxCallback callback) {
        ThirdPartyLogin.loginWeixin(context, callback);
    }

    /**
     * Alipay sign-in; the outcome comes back through the callback.
     */
    public static void a(Activity activity, com.telmeno.core.base.beans.ali.IAliCallback callback) {
        ThirdPartyLogin.loginAlipay(activity, callback);
    }

    public static SceneAdParams b() {
        return AdCoreManager.getParams();
    }

    /**
     * The app's channel id.
     */
    public static String i() {
        return AdCoreManager.getChannel();
    }

    public static void k(String from) {
        AdCoreManager.setStartFrom(from);
    }

    public static void m(String from) {
        AdCoreManager.setStartFrom(from);
    }

    /**
     * Opens the page that a launch JSON (a page and its parameters) names.
     */
    public static void a(Context context, String params) {
        IntentRouter.dispatchPush(context, params);
    }

    /**
     * Signs the user out.
     */
    public static void g(Activity activity) {
        ServiceRouter.getInstance().getAccountService().logout();
    }
}
