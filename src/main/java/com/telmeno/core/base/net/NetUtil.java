package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.net.RequestParams;

/**
 * The device id the server knows this device by: the one in the app's request parameters.
 */
public class NetUtil {

    private NetUtil() {
    }

    public static String getDeviceIdentifier(Context context) {
        return RequestParams.getDeviceId(context);
    }
}
