/*
 * Plain holder for a payment result's numeric code and message text.
 */
package com.syvetor.business.pay;

/**
 * 支付结果事件
 */
public class PayEvent {

    public int code;

    public String msg;
}
