/*
 * Receives Alipay authorization outcomes. Implementers supply the three abstract methods, and each
 * of the three default methods only forwards to one of them under another name.
 */
package com.syvetor.business.router.account.alipay;

/**
 * 支付宝授权回调
 */
public interface AlipayAuthCallback {

    void onAuthInfo(AlipayAuthBean authBean);

    void onAuthCancelled();

    void onAuthFailed(String resultStatus);

    default void onAuthSuccess(AlipayAuthBean authBean) {
        onAuthInfo(authBean);
    }

    default void onAuthCancel() {
        onAuthCancelled();
    }

    default void onAuthError(String msg) {
        onAuthFailed(msg);
    }
}
