package com.syvetor.business.utils;

import android.content.Context;

/**
 * Device info under the name the second business client (ApiRequester) uses: hands on to {@link DeviceInfoUtils}.
 */
public class DeviceUtils {

    private DeviceUtils() {
    }

    public static String getImei(Context context) {
        return DeviceInfoUtils.getImei(context);
    }
}
