/*
 * Eager singleton that holds a single WeChat pay callback. Each setCallback replaces the previous
 * one, and getCallback returns null until a callback has been set.
 */
package com.syvetor.business.pay.wxpay;

/**
 * 保存当前这笔微信支付的回调，直到微信回调页拿到结果
 */
public class WxPayManager {

    private static final WxPayManager INSTANCE = new WxPayManager();

    private WxPayCallback callback;

    private WxPayManager() {
    }

    public static WxPayManager getInstance() {
        return INSTANCE;
    }

    public void setCallback(WxPayCallback callback) {
        this.callback = callback;
    }

    public WxPayCallback getCallback() {
        return callback;
    }
}
