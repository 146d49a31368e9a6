package com.telmeno.core.base.net;

import android.content.Context;

import com.syvetor.business.utils.DeviceInfoUtils;

/**
 * {@link UrlHelper} and the device's android id, under the names the GDT bidding client uses.
 */
public class NetUtils {

    private NetUtils() {
    }

    public static String getHost() {
        return UrlHelper.getDefaultHost();
    }

    public static String buildUrl(String host, String funName, String path) {
        return UrlHelper.buildUrl(host, funName, path);
    }

    public static String getAndroidId(Context context) {
        return DeviceInfoUtils.getSecureSetting(context);
    }
}
