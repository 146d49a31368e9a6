package com.telmeno.core.base.net;

import com.syvetor.business.net.RequestParams;

import unnamed.ApiSecrets;

/**
 * The ad core's server addresses: the app's server base URL (the test host from
 * {@link com.syvetor.business.net.HostManager} while the use-test-host flag is on), a function name and a path.
 */
public class UrlHelper {

    private UrlHelper() {
    }

    public static String getDefaultHost() {
        return RequestParams.getBaseUrl(ApiSecrets.getKey());
    }

    /**
     * The bidding requests go to the same server.
     */
    public static String getBiddingHost() {
        return getDefaultHost();
    }

    public static String buildUrl(String host, String funName, String path) {
        StringBuilder url = new StringBuilder();
        if (host != null) {
            url.append(host);
        }
        if (funName != null) {
            url.append(funName);
        }
        if (path != null) {
            url.append(path);
        }
        return url.toString();
    }
}
