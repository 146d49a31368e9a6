/*
 * Static forwarders to RequestParams with no logic of their own; each returns exactly what the
 * matching RequestParams method returns.
 */
package com.syvetor.business.net;

import android.content.Context;

import org.json.JSONObject;

/**
 * The request parameters under the names the second business client (ApiRequester) uses: hands on to
 * {@link RequestParams}.
 */
public class NetUtils {

    private NetUtils() {
    }

    public static String buildParamWithHost(String path, String endpoint, boolean useBackupHost) {
        return RequestParams.buildParamWithHost(path, endpoint, useBackupHost);
    }

    public static JSONObject getWrappedParams(Context context) {
        return RequestParams.getWrappedParams(context);
    }

    /**
     * This calls the two-argument getWrappedParams, while getWrappedParams in this class calls the
     * one-argument form.
     */
    public static JSONObject buildWrappedParams(Context context, boolean s2) {
        return RequestParams.getWrappedParams(context, s2);
    }

    public static JSONObject wrapJson(JSONObject data, boolean x) {
        return RequestParams.wrapJson(data, x);
    }

    public static String getDeviceId(Context context) {
        return RequestParams.getDeviceId(context);
    }
}
