// Stand-in for CacheWebView 2.x (ren.yale.android.cachewebviewlib), which no registry serves.
// The library's ResourceInterceptor, the filter that says whether a resource URL may be cached.
package ren.yale.android.cachewebviewlib;

public interface ResourceInterceptor {

    boolean interceptor(String url);
}
