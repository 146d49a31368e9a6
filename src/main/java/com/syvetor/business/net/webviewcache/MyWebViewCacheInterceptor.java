/*
 * Serves WebView resource requests from a local web cache directory, bundled assets or the
 * network. The Builder collects settings, and the constructor copies them, builds one OkHttpClient
 * backed by an HTTP cache in cacheDir, and sets up the shared AssetCache when an assets directory
 * was given. Both interceptRequest methods go to loadResponse, which tries the web cache
 * directory, then the assets, then an OkHttp call. The loadUrl methods record the current url,
 * cookie and user agent, which buildHeaders sends with requests that arrive without headers.
 */
package com.syvetor.business.net.webviewcache;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Dns;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.ResourceInterceptor;
import ren.yale.android.cachewebviewlib.WebViewRequestInterceptor;

import unnamed.CacheCleaner;
import unnamed.CacheFileReader;
import unnamed.ConnectivityUtils;
import unnamed.UrlUtils;

public class MyWebViewCacheInterceptor implements WebViewRequestInterceptor {
    /**
     * Request header that carries the cache type's ordinal; loadResponse adds it only for URLs
     * whose extension cacheConfig counts as HTML.
     */
    public static final String CACHE_TYPE_HEADER = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});

    private ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig;
    private File cacheDir;
    /**
     * Optional directory that loadResponse searches through DynamicCacheLoader before trying
     * assets or the network; cacheDir instead backs OkHttp's own cache.
     */
    private File webCacheDir;
    private long cacheSize;
    /**
     * When this is NORMAL, loadResponse returns null for every request, so the WebView loads
     * everything itself; enableForce switches it at run time.
     */
    private CacheType cacheType;
    private long connectTimeout;
    private long readTimeout;
    private Context context;
    private boolean debugLog;
    private String assetsDir = null;
    private boolean trustAllHosts = false;
    private SSLSocketFactory sslSocketFactory = null;
    private X509TrustManager trustManager = null;
    private Dns dns = null;
    private boolean offlineMode = false;
    private ResourceInterceptor resourceFilter;

    private OkHttpClient okHttpClient = null;
    /**
     * All three stay empty until a loadUrl call sets them, and buildHeaders leaves out any that
     * are empty.
     */
    private String cookies = "";
    private String url = "";
    private String userAgent = "";

    public MyWebViewCacheInterceptor(Builder builder) {
        this.cacheConfig = builder.cacheConfig;
        this.cacheDir = builder.cacheDirectoryDefault;
        this.webCacheDir = builder.cacheDirectory;
        this.cacheSize = builder.maxCacheSize;
        this.cacheType = builder.cacheType;
        this.connectTimeout = builder.connectTimeout;
        this.readTimeout = builder.readTimeout;
        this.context = builder.context;
        this.debugLog = builder.debugLog;
        this.assetsDir = builder.assetsDir;
        this.trustManager = builder.trustManager;
        this.sslSocketFactory = builder.sslSocketFactory;
        this.trustAllHosts = builder.trustAllHosts;
        this.resourceFilter = builder.resourceFilter;
        this.offlineMode = builder.offlineMode;
        this.dns = builder.dns;

        // The client must exist before any request. Assets are set up only when the Builder
        // received a non-null assets directory.
        buildClient();
        if (hasAssets()) {
            initAssets();
        }
    }

    private boolean hasDiskCache() {
        return this.webCacheDir != null;
    }

    private boolean hasAssets() {
        return this.assetsDir != null;
    }

    private void initAssets() {
        // Offline mode turns on suffix matching, so URL paths are matched against scanned asset
        // paths instead of being opened directly; the scan itself starts only in initAssetsData.
        AssetCache.getInstance().init(context).setAssetsDir(this.assetsDir).setSuffixMatch(this.offlineMode);
    }

    private void buildClient() {
        // OkHttp's disk cache lives in cacheDir and is limited to the builder's size, 100 MB by
        // default. The timeouts are in seconds. CacheTypeInterceptor is added as a network
        // interceptor, so it sees only responses that actually come from the network.
        Cache cache = new Cache(cacheDir, cacheSize);
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .cache(cache)
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .addNetworkInterceptor(new CacheTypeInterceptor());

        if (this.trustAllHosts) {
            okHttpClientBuilder.hostnameVerifier(new HostnameVerifier() {
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
        }


        // A custom socket factory is set only when both it and its trust manager are present; the
        // Builder accepts them only as a pair.
        if (this.sslSocketFactory != null && this.trustManager != null) {
            okHttpClientBuilder.sslSocketFactory(this.sslSocketFactory, this.trustManager);
        }

        if (dns != null) {
            okHttpClientBuilder.dns(dns);
        }

        okHttpClient = okHttpClientBuilder.build();
    }


    @Override
    public WebResourceResponse interceptRequest(WebResourceRequest request) {
        // Uses the headers the WebView sent with the request.
        return loadResponse(request.getUrl().toString(), request.getRequestHeaders());
    }

    /**
     * 构建 header
     * @return header
     */
    private Map<String, String> buildHeaders() {
        // A new mutable map is built on each call, so loadResponse can add its cache-type header
        // without changing any shared state.
        Map<String, String> headerMap = new HashMap<>();
        if (!TextUtils.isEmpty(this.cookies)) {
            headerMap.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), this.cookies);
        }
        if (!TextUtils.isEmpty(this.url)) {
            headerMap.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), this.url);
        }
        if (!TextUtils.isEmpty(this.userAgent)) {
            headerMap.put(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), this.userAgent);
        }
        return headerMap;
    }

    @Override
    public WebResourceResponse interceptRequest(String url) {
        // A request given only as a URL gets the cookie, url and user agent recorded by the most
        // recent loadUrl call.
        return loadResponse(url, buildHeaders());
    }


    /**
     * Returns true only when the URL is non-empty, starts with the tested prefix, passes the
     * optional resource filter, and has an extension that cacheConfig allows. A URL with an
     * extension cacheConfig rejects gets false, and loadResponse then returns null.
     */
    private boolean isCacheable(String url) {

        if (TextUtils.isEmpty(url))
            return false;

        if (!url.startsWith(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{})))
            return false;

        if (resourceFilter != null) {
            if (!resourceFilter.interceptor(url)) return false;
        }

        String path = UrlUtils.getExtension(url);


        if (TextUtils.isEmpty(path))
            return false;

        if (!cacheConfig.canCache(path)) return false;

        return true;
    }

    /**
     * Loads the url in the view, then remembers its current url, cookie and user agent
     *
     * @param view WebView
     * @param url  loadUrl
     */
    @Override
    public void loadUrl(WebView view, String url) {
        if (!isValidUrl(url))
            return;
        view.loadUrl(url);
        SensorsDataAutoTrackHelper.loadUrl2(view, url);
        // The url stored is the one the WebView reports after loading, not the argument. The
        // assignment inside the call sets this.url before the cookie lookup uses it.
        this.cookies = ConnectivityUtils.getCookie(this.url = view.getUrl());
        this.userAgent = view.getSettings().getUserAgentString();
    }


    @Override
    public void loadUrl(String url, String userAgent) {
        if (!isValidUrl(url))
            return;
        this.url = url;
        this.cookies = ConnectivityUtils.getCookie(url);
        this.userAgent = userAgent;
    }

    @Override
    public void loadUrl(String url, Map<String, String> header, String userAgent) {
        if (!isValidUrl(url))
            return;
        this.url = url;
        this.cookies = ConnectivityUtils.getCookie(url);
        this.userAgent = userAgent;
    }

    /**
     * Loads the url with the headers in the view, then remembers its current url, cookie and user agent
     *
     * @param view WebView
     * @param url  loadUrl
     */
    @Override
    public void loadUrl(WebView view, String url, Map<String, String> header) {
        if (!isValidUrl(url))
            return;
        view.loadUrl(url, header);
        SensorsDataAutoTrackHelper.loadUrl2(view, url, header);
        this.cookies = ConnectivityUtils.getCookie(this.url = view.getUrl());
        this.userAgent = view.getSettings().getUserAgentString();
    }

    @Override
    public void clearCache() {
        // Empties the OkHttp cache directory and stops the asset scan, which also clears the
        // suffix-match paths; webCacheDir is not passed here.
        CacheCleaner.deleteDir(this.cacheDir.getAbsolutePath(), false);
        AssetCache.getInstance().stop();
    }

    @Override
    public void enableForce(boolean forceCache) {
        // FORCE lets loadResponse serve requests; NORMAL makes it return null for every request.
        if (forceCache) {
            cacheType = CacheType.FORCE;
        } else {
            cacheType = CacheType.NORMAL;
        }
    }

    @Override
    public InputStream getCacheFile(String url) {
        // Looks only in cacheDir.
        return CacheFileReader.open(cacheDir, url);
    }

    @Override
    public void initAssetsData() {
        // Starts the background asset scan. It does nothing unless offline mode turned on suffix
        // matching, and it relies on initAssets having called init.
        AssetCache.getInstance().preload();
    }

    @Override
    public File getCachePath() {
        return this.cacheDir;
    }

    /**
     * add headers to the request
     *
     * @param builder 请求
     * @param headers 请求头
     */
    public void addHeaders(Request.Builder builder, Map<String, String> headers) {
        // A null map adds nothing. addHeader appends, so a name already on the builder gets a
        // second value.
        if (headers == null) {
            return;
        }
        for (Map.Entry<String, String> entry : headers.entrySet()) {
            builder.addHeader(entry.getKey(), entry.getValue());
        }
    }

    /**
     * NORMAL mode and uncacheable URLs return null at once. Otherwise a file in webCacheDir is
     * tried first, then an asset, then the network. Any null result hands the request back to the
     * WebView.
     */
    private WebResourceResponse loadResponse(String url, Map<String, String> headers) {
        if (cacheType == CacheType.NORMAL) {
            return null;
        }
        if (!isCacheable(url))
            return null;

        if (hasDiskCache()) {
            // A file found for the URL is served with a MIME type guessed from the URL and an
            // empty encoding string.
            File file = ren.yale.android.cachewebviewlib.DynamicCacheLoader.getInstance().getResByUrl(webCacheDir, url);
            if (file != null) {
                CacheLogger.logIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
                String mimeType = UrlUtils.getMimeType(url);
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                return new WebResourceResponse(mimeType, "", fis);
            }
        }


        if (hasAssets()) {
            // Matching happens inside AssetCache; a null stream falls through to the network
            // request.
            InputStream inputStream = AssetCache.getInstance().openStream(url);
            if (inputStream != null) {
                CacheLogger.logIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
                String mimeType = UrlUtils.getMimeType(url);
                return new WebResourceResponse(mimeType, "", inputStream);
            }
        }

        try {
            Request.Builder builder = new Request.Builder().url(url);
            String key = UrlUtils.getExtension(url);
            if (cacheConfig.isHtml(key)) {
                // The ordinal is added as a decimal string, and headers must accept put here.
                // buildHeaders always supplies a new HashMap.
                headers.put(CACHE_TYPE_HEADER, "" + cacheType.ordinal());
            }
            addHeaders(builder, headers);
            // With no connection, FORCE_CACHE makes OkHttp answer only from its cache. If nothing
            // is cached, OkHttp returns a 504 without a network call, and the check below catches
            // that case.
            if (!ConnectivityUtils.isConnected(this.context)) {
                builder.cacheControl(CacheControl.FORCE_CACHE);
            }
            Request request = builder.build();
            Response response = okHttpClient.newCall(request).execute();
            // cacheResponse is non-null whenever OkHttp used its cache, whether fully or to
            // validate a conditional request.
            if (response.cacheResponse() != null) {
                CacheLogger.logIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);
            } else {
                CacheLogger.logIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url), debugLog);

            }
            String contentType = UrlUtils.getMimeType(url);
            WebResourceResponse webResourceResponse = new WebResourceResponse(contentType, "", response.body().byteStream());

            // An offline 504 means the cache held nothing for this URL, so null lets the WebView
            // handle the request.
            if (response.code() == 504 && !ConnectivityUtils.isConnected(context))
            {
                return null;
            }

            // setStatusCodeAndReasonPhrase and setResponseHeaders exist only from API 21; on older
            // versions the response carries just the MIME type and body.
            if (Build.VERSION.SDK_INT >= 21) {
                String interceptResult = response.message();
                if (TextUtils.isEmpty(interceptResult)) {
                    // WebResourceResponse rejects an empty reason phrase, so a fixed phrase is
                    // used when the server sends none.
                    interceptResult = com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{});
                }
                try {
                    // WebResourceResponse rejects codes in the 300s and codes outside 100 to 599.
                    // Returning null in that case lets the WebView fetch the URL itself.
                    webResourceResponse.setStatusCodeAndReasonPhrase(response.code(), interceptResult);
                } catch (Exception e) {
                    return null; //statusCode错误
                }
                // OkHttp headers may hold several values per name, but the WebView takes a map
                // with one value per name, hence toSingleValueMap.
                webResourceResponse.setResponseHeaders(ConnectivityUtils.toSingleValueMap(response.headers().toMultimap()));
            }
            return webResourceResponse;
        } catch (IOException e) {
            e.printStackTrace();
            // After a network failure, the URL and the error message are logged and null is
            // returned.
            CacheLogger.logIf(String.format(com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}), url, e.getMessage()), debugLog);
        }
        return null;
    }

    boolean isValidUrl(String url) {
        return URLUtil.isValidUrl(url);
    }


    /**
     * The defaults are a 100 MB OkHttp cache, 20-second timeouts, logging on, FORCE mode, and no
     * assets or web cache directory.
     */
    public static class Builder {
        private ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig;
        private File cacheDirectoryDefault;
        private File cacheDirectory;
        private long maxCacheSize = 100 * 1024 * 1024;
        private long connectTimeout = 20;
        private long readTimeout = 20;
        private Context context;
        private boolean debugLog = true;
        private CacheType cacheType = CacheType.FORCE;
        private boolean trustAllHosts = false;
        private SSLSocketFactory sslSocketFactory = null;
        private X509TrustManager trustManager = null;
        private String assetsDir = null;
        private boolean offlineMode = false;
        private ResourceInterceptor resourceFilter;
        private Dns dns = null;


        public Builder(Context context) {
            this.context = context;
            // The default OkHttp cache is a subdirectory of the app's cache directory.
            this.cacheDirectoryDefault = new File(context.getCacheDir().toString(), com.syvetor.vipgift.d.a(new byte[]{}, new byte[]{}));
            this.cacheConfig = new ren.yale.android.cachewebviewlib.config.CacheExtensionConfig();
        }

        public void setResourceFilter(ResourceInterceptor resourceFilter) {
            this.resourceFilter = resourceFilter;
        }

        /**
         * Only sets a flag that buildClient reads.
         */
        public Builder trustAllHosts() {
            this.trustAllHosts = true;
            return this;
        }

        public Builder setSSLSocketFactory(final SSLSocketFactory sslSocketFactory, final X509TrustManager trustManager) {
            if (sslSocketFactory != null && trustManager != null) {
                this.sslSocketFactory = sslSocketFactory;
                this.trustManager = trustManager;
            }
            return this;
        }

        /**
         * set resource cache directory
         *
         * @param cacheDirectory cacheDirectory
         * @return Builder
         */
        public Builder setCacheDirectory(File cacheDirectory) {
            if (cacheDirectory != null)
                this.cacheDirectoryDefault = cacheDirectory;
            return this;
        }

        /**
         * set web cache directory (html and resource)
         *
         * @param cacheDirectory cacheDirectory
         * @return Builder
         */
        public Builder setWebCacheDirectory(File cacheDirectory) {
            if (cacheDirectory != null)
                this.cacheDirectory = cacheDirectory;
            return this;
        }

        /**
         * set resource cache max size
         * <p>
         * must be more than 1024 byte
         *
         * @param maxCacheSize maxCacheSize
         * @return Builder
         */
        public Builder setMaxCacheSize(long maxCacheSize) {
            // For example, 1024 is ignored and the size stays at 100 MB or the last accepted
            // value.
            if (maxCacheSize > 1024)
                this.maxCacheSize = maxCacheSize;
            return this;
        }

        /**
         * set resource cache readTimeout
         * <p>
         * min is 0 second
         *
         * @param timeout timeout
         * @return Builder
         */
        public Builder setReadTimeout(long timeout) {
            // Negative values are ignored, while 0 is passed on to OkHttp, where it means no
            // timeout.
            if (timeout >= 0)
                this.readTimeout = timeout;
            return this;
        }

        /**
         * set resource cache connectTimeout
         * <p>
         * min is 0 second
         *
         * @param timeout timeout
         * @return Builder
         */
        public Builder setConnectTimeout(long timeout) {
            if (timeout >= 0)
                this.connectTimeout = timeout;
            return this;
        }

        /**
         * set resource cache config
         *
         * @param cacheConfig cacheConfig
         * @return Builder
         */
        public Builder setCacheConfig(ren.yale.android.cachewebviewlib.config.CacheExtensionConfig cacheConfig) {
            if (cacheConfig != null)
                this.cacheConfig = cacheConfig;
            return this;
        }

        /**
         * set true, will show log
         *
         * @param log default is true
         * @return Builder
         */
        public Builder setDebugLog(boolean log) {
            this.debugLog = log;
            return this;
        }

        /**
         * set cache type {@link CacheType}
         *
         * @param cacheType default is {@link CacheType#FORCE}
         * @return Builder
         */
        public Builder setCacheType(CacheType cacheType) {
            this.cacheType = cacheType;
            return this;
        }

        /**
         * 离线模式
         *
         * @param flag 默认false
         * @return Builder
         */
        public Builder setOfflineMode(boolean flag) {
            this.offlineMode = flag;
            return this;
        }

        /**
         * 设置assets文件目录
         *
         * @param flag assets目录，默认不开启
         * @return Builder
         */
        public Builder setAssetsDir(String flag) {
            // Null is ignored, so assets stay off; any non-null value, even an empty string, turns
            // them on.
            if (flag != null) {
                this.assetsDir = flag;
            }
            return this;
        }

        /**
         * Unlike most setters, this one and setResourceFilter return nothing, so they cannot be
         * chained.
         */
        public void setDns(Dns dns) {
            this.dns = dns;
        }

        /**
         * build the interceptor
         *
         * @return interceptor
         */
        public WebViewRequestInterceptor build() {
            // Each call builds a new interceptor and OkHttp client; when assets are set, it also
            // reinitialises the shared AssetCache.
            return new MyWebViewCacheInterceptor(this);
        }
    }
}
