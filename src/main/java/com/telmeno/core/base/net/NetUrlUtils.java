package com.telmeno.core.base.net;

/**
 * {@link UrlHelper} under the name the bid requests use.
 */
public class NetUrlUtils {

    private NetUrlUtils() {
    }

    public static String getHost() {
        return UrlHelper.getDefaultHost();
    }

    public static String buildUrl(String host, String funName, String path) {
        return UrlHelper.buildUrl(host, funName, path);
    }
}
