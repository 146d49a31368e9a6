package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;

import org.json.JSONObject;

/**
 * Base of the ad core's API clients: the context, the server address
 * ({@code host + function name + path}), the request builder and a JSON POST.
 */
public abstract class BaseNetController {
    protected final Context context;

    protected BaseNetController(Context context) {
        this.context = context;
    }

    protected String getHost() {
        return UrlHelper.getDefaultHost();
    }

    protected String getBaseUrl() {
        return getHost();
    }

    protected String getServiceName() {
        return null;
    }

    protected String getFunName() {
        return getServiceName();
    }

    protected String buildUrl(String path) {
        return getBaseUrl() + path;
    }

    protected String getUrl(String path) {
        return getUrl(getFunName(), path);
    }

    protected String getUrl(String funName, String path) {
        return UrlHelper.buildUrl(getHost(), funName, path);
    }

    protected NetRequest.Builder requestBuilder() {
        return NetRequest.requestBuilder(context);
    }

    /**
     * POSTs the JSON body to the path under this client's function name.
     */
    protected void post(String path, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        requestBuilder().url(getUrl(path)).json(body).success(listener).fail(errorListener).method(Request.Method.POST).build().request();
    }
}
