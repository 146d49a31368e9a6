/*
 * A subclass's Builder collects the URL, body, method, retry policy and listeners, and build()
 * passes the builder to this constructor, which copies them into the request. execute() then reads
 * the signed-in account's token and asks the subclass for a Volley request. It adds that request
 * to the queue fixed at build time. Responses arrive through the stored listeners, whose types
 * must match what the subclass's createRequest casts them to.
 */
package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.syvetor.business.router.account.IAccountService;

import org.json.JSONObject;

import unnamed.ServiceRouter;

/**
 * Base of the ad core's requests: keeps what its builder set, lets the subclass make the Volley
 * request and puts it on the queue ({@link #execute()}, also called {@code send()} and {@code request()}).
 */
public abstract class BaseNetRequest<S extends BaseNetRequest, T> {
    protected final Context context;
    protected final RequestQueue requestQueue;
    protected int method;
    protected String url;
    protected JSONObject requestData;
    protected RetryPolicy retryPolicy;
    protected Response.Listener successListener;
    protected Response.ErrorListener errorListener;
    protected int requestMode;

    /**
     * The values are read once here, so changing the builder afterwards does not affect a request
     * that is already built.
     */
    protected BaseNetRequest(Builder builder) {
        context = builder.context;
        requestQueue = builder.requestQueue;
        method = builder.method;
        url = builder.url;
        requestData = builder.requestData;
        retryPolicy = builder.retryPolicy;
        successListener = builder.successListener;
        errorListener = builder.errorListener;
    }

    /**
     * @param token the signed-in account's token, sent as a header where the request has one
     */
    protected abstract Request<?> createRequest(String token, JSONObject jsonRequest);

    /**
     * Each call builds and queues a new Volley request, so calling execute twice sends the request
     * twice.
     */
    public void execute() {
        IAccountService accountService = ServiceRouter.getInstance().getAccountService();
        // The token is null when no account service is registered, and createRequest must accept
        // that.
        String token = accountService != null ? accountService.getToken() : null;
        requestQueue.add(createRequest(token, requestData));
    }

    public void send() {
        execute();
    }

    public void request() {
        execute();
    }

    /**
     * Every setter returns the base Builder type, so a chain keeps compiling whatever order the
     * setters come in, and ends with the subclass's build().
     */
    public abstract static class Builder {
        protected final Context context;
        protected final RequestQueue requestQueue;
        /**
         * If no method is set, it stays 0, which Volley treats as GET.
         */
        protected int method;
        protected String url;
        protected JSONObject requestData;
        protected RetryPolicy retryPolicy;
        protected Response.Listener successListener;
        protected Response.ErrorListener errorListener;

        protected Builder(Context context, RequestQueue requestQueue) {
            this.context = context;
            this.requestQueue = requestQueue;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder url(String url) {
            return setUrl(url);
        }

        public Builder setJson(JSONObject json) {
            this.requestData = json;
            return this;
        }

        public Builder json(JSONObject json) {
            return setJson(json);
        }

        public Builder setMethod(int method) {
            this.method = method;
            return this;
        }

        public Builder method(int method) {
            return setMethod(method);
        }

        /**
         * A null policy leaves the choice to the subclass's createRequest.
         */
        public Builder setRetryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * The listener's type parameter is not checked here. A listener of the wrong type fails
         * only when a response is delivered to it.
         */
        public <R> Builder setResponseListener(Response.Listener<R> listener) {
            this.successListener = listener;
            return this;
        }

        public <R> Builder setSuccessListener(Response.Listener<R> listener) {
            return setResponseListener(listener);
        }

        public <R> Builder success(Response.Listener<R> listener) {
            return setResponseListener(listener);
        }

        public Builder setErrorListener(Response.ErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder fail(Response.ErrorListener listener) {
            return setErrorListener(listener);
        }

        public abstract BaseNetRequest build();
    }
}
