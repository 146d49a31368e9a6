/*
 * Sends withdraw and coin-list requests to the server. Each method builds a JSON body whose field
 * names, like the request path, come from StringDecoder, and posts it through
 * BaseNetController.post with the caller's listeners. Each method catches any exception thrown
 * while building or posting and only prints it, so on that failure neither listener is called.
 */
package com.telmeno.core.support.functions.withdraw.controller;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * The withdraw server's calls: submit a withdrawal (to WeChat, or to the account type given) and the two coin lists.
 */
public class WithdrawNetController extends BaseNetController {

    public WithdrawNetController(Context context) {
        super(context);
    }

    /**
     * The body carries code2 and then code, and the server's answer or error goes straight to the
     * given listeners.
     */
    public void submitWx(String code2, String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code2);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void submitAliOrWx(int eventType, String code2, String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject body = new JSONObject();
            // Unlike submitWx, this body first carries the int eventType, which selects the
            // account the withdrawal goes to, and then the same two codes.
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code2);
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * requestCoinArrayByName and requestCoinArrayById share one shape: a single field holding
     * code, posted to a decoded path.
     */
    public void requestCoinArrayByName(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestCoinArrayById(String code, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
