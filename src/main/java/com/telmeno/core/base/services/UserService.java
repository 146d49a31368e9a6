package com.telmeno.core.base.services;

import android.content.Context;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreManager;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;

import org.json.JSONObject;

import unnamed.CdidManager;

/**
 * The ad core's {@link IUserService}: the user the app's server signed in by the ad request head, the withdraw
 * accounts bound through the core's WeChat and Alipay sign-in during this run, and the app's install time as the
 * user's attribution time.
 */
public final class UserService implements IUserService {

    private static final UserService INSTANCE = new UserService();

    private volatile WxUserLoginResult wxUserInfo;
    private volatile boolean bindWx;
    private volatile boolean bindAli;

    private UserService() {
    }

    public static UserService getInstance() {
        return INSTANCE;
    }

    @Override
    public WxUserLoginResult getWxUserInfo() {
        return wxUserInfo;
    }

    /**
     * Signs in by the ad request head; the signed-in user is kept, and a CDID waiting for a user is sent.
     */
    @Override
    public void loginByAdHead(Response.Listener<WxUserLoginResult> listener, Response.ErrorListener errorListener) {
        new UserNetController(AdCoreManager.getApplication()).loginByAdHead(response -> {
            wxUserInfo = JSON.parseObject(response.optString(StringDecoder.decode(new byte[]{}, new byte[]{})), WxUserLoginResult.class);
            CdidManager.getInstance().flushPendingCdid();
            listener.onResponse(wxUserInfo);
        }, errorListener);
    }

    @Override
    public boolean hasBindWxInfo() {
        return bindWx;
    }

    @Override
    public boolean hasBindAliInfo() {
        return bindAli;
    }

    /**
     * The core's WeChat sign-in bound the user's WeChat account.
     */
    public void onWxBound() {
        bindWx = true;
    }

    /**
     * The core's Alipay sign-in bound the user's Alipay account.
     */
    public void onAliBound() {
        bindAli = true;
    }

    /**
     * When the app was installed, in milliseconds.
     */
    @Override
    public long getUserAttributionTime() {
        Context context = AdCoreManager.getApplication();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    @Override
    public void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        new UserNetController(AdCoreManager.getApplication()).updateUserCdid(cdid, listener, errorListener);
    }
}
