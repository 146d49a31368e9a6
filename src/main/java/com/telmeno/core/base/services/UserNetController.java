/*
 * Posts the user module's two calls through the inherited post. Sign-in sends an empty JSON
 * object. The CDID update sends the cdid under a key from StringDecoder. Both paths also come from
 * StringDecoder.
 */
package com.telmeno.core.base.services;

import android.content.Context;

import com.android.volley.Response;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetController;

import org.json.JSONObject;

/**
 * The user module's server calls: sign-in by the ad request head and the device's CDID.
 */
class UserNetController extends BaseNetController {

    UserNetController(Context context) {
        super(context);
    }

    void loginByAdHead(Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        post(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(), listener, errorListener);
    }

    void updateUserCdid(String cdid, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // If building the body or posting throws, the trace is printed and neither listener is
        // called, so the caller gets no answer.
        try {
            JSONObject body = new JSONObject();
            body.put(StringDecoder.decode(new byte[]{}, new byte[]{}), cdid);
            post(StringDecoder.decode(new byte[]{}, new byte[]{}), body, listener, errorListener);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
