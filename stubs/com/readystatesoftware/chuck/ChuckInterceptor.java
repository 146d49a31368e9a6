// Stand-in for Chuck's OkHttp interceptor (com.readystatesoftware.chuck). The served 1.1.0 is built
// on the old support libraries, and its resources need the support design library, which do not
// go with androidx. Requests pass through unchanged; no transaction list or notification is kept.
package com.readystatesoftware.chuck;

import android.content.Context;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

public final class ChuckInterceptor implements Interceptor {

    private boolean showNotification;

    public ChuckInterceptor(Context context) {
    }

    public ChuckInterceptor showNotification(boolean show) {
        this.showNotification = show;
        return this;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request());
    }
}
