/*
 * Declares the main-module service reached through ARouter as an IProvider. It covers tab
 * switching, launching from an activity, VIP and new-user checks, a no-network callback, event
 * handling, release and a banner view factory. It also declares Volley-style requests that report
 * through a JSONObject listener and an error listener. The request methods declare throws
 * Exception, so callers must catch it around each call. The default methods are aliases that pass
 * their arguments unchanged to an abstract method.
 */
package com.syvetor.business.router.main;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.android.volley.Response;
import com.syvetor.business.router.account.alipay.AlipayAuthBean;

import org.json.JSONObject;

import unnamed.ApiRequest;
import unnamed.NoNetworkCallback;
import unnamed.ResultCallback;

public interface IMainService extends IProvider {
    void init2();

    void showTab(int tab);

    void launchFromActivity(Activity activity);

    boolean isVip();

    boolean isNewUser();

    void registerCallback(Context context, NoNetworkCallback callback);

    void requestConfig(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;
    void authAlipay(AlipayAuthBean request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void setListener(ResultCallback listener);

    void handleEvent(ApiRequest event);

    void release();

    void sendEvent(ApiRequest event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    void requestUrl(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception;

    View createBannerView(Context context);

    default void uploadActionRecord(int action) {
        showTab(action);
    }

    default void requestAlipayAuthInfo(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        requestConfig(listener, errorListener);
    }

    /**
     * The two request overloads are picked by the static type of the first argument: an ApiRequest
     * goes to sendEvent and an AlipayAuthBean goes to authAlipay; both pass the listeners and any
     * exception through.
     */
    default void request(ApiRequest event, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        sendEvent(event, listener, errorListener);
    }

    default void request(AlipayAuthBean request, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) throws Exception {
        authAlipay(request, listener, errorListener);
    }

    default void showPackage(Activity activity) {
        launchFromActivity(activity);
    }

    default void showNoNetworkDialog(Context context, NoNetworkCallback callback) {
        registerCallback(context, callback);
    }
}
