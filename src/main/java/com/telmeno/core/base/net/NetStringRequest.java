/*
 * Builds a Volley request whose success listener receives the response body as a String. A Builder
 * tied to the queue RequestQueueProvider gives makes each request. createRequest turns the
 * inherited method, url, listeners and retry policy into a StringRequest; the token and JSON body
 * passed to it go unused.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * The ad core's request whose answer is the body text.
 */
public class NetStringRequest extends BaseNetRequest<NetStringRequest, String> {

    protected NetStringRequest(Builder builder) {
        super(builder);
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String token, JSONObject jsonRequest) {
        // The cast is unchecked, so successListener must really be a String listener, or
        // delivering the response throws ClassCastException.
        StringRequest request = new StringRequest(method, url, (Response.Listener<String>) successListener, errorListener);
        // With no retry policy set, the StringRequest keeps Volley's default policy.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends BaseNetRequest.Builder {

        protected Builder(Context context) {
            // Every request made by this builder goes to the queue RequestQueueProvider returns
            // for this context.
            super(context, RequestQueueProvider.getRequestQueue(context));
        }

        @Override
        public NetStringRequest build() {
            return new NetStringRequest(this);
        }
    }
}
