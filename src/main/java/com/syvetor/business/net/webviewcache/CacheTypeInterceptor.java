/*
 * Network interceptor that reads one request header before proceeding. When that header equals
 * NORMAL's ordinal as text, the network response is returned unchanged; otherwise a copy rebuilt
 * through newBuilder is returned.
 */
package com.syvetor.business.net.webviewcache;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;

class CacheTypeInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String header = request.header(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
        Response response = chain.proceed(request);
        if (!TextUtils.isEmpty(header) && (header.equals(CacheType.NORMAL.ordinal() + ""))) {
            return response;
        } else {
            return response.newBuilder().build();
        }
    }
}
