package com.syvetor.business.net;

import com.android.volley.Request;

/**
 * Handle on a queued request, as the second business client (ApiRequester) names it: the same as {@link NetRequest}.
 */
public class RequestHandle extends NetRequest {

    private RequestHandle(Request<?> request) {
        super(request);
    }

    public static RequestHandle from(Request<?> request) {
        return new RequestHandle(request);
    }
}
