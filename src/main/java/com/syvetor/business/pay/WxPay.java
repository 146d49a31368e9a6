/*
 * Starts a WeChat Pay request through the open SDK and turns the SDK's pay responses into an
 * integer code and message pair. The caller's callback is stored in the WxPayManager singleton
 * before sending. If the request cannot go out, the callback gets code 3 at once and is then
 * cleared. Otherwise it stays registered there for whatever later delivers the response.
 * parseWxResp maps a response to codes 0 to 3, and postPayEvent broadcasts a code and message as a
 * PayEvent on the default EventBus.
 */
package com.syvetor.business.pay;

import android.app.Activity;
import android.util.Pair;

import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.pay.wxpay.WxPayCallback;
import com.syvetor.business.pay.wxpay.WxPayManager;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

public class WxPay {

    public static void startWxPay(Activity activity, AppWXPayBean appWXPayBean, WxPayCallback callback) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, appWXPayBean.appId, false);
        // Registered first because both failure branches below read it back through getCallback.
        WxPayManager.getInstance().setCallback(callback);
        // The installed WeChat must report an API level at least the SDK's pay minimum; otherwise
        // no request is built.
        if (iwxapi.getWXAppSupportAPI() >= Build.PAY_SUPPORTED_SDK_INT) {
            PayReq payReq = new PayReq();
            payReq.appId = appWXPayBean.appId;
            payReq.partnerId = appWXPayBean.partnerId;
            payReq.prepayId = appWXPayBean.prepayId;
            payReq.packageValue = appWXPayBean.packageStr;
            payReq.nonceStr = appWXPayBean.nonceStr;
            payReq.timeStamp = appWXPayBean.timestamp;
            payReq.sign = appWXPayBean.sign;
            // All seven fields are copied straight from the bean. sendReq returning false means
            // the request was not handed over, so no response will come back for it.
            boolean sendResult = iwxapi.sendReq(payReq);
            if (!sendResult) {
                // Code 3 is the generic failure code, the same one parseWxResp uses for unknown
                // errors.
                WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{},
                        new byte[]{})));
                // Cleared after use so a stale callback cannot be fired by a later response.
                WxPayManager.getInstance().setCallback(null);
            }
        } else {
            // Same failure report as a failed send, plus a toast, since the user gets no WeChat
            // screen in this case.
            WxPayManager.getInstance().getCallback().onPayResult(Pair.create(3, StringDecoder.decode(new byte[]{},
                    new byte[]{})));
            WxPayManager.getInstance().setCallback(null);
            ToastUtils.showToast(activity, StringDecoder.decode(new byte[]{},
                    new byte[]{}));
        }
    }

    /**
     * Only pay responses are decoded: errCode 0 gives 0, -1 gives 2, -2 gives 1, and anything else
     * gives 3.
     */
    public static Pair<Integer, String> parseWxResp(BaseResp baseResp) {
        int wxPayResult;
        // This default message is kept when the response is not a pay command.
        String wxPayMsg = StringDecoder.decode(new byte[]{},
                new byte[]{});

        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (baseResp.errCode) {
                case 0:
                    wxPayResult = 0;
                    wxPayMsg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    break;
                case -1:
                    wxPayResult = 2;
                    wxPayMsg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    break;
                case -2:
                    wxPayResult = 1;
                    wxPayMsg = StringDecoder.decode(new byte[]{},
                            new byte[]{});
                    break;
                default:
                    wxPayResult = 3;
                    // For unknown codes the SDK's own errStr is preferred when non-empty, falling
                    // back to a decoded text.
                    if (baseResp.errStr != null && !"".equals(baseResp.errStr)) {
                        wxPayMsg = baseResp.errStr;
                    } else {
                        wxPayMsg = StringDecoder.decode(new byte[]{},
                                new byte[]{});
                    }
                    break;
            }
        } else {
            // Non-pay responses are reported as failures with the default message.
            wxPayResult = 3;
        }
        return Pair.create(wxPayResult, wxPayMsg);
    }

    /**
     * Subscribers to PayEvent on the default EventBus receive the code and message unchanged.
     */
    public static void postPayEvent(int wxPayResult, String wxPayMsg) {
        PayEvent outEvent = new PayEvent();
        outEvent.code = wxPayResult;
        outEvent.msg = wxPayMsg;
        EventBus.getDefault().post(outEvent);
    }
}
