// Stand-in for CacheWebView 2.x (ren.yale.android.cachewebviewlib), which no registry serves.
// The library's WebViewRequestInterceptor, the interface the app's own cache interceptor implements.
package ren.yale.android.cachewebviewlib;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

public interface WebViewRequestInterceptor {

    /** Answers a resource request of the web view, or null to let the web view load it. */
    WebResourceResponse interceptRequest(WebResourceRequest request);

    /** Answers a resource URL of the web view, or null to let the web view load it. */
    WebResourceResponse interceptRequest(String url);

    /** Loads the URL in the view and remembers it as the page the resources belong to. */
    void loadUrl(WebView view, String url);

    /** Remembers the page URL and user agent. */
    void loadUrl(String url, String userAgent);

    /** Remembers the page URL, its headers and user agent. */
    void loadUrl(String url, Map<String, String> headers, String userAgent);

    /** Loads the URL with headers in the view and remembers it. */
    void loadUrl(WebView view, String url, Map<String, String> headers);

    /** Clears the cache. */
    void clearCache();

    /** Switches between forced and header-driven caching. */
    void enableForce(boolean force);

    /** Opens the cached copy of a URL, or null. */
    InputStream getCacheFile(String url);

    /** Prepares the resources bundled in assets. */
    void initAssetsData();

    /** The cache directory. */
    File getCachePath();
}
