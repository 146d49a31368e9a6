package com.syvetor.business.net;

import android.content.Context;

/**
 * Base of the second business client (ApiRequester): the same as {@link BaseNetController}, with the
 * service path given by the client itself.
 */
public abstract class BaseNet extends BaseNetController {

    protected BaseNet(Context context) {
        super(context);
    }

    @Override
    protected String getBaseUrl() {
        return getHost();
    }

    @Override
    protected abstract String getHost();

    /**
     * The service path of the client's other requests; the client names only one, so it is the same.
     */
    protected String getSecondaryHost() {
        return getHost();
    }
}
