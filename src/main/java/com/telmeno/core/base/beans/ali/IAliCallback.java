package com.telmeno.core.base.beans.ali;

/**
 * What an Alipay sign-in reports.
 */
public interface IAliCallback {

    void onLoginSuccessful(AliLoginResult result);

    void onLoginFailure(String errorMsg);
}
