/*
 * Declares the account operations that other modules reach through ARouter as an IProvider: token
 * and id lookup, login and logout, login callbacks, Alipay binding and channel data. The default
 * methods are extra names that forward to the abstract ones, so an implementation only supplies
 * the abstract set.
 */
package com.syvetor.business.router.account;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.syvetor.business.router.account.alipay.AlipayAuthCallback;

import unnamed.LoginResultCallback;
import unnamed.LoginInfo;
import unnamed.RouterListener;

public interface IAccountService extends IProvider {

    String getToken();
    String getAccountId();
    LoginInfo getUserInfo();
    void saveToken(String token);
    void login(Context context, RouterListener routerListener);
    void logout();
    void setLoginCallback(LoginResultCallback loginCallback2);
    void bindAlipay(Context context, AlipayAuthCallback callback);
    void login(LoginResultCallback loginCallback2);
    void updateActivityChannel(String activityChannel);
    String getUserId();
    String getCurrentChannel();
    String getCipher();

    default LoginInfo getLoginInfo() {
        return getUserInfo();
    }

    /**
     * Forwards to setLoginCallback, so whether an earlier callback is kept or replaced depends on
     * the implementation.
     */
    default void addLoginCallback(LoginResultCallback loginCallback2) {
        setLoginCallback(loginCallback2);
    }

    /**
     * The two authorize overloads are chosen by callback type: a RouterListener goes to login and
     * an AlipayAuthCallback goes to bindAlipay.
     */
    default void authorize(Context context, RouterListener routerListener) {
        login(context, routerListener);
    }

    default void authorize(Context context, AlipayAuthCallback callback) {
        bindAlipay(context, callback);
    }
}
