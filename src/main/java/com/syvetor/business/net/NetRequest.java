package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * Handle on a queued Volley request, so that callers can cancel it later.
 */
public class NetRequest {
    private final Request<?> request;

    protected NetRequest(Request<?> request) {
        this.request = request;
    }

    public static NetRequest wrap(Request<?> request) {
        return new NetRequest(request);
    }

    public static void cancel(NetRequest netRequest) {
        if (netRequest != null && netRequest.request != null) {
            netRequest.request.cancel();
        }
    }
}
