/*
 * A lazily created singleton around one cache interceptor. init may replace the interceptor at any
 * time, and the first intercept without an init builds a default one for the application.
 */
package com.syvetor.business.net.webviewcache;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.syvetor.business.utils.AppUtils2;

import ren.yale.android.cachewebviewlib.WebViewRequestInterceptor;

/**
 * Holds the web views' resource cache: a page's resource requests are answered from it, or left to the web view (null).
 */
public class WebResourceCache {

    private static volatile WebResourceCache instance;

    private WebViewRequestInterceptor interceptor;

    public static WebResourceCache getInstance() {
        if (instance == null) {
            // Double-checked locking, which works because the instance field is volatile.
            synchronized (WebResourceCache.class) {
                if (instance == null) {
                    instance = new WebResourceCache();
                }
            }
        }
        return instance;
    }

    public void init(MyWebViewCacheInterceptor.Builder builder) {
        interceptor = builder.build();
    }

    private WebViewRequestInterceptor getInterceptor() {
        // A builder passed to init before the first request sets the cache settings; a later init
        // replaces them.
        if (interceptor == null) {
            init(new MyWebViewCacheInterceptor.Builder(AppUtils2.getApplication()));
        }
        return interceptor;
    }

    public WebResourceResponse intercept(WebResourceRequest request) {
        // A null result from the interceptor tells the web view to load the resource itself.
        return getInterceptor().interceptRequest(request);
    }

    public WebResourceResponse intercept(String url) {
        return getInterceptor().interceptRequest(url);
    }
}
