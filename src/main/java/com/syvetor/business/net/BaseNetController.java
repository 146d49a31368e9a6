package com.syvetor.business.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * Base of the business API clients: holds the context and the shared Volley queue.
 */
public abstract class BaseNetController {
    protected final Context context;
    protected final RequestQueue requestQueue;

    public BaseNetController(Context context) {
        this.context = context.getApplicationContext();
        this.requestQueue = RequestQueueProvider.getDefaultQueue(this.context);
    }

    protected abstract String getBaseUrl();

    protected String getHost() {
        return getBaseUrl();
    }
}
