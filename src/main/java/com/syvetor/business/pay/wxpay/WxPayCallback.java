/*
 * Receives a WeChat payment result as one pair of code and message.
 */
package com.syvetor.business.pay.wxpay;

import android.util.Pair;

/**
 * 微信支付结果回调：结果码与说明
 */
public interface WxPayCallback {

    void onPayResult(Pair<Integer, String> result);
}
