/*
 * Covers three paths of the Weixin pay bridge. Starting a pay where Weixin is not installed
 * answers the callback at once with code 3 and leaves no callback stored in WxPayManager.
 * parseWxResp maps an SDK response to a (code, message) pair. WXEntryActivity.onResp hands a pay
 * response to the stored callback, posts a PayEvent on the default EventBus, clears the callback
 * and finishes. The callback held by the WxPayManager singleton is the state these paths share, so
 * the tests expect it cleared afterwards.
 */
package com.syvetor.business.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.util.Pair;

import com.syvetor.business.pay.wxpay.WxPayManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WxPayTest {

    /**
     * Builds a response with only the code and text set, which is all parseWxResp is asked to read
     * here.
     */
    private static PayResp payResp(int errCode, String errStr) {
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        resp.errStr = errStr;
        return resp;
    }

    public static class PayEvents {
        final List<PayEvent> events = new ArrayList<>();

        @Subscribe
        public void onPay(PayEvent event) {
            events.add(event);
        }
    }

    @Test
    public void aPayRequestWithoutWeixinAnswersUnpaid() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AppWXPayBean bean = new AppWXPayBean();
        bean.appId = "wx-test";
        bean.prepayId = "prepay-1";
        List<Pair<Integer, String>> results = new ArrayList<>();

        // The test expects the callback to be answered before startWxPay returns, since results is
        // read right after.
        WxPay.startWxPay(activity, bean, results::add);

        assertEquals(1, results.size());
        // Code 3 is the same code parseWxResp gives a denied or non-pay response below.
        assertEquals(3, (int) results.get(0).first);
        assertNull(WxPayManager.getInstance().getCallback());
    }

    @Test
    public void weixinPayAnswersMapToCodes() {
        // ERR_OK maps to 0, ERR_USER_CANCEL to 1 and ERR_COMM to 2; other codes such as
        // ERR_AUTH_DENIED map to 3 with errStr as the message, and a non-pay response
        // (SendAuth.Resp) also maps to 3.
        assertEquals(0, (int) WxPay.parseWxResp(payResp(BaseResp.ErrCode.ERR_OK, null)).first);
        assertEquals(1, (int) WxPay.parseWxResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL, null)).first);
        assertEquals(2, (int) WxPay.parseWxResp(payResp(BaseResp.ErrCode.ERR_COMM, null)).first);
        Pair<Integer, String> denied = WxPay.parseWxResp(payResp(BaseResp.ErrCode.ERR_AUTH_DENIED, "denied"));
        assertEquals(3, (int) denied.first);
        assertEquals("denied", denied.second);
        assertEquals(3, (int) WxPay.parseWxResp(new SendAuth.Resp()).first);
    }

    @Test
    public void theWeixinCallbackPageHandsThePayResultOnAndPostsIt() {
        List<Pair<Integer, String>> results = new ArrayList<>();
        WxPayManager.getInstance().setCallback(results::add);
        PayEvents subscriber = new PayEvents();
        EventBus.getDefault().register(subscriber);
        try {
            com.welvania.sir.wxapi.WXEntryActivity page =
                    Robolectric.buildActivity(com.welvania.sir.wxapi.WXEntryActivity.class, new Intent()).setup().get();
            // A user cancel must give code 1 to both the stored callback and the posted event.
            page.onResp(payResp(BaseResp.ErrCode.ERR_USER_CANCEL, null));

            assertEquals(1, results.size());
            assertEquals(1, (int) results.get(0).first);
            assertEquals(1, subscriber.events.size());
            assertEquals(1, subscriber.events.get(0).code);
            assertNull(WxPayManager.getInstance().getCallback());
            assertTrue(page.isFinishing());
        } finally {
            // Unregistering in finally keeps a failed assertion from leaving this subscriber on
            // the shared default bus.
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
