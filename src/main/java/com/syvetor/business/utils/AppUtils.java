package com.syvetor.business.utils;

import android.app.Application;

/**
 * App access under the name the second business client (ApiRequester) uses: hands on to {@link AppUtils2}.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static Application getApplication() {
        return AppUtils2.getApplication();
    }

    public static String getOrCreateId() {
        return AppUtils2.getOrCreateId();
    }
}
