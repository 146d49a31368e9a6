package com.telmeno.core.base.beans.wx;

/**
 * The outcome of a WeChat authorisation: 0 when the user authorised.
 */
public class WxLoginResult {

    private int resultCode;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
