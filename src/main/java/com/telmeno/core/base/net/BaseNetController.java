package com.telmeno.core.base.net;

import android.content.Context;

/**
 * Base of the ad core's API clients: the context, the server address
 * ({@code host + function name + path}) and the request builder.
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
}
