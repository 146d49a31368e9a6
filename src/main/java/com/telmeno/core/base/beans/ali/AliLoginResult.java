package com.telmeno.core.base.beans.ali;

/**
 * An Alipay sign-in's result: the Alipay open id and user id.
 */
public class AliLoginResult {

    public String openId;

    public String userId;
}
