package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.net.RequestParams;

import org.json.JSONObject;

/**
 * The header of the ad core's signed calls: the app's common request parameters.
 */
public class RequestHeaderHelper {

    private RequestHeaderHelper() {
    }

    public static JSONObject buildHeader(Context context) {
        return RequestParams.getBaseParams(context);
    }
}
