/*
 * Runs the app's WeChat and Alipay sign-ins through the shared LoginManager and turns their
 * callbacks into the ad core's IWxCallback and IAliCallback results. On success each path first
 * records the binding on UserService and only then tells the caller. Both methods return at once,
 * and their results come later through the callbacks.
 */
package com.telmeno.core.adcore.core;

import android.app.Activity;
import android.content.Context;

import com.syvetor.business.router.account.alipay.AlipayAuthBean;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;
import com.telmeno.core.base.beans.ali.IAliCallback;
import com.telmeno.core.base.beans.wx.IWxCallback;
import com.telmeno.core.base.beans.wx.WxLoginResult;
import com.telmeno.core.base.services.UserService;

import unnamed.ApiRequest;
import unnamed.LoginManager;
import unnamed.WeixinAuthCallbackAdapter;

/**
 * The ad core's WeChat and Alipay sign-in (used to bind a withdraw account): runs the app's login and reports in the
 * core's callback types. An authorised WeChat sign-in reports result code 0, a cancelled or failed one -1.
 */
public final class ThirdPartyLogin {

    /**
     * The class only holds static methods and is never instantiated.
     */
    private ThirdPartyLogin() {
    }

    public static void loginWeixin(Context context, IWxCallback callback) {
        // The adapter reports through the callback captured here, so the caller's callback must
        // stay usable until a result arrives.
        LoginManager.getInstance().loginWeixinSilently(context, new WeixinAuthCallbackAdapter() {
            @Override
            public void onEvent(ApiRequest apiRequest) {
                // The binding is recorded before the caller hears of it, so code run from the
                // callback already sees WeChat as bound.
                UserService.getInstance().onWxBound();
                report(0);
            }

            @Override
            public void onNavigate(String str) {
                // A navigation ends the sign-in as not authorised, and it is reported the same way
                // as the start event below.
                report(-1);
            }

            @Override
            public void onStart() {
                report(-1);
            }

            // Each report creates a new WxLoginResult that carries only the code: 0 from onEvent,
            // and -1 from onNavigate or onStart.
            private void report(int code) {
                WxLoginResult result = new WxLoginResult();
                result.setResultCode(code);
                callback.onWxLoginAuthorizeResult(result);
            }
        });
    }

    public static void loginAlipay(Activity activity, IAliCallback callback) {
        LoginManager.getInstance().loginAlipay(activity, new AlipayAuthCallback() {
            @Override
            public void onAuthInfo(AlipayAuthBean authBean) {
                UserService.getInstance().onAliBound();
                // The Alipay ids are copied from the auth bean into the core's own result type, so
                // callers never need the router's bean.
                com.telmeno.core.base.beans.ali.AliLoginResult result = new com.telmeno.core.base.beans.ali.AliLoginResult();
                result.openId = authBean.aliOpenId;
                result.userId = authBean.aliUserId;
                callback.onLoginSuccessful(result);
            }

            @Override
            public void onAuthCancelled() {
                // A cancellation passes null as the message, so onLoginFailure must accept null. A
                // failure passes the SDK's status string instead.
                callback.onLoginFailure(null);
            }

            @Override
            public void onAuthFailed(String resultStatus) {
                callback.onLoginFailure(resultStatus);
            }
        });
    }
}
