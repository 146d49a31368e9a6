package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.RequestQueue;

/**
 * The ad core's request queue: the app's default queue.
 */
public class RequestQueueProvider {

    private RequestQueueProvider() {
    }

    public static RequestQueue getRequestQueue(Context context) {
        return com.syvetor.business.net.RequestQueueProvider.getDefaultQueue(context);
    }
}
