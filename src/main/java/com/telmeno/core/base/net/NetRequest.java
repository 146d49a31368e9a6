/*
 * Builds the ad core's plain Volley request. The builder takes its queue from
 * RequestQueueProvider, and createRequest picks the request type by whether a JSON body was set.
 * With a body, the request is a JsonObjectRequest; without one, it is a StringRequest.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

/**
 * The ad core's plain request: a JSON request when a body is set (the answer is a JSONObject),
 * otherwise a string request (the answer is the body text, as for win/loss notice URLs).
 */
public class NetRequest extends BaseNetRequest<NetRequest, Object> {

    protected NetRequest(Builder builder) {
        super(builder);
    }

    public static Builder requestBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * This method and builder(Context) are aliases of requestBuilder.
     */
    public static Builder newBuilder(Context context) {
        return requestBuilder(context);
    }

    public static Builder builder(Context context) {
        return requestBuilder(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Request<?> createRequest(String token, JSONObject jsonRequest) {
        Request<?> request;
        // A non-null body selects JSON, so the success listener must be a Listener<JSONObject>.
        // With a null body it must be a Listener<String>, or it fails with a ClassCastException
        // when the response is delivered.
        if (jsonRequest != null) {
            request = new JsonObjectRequest(method, url, jsonRequest,
                    (Response.Listener<JSONObject>) successListener, errorListener);
        } else {
            request = new StringRequest(method, url, (Response.Listener<String>) successListener, errorListener);
        }
        // The retry policy is only replaced when one was set, so otherwise the request keeps
        // Volley's default policy.
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        return request;
    }

    public static class Builder extends BaseNetRequest.Builder {

        protected Builder(Context context) {
            // The queue is fixed when the builder is created, taken from the provider for this
            // context.
            super(context, RequestQueueProvider.getRequestQueue(context));
        }

        @Override
        public NetRequest build() {
            return new NetRequest(this);
        }
    }
}
