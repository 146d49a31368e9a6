package com.telmeno.core.base.beans.wx;

import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * What a WeChat sign-in reports: the raw answer, the signed-in user and the authorisation outcome.
 */
public interface IWxCallback {

    void onResp(BaseResp resp);

    void loginCallback(WxUserLoginResult result);

    void onWxLoginAuthorizeResult(WxLoginResult result);
}
