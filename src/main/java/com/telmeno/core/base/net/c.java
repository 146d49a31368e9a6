package com.telmeno.core.base.net;

import android.content.Context;

import com.android.volley.Response;

/**
 * {@link NetStringRequest} under its short names: {@code c.a(context).a(url).a(listener).a(errorListener).a()}
 * builds it, {@code b()} sends it.
 */
public class c extends NetStringRequest {

    private c(Builder builder) {
        super(builder);
    }

    public static Builder a(Context context) {
        return new Builder(context);
    }

    public void b() {
        send();
    }

    public static class Builder extends NetStringRequest.Builder {

        private Builder(Context context) {
            super(context);
        }

        public Builder a(String url) {
            setUrl(url);
            return this;
        }

        public Builder a(Response.Listener<String> listener) {
            setResponseListener(listener);
            return this;
        }

        public Builder a(Response.ErrorListener listener) {
            setErrorListener(listener);
            return this;
        }

        public c a() {
            return new c(this);
        }

        @Override
        public c build() {
            return a();
        }
    }
}
