/*
 * Reports the start, success and failure of a third-party login; WEIXIN is the only style.
 */
package com.syvetor.business.router.account.other;

/**
 * 第三方登录过程回调
 */
public interface LoginCallback {

    void onLoginStart(LOGIN_STYLE style);

    void onLoginSuccess();

    void onLoginFailed();

    enum LOGIN_STYLE {
        WEIXIN
    }
}
