/*
 * Plain public string fields, all null until the caller assigns them, with no getters or checks.
 */
package com.syvetor.business.pay;

/**
 * 微信支付下单参数
 */
public class AppWXPayBean {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String packageStr;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
