/*
 * Receives the results the WeChat SDK hands back to the app. On creation and on each new intent it
 * passes the intent to an IWXAPI built with the app's key, and the SDK then calls onReq or onResp.
 * A pay response is parsed into a code and message pair, given once to the callback registered on
 * WxPayManager, and posted as a pay event. Every path ends by finishing the screen.
 */
package com.syvetor.business.wx;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;

import com.syvetor.business.pay.WxPay;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.AppConstants;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信回调页：把微信返回的支付结果交给发起支付的回调并广播，随即关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * The SDK handle is created in onCreate and reused in onNewIntent, so onNewIntent relies on
     * onCreate having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, AppConstants.wechatKey, false);
        // handleIntent returns false when the intent carries nothing for the SDK; no callback
        // follows then, so the screen closes itself.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest delivery.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Pair<Integer, String> result = WxPay.parseWxResp(baseResp);
            WxPayCallback callback = WxPayManager.getInstance().getCallback();
            if (callback != null) {
                callback.onPayResult(result);
                // The callback is cleared after one delivery, so a later response with no new
                // registration reaches only the posted event.
                WxPayManager.getInstance().setCallback(null);
            }
            // Posted whether or not a callback was registered.
            WxPay.postPayEvent(result.first, result.second);
        }
        // Responses of other types are ignored, but they still close the screen.
        finish();
    }
}
