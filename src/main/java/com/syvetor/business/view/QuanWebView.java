/*
 * A RelativeLayout that hosts a pull-to-refresh web view, a loading page and an error view, and
 * switches which one is visible as a page loads. After inflation it finds its children, installs
 * the web view's chrome client, page client, download and scroll listeners, and creates a
 * main-thread handler and a 30-second timeout runnable. initWebInterface must run before loadPage
 * does anything; pages are then loaded through loadUrlWithParams or loadUrlNative. The flags
 * errorOccurred, pageLoaded and timedOut are shared by the page callbacks, the timeout runnable
 * and loadPage, and decide whether onPageFinished shows the page or the error view.
 */
package com.syvetor.business.view;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.RenderProcessGoneDetail;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.syvetor.base.utils.ToastUtils;
import com.syvetor.business.R;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.net.webviewcache.WebResourceCache;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.web.BaseWebChromeClient;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ErrorLogger;
import unnamed.OnPullRefreshListener;
import unnamed.PullRefreshLayout;

/**
 * 通用WebView容器
 *
 */
public class QuanWebView extends RelativeLayout implements WebContainer, BaseWebChromeClient.FileChooserCallback {
    protected final String tag = getClass().getSimpleName();
    
    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread; created in init and
     * set to null by release.
     */
    protected Handler handler;
    protected Runnable timeoutRunnable;
    /**
     * Delay before a load that has not reached 100% progress is treated as failed: 30000 ms is 30
     * seconds.
     */
    protected final long timeoutMillis = 30000;
    protected boolean debugEnabled = ApiSecrets.isDebug();
    /**
     * Set by a lost network during progress, by onReceivedError and by the timeout, and read by
     * onPageFinished to choose the error view; cleared when a new load starts.
     */
    protected boolean errorOccurred = false;
    /**
     * Set only by the timeout runnable; when progress later reaches 100 the flag is cleared
     * instead of removing the callback.
     */
    protected boolean timedOut = false;
    /**
     * True once a page finished without error; while true, loadPage keeps the current content on
     * screen instead of showing the loading page.
     */
    protected boolean pageLoaded = false;
    protected CommonPullToRefreshWebView pullToRefreshView;
    protected BaseWebView webView;
    protected BaseWebInterface webInterface;
    protected View loadingPage;
    protected View loadingPageGame;
    protected CommonErrorView errorView;
    protected FeedAdContainerView feedAdContainer;
    public interface RefreshListener {
        void onRefresh();
    }

    public interface LoadedListener {
        void onLoaded();
    }

    public interface ResumePauseListener {
        void setEnabled(boolean enabled);
    }

    public interface ReloadLoginListener {
        void setEnabled(boolean enabled);
    }

    public interface ScrollListener {
        void onScrollChanged(int y);
    }

    private RefreshListener refreshListener;
    private LoadedListener loadedListener;
    private ResumePauseListener resumePauseListener;
    private ReloadLoginListener reloadLoginListener;
    private ScrollListener scrollListener;
    private BaseWebChromeClient.FileChooserCallback fileChooserCallback;

    /**
     * JSON object text whose top-level keys loadPage merges into the request body.
     */
    private String extraParams;
    /**
     * True posts the JSON body through WebViewHelper.postJson; false loads the URL directly, with
     * extra headers when device info is sent.
     */
    private boolean jsBridgeMode = true;
    protected boolean sendDeviceInfo = true;
    protected String url;
    /**
     * Only blocks showLoadingPage; hideLoadingPage still hides both loading views.
     */
    private boolean suppressLoadingPage;
    private ViewGroup container;

    public QuanWebView(Context context) {
        super(context);
    }

    public QuanWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSuppressLoadingPage(boolean suppress) {
        this.suppressLoadingPage = suppress;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        init();
    }

    private void init() {
        initHandler();
        initTimeoutRunnable();
    }

    private void initHandler() {
        handler = new Handler(Looper.getMainLooper());
    }

    /**
     * The ids must exist in the inflated layout, or the casts and calls below fail.
     * Pull-to-refresh starts disabled until a caller enables it.
     */
    protected void initViews() {
        errorView = (CommonErrorView) findViewById(R.id.no_data_view);
        feedAdContainer = (FeedAdContainerView) findViewById(R.id.ad_container_view);
        errorView.setRetryClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // 点击重新加载
                loadPage();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        loadingPage = findViewById(R.id.page_loading);
        loadingPageGame = findViewById(R.id.page_loading_game);
        pullToRefreshView = (CommonPullToRefreshWebView) findViewById(R.id.share_order_webView);
        enablePullToRefresh(false);
        setupWebView();
    }

    /**
     * Reuses the current webView when one is set, as after a render-process replacement, otherwise
     * takes the one inside the pull-to-refresh view; every call installs all clients and listeners
     * afresh on it.
     */
    protected void setupWebView() {
        if (webView == null) {
            webView = pullToRefreshView.getRefreshableView();
        }
        //设置拉伸不生效的问题
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        WebViewHelper.setupWebView(getContext().getApplicationContext(), webView, debugEnabled);
        webView.setWebChromeClient(new BaseWebChromeClient(this){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                boolean debugEnabled = QuanWebView.this.debugEnabled;

                // At full progress the loaded listener and refresh indicator are settled and the
                // pending timeout is cancelled. If the timeout already ran, only its flag is
                // cleared; errorOccurred is still set, so onPageFinished shows the error view.
                if (newProgress >= 100) {
                    if (loadedListener != null) {
                        loadedListener.onLoaded();
                    }

                    QuanWebView.this.onRefreshComplete();

                    if (timedOut) {
                        timedOut = false;
                    } else {
                        if (handler != null && timeoutRunnable != null) {
                            handler.removeCallbacks(timeoutRunnable);
                        }
                    }
                } else {
                    // Below 100%, a lost network marks the load as failed so that onPageFinished
                    // shows the error view.
                    if (!DeviceInfoUtils.isNetworkConnected(getContext())) {
                        errorOccurred = true;
                    }
                }
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that WebViewHelper opens outside are consumed here. Any other URL is loaded
                // in this web view after both flags are reset, so onPageFinished judges this load
                // on its own and the next loadPage shows the loading page again.
                if (WebViewHelper.openExternalUrl(getContext(), url)) {
                    return true;
                }

                pageLoaded = false;
                errorOccurred = false;
                view.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(view, url);
                return true;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Both overloads, request-based and URL-based, ask the shared resource cache; a
                // null answer lets the web view fetch the resource itself.
                return WebResourceCache.getInstance().intercept(request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                return WebResourceCache.getInstance().intercept(url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String errorMsg, String url) {
                if (debugEnabled) {
                    ErrorLogger.forTag(tag).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                super.onReceivedError(view, errorCode, errorMsg, url);

                // Only flags the failure; visibility changes wait for onPageFinished.
                errorOccurred = true;
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any SSL error aborts the request instead of continuing it.
                handler.cancel();
            }

            @Override
            public void onPageFinished(WebView webview, String url) {
                super.onPageFinished(webview, url);

                // The flag is cleared after the error view is shown, so the next finish starts
                // from a clean state.
                if (errorOccurred) {
                    // 错误页面
                    showErrorView();
                    hideLoadingPage();
                    hideWebView();
                    hidePullRefresh();

                    errorOccurred = false;
                } else {
                    pageLoaded = true;

                    hideErrorView();
                    showWebView();
                    showPullRefresh();
                }
            }

            @Override
            public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
                // An analytics event carrying the didCrash flag is recorded first; any failure
                // while building it is only printed.
                try {
                    JSONObject obj=new JSONObject();
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                    obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detail.didCrash());
                    SensorsDataAPI.sharedInstance().track(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // RenderProcessGoneDetail handling applies from API 26. A render process reclaimed
                // by the system (didCrash false) is recovered: a new BaseWebView replaces the old
                // one inside the pull-to-refresh view, the existing web interface object is
                // attached, setupWebView reinstalls the clients, and the page is loaded again;
                // returning true reports it as handled. A crash returns false and leaves it to the
                // system.
                if (Build.VERSION.SDK_INT >= 26) {
                    if (ApiSecrets.isDebug()) {
                        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                        ToastUtils.show(getContext(), StringDecoder.decode(new byte[]{}, new byte[]{}) + detail.didCrash());
                    }
                    //如果只是webview进程被回收，需要重新走上面的生命周期重新创建webview
                    if (!detail.didCrash()) {
                        if (webView != null) {
                            webView = null;
                        }
                        webView = new BaseWebView(getContext());
                        pullToRefreshView.setRefreshContent(webView);
                        webView.getSettings().setTextZoom(100);
                        webView.setJavascriptInterface(webInterface);
                        setupWebView();
                        loadPage();
                        return true;
                    }
                    return false;
                } else {
                    return super.onRenderProcessGone(view, detail);
                }
            }
        });

        pullToRefreshView.setOnRefreshListener(new OnPullRefreshListener() {
            @Override
            public void onRefresh(PullRefreshLayout refreshlayout) {
                // Pull-down reloads the current page and then tells refreshListener; nothing
                // happens once the web view is gone.
                if (webView != null) {
                    webView.reload();
                    if (refreshListener != null) {
                        refreshListener.onRefresh();
                    }
                }
            }
        });

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                String fileName = null;
                // The name starts nine characters after the marker's position, for example at
                // index 19 when the marker is found at 10. With no header or no marker, fileName
                // stays null and downloadFile receives null.
                if (!TextUtils.isEmpty(contentDisposition)) {
                    int pindex = contentDisposition.indexOf(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (pindex >= 0) {
                        fileName = contentDisposition.substring(pindex + 9);
                    }
                }
                // Any exception from downloadFile, including one from an unset webInterface, is
                // caught and dropped.
                try {
                    webInterface.downloadFile(fileName, url);
                }catch (Exception e){
                    // 忽略下载失败
                }
            }
        });

        webView.setScrollListener(new BaseWebView.ScrollListener() {
            @Override
            public void onScroll(int l, int t, int oldl, int oldt) {
                // Only the new vertical offset t is passed on.
                if (scrollListener != null) {
                    scrollListener.onScrollChanged(t);
                }
            }
        });
    }

    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setLoadedListener(LoadedListener loadedListener) {
        this.loadedListener = loadedListener;
    }

    public void resetWebInterface() {
        initWebInterface(null);
    }

    /**
     * Does nothing before the web view exists. A null container binds the interface to this view;
     * otherwise to the given container. loadPage returns early until this has run.
     */
    public void initWebInterface(WebContainer webContainer) {
        if (webView == null) {
            return;
        }
        if (webContainer == null) {
            webInterface = new BaseWebInterface(getContext(), webView, this);
        }else {
            webInterface = new BaseWebInterface(getContext(), webView, webContainer);
        }
        webView.setJavascriptInterface(webInterface);
    }

    protected void initTimeoutRunnable() {
        // Marks the load as both timed out and failed, stops the refresh indicator and shows the
        // error view. Because errorOccurred is set, a late onPageFinished also shows the error
        // view.
        timeoutRunnable = new Runnable() {

            @Override
            public void run() {
                timedOut = true;
                errorOccurred = true;

                if (pullToRefreshView != null) {
                    pullToRefreshView.onRefreshComplete();
                }

                hideWebView();
                hideLoadingPage();
                showErrorView();
            }
        };
    }

    /**
     * Bridge mode; the given params replace any earlier extraParams.
     */
    public void loadUrlWithParams(String url, String params, boolean sendDeviceInfo) {
        this.url = url;
        this.jsBridgeMode = true;
        this.sendDeviceInfo = sendDeviceInfo;
        this.extraParams = params;
        loadPage();
    }

    /**
     * extraParams is left as set by an earlier call, so those keys are still merged into the body
     * here.
     */
    public void loadUrlNative(String url, boolean sendDeviceInfo) {
        this.jsBridgeMode = false;
        this.url = url;
        this.sendDeviceInfo = sendDeviceInfo;
        loadPage();
    }

    protected void loadPage() {
        // Both the web view and the interface must exist; otherwise the call is a no-op and no
        // timeout is posted.
        if (webView == null || webInterface == null) {
            return;
        }
        // The loading page replaces the content only when no page has loaded yet or the flag was
        // reset, so a reload of a shown page keeps it visible.
        if (!this.pageLoaded) {
            errorOccurred = false;
            
            showLoadingPage();
            hideErrorView();
            hideWebView();
        }

        onRefreshComplete();

        if (handler != null && timeoutRunnable != null) {
            // Removing before posting keeps exactly one pending timeout, timed from the latest
            // call.
            handler.removeCallbacks(timeoutRunnable);
            handler.postDelayed(timeoutRunnable, timeoutMillis);
        }

        try {
            JSONObject json = new JSONObject();
            HashMap<String, String> additionalHttpHeaders = new HashMap<>();
            // Base params are sent twice: as a value in the JSON body and, as text, in a header.
            if (sendDeviceInfo) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getBaseParams(getContext().getApplicationContext()));
                additionalHttpHeaders.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getBaseParams(getContext()).toString());
            }

            // Keys from extraParams overwrite same-named keys; {"a":1} adds "a":1. Text that is
            // not valid JSON throws, skips loading entirely, and leaves the timeout to show the
            // error view after 30 seconds.
            if (extraParams != null && !TextUtils.isEmpty(extraParams)) {
                JSONObject p = new JSONObject(extraParams);
                Iterator<String> keys = p.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object obj = p.get(key);
                    json.put(key, obj);
                }
            }

            if (jsBridgeMode) {
                WebViewHelper.postJson(webView, url, json);
            } else {
                String params = json.toString();
                // The plain load is used when the serialized body is empty or equals a fixed
                // decoded string; otherwise the headers are passed, and they hold an entry only
                // when sendDeviceInfo is true.
                if (TextUtils.isEmpty(params) || params.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    webView.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url);
                } else {
                    webView.loadUrl(url, additionalHttpHeaders);
                    SensorsDataAutoTrackHelper.loadUrl2(webView, url, additionalHttpHeaders);
                }
            }
        } catch (Exception e) {
        }
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack () {
        if(webView != null) {
            webView.goBack();
        }
    }

    public void reloadWebView() {
        if (webView != null) {
            webView.reload();
        }
    }

    protected void showWebView() {
        ViewAnimUtils.show(webView);
    }

    protected void hideWebView() {
        ViewAnimUtils.hide(webView);
    }

    protected void showPullRefresh() {
        ViewAnimUtils.show(pullToRefreshView);
    }

    protected void hidePullRefresh() {
        ViewAnimUtils.hide(pullToRefreshView);
    }

    protected JSONObject getExtraJson() {
        return null;
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns {0, 0} after release has cleared the pull-to-refresh view.
        int[] location = {0, 0};
        if (pullToRefreshView == null) {
            return location;
        }
        return pullToRefreshView.getWebViewLocationOnScreen();
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        if (resumePauseListener != null) {
            resumePauseListener.setEnabled(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        if (reloadLoginListener != null) {
            reloadLoginListener.setEnabled(enable);
        }
    }
    @Override
    public void pullToRefresh() {
        if (pullToRefreshView != null) {
            pullToRefreshView.autoRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
        }
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void showLoadingDialog() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
    }

    @Override
    public void hideLoadingDialog() {

    }

    @Override
    public void showLoadingPage() {
        if (!this.suppressLoadingPage) {
            ViewAnimUtils.show(loadingPage);
        }
    }

    /**
     * Hides both loading views, though showLoadingPage only ever shows loadingPage.
     */
    @Override
    public void hideLoadingPage() {
        ViewAnimUtils.hide(loadingPageGame);
        ViewAnimUtils.hide(loadingPage);
    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return "";
    }

    @Override
    public Activity getActivity() {
        return ActivityUtils.getActivityByContext(getContext());
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (pullToRefreshView != null) {
            pullToRefreshView.setEnableRefresh(enable);
        }
    }

    @Override
    public void setActionButtons(String buttonsJson) {
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void close() {
    }

    @Override
    public void reload() {
        loadPage();
    }

    protected void showErrorView() {
        ViewAnimUtils.show(errorView);
    }

    protected void hideErrorView() {
        ViewAnimUtils.hide(errorView);
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return feedAdContainer;
    }

    public void release() {
        // Each reference is cleared after its teardown. With webView null afterwards, loadPage,
        // goBack, reloadWebView and the lifecycle methods return without effect, and no new
        // timeout can be posted because the handler is null.
        if (pullToRefreshView != null) {
            pullToRefreshView.onRefreshComplete();
            pullToRefreshView.clearAnimation();
            pullToRefreshView = null;
        }
        if (webView != null) {
            WebViewHelper.destroyWebView(webView);
            webView = null;
        }
        if (webInterface != null) {
            webInterface.destory();
            webInterface = null;
        }
        if (loadingPage != null) {
            loadingPage.clearAnimation();
            loadingPage = null;
        }
        if (errorView != null) {
            errorView.setRetryClickListener(null);
            errorView = null;
        }

        setLoadedListener(null);
        setFileChooserCallback(null);
        handler = null;
        timeoutRunnable = null;
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType) {
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback) {
        if (fileChooserCallback != null) {
            fileChooserCallback.showFileChooserCallBack(filePathCallback);
        }
    }

    public void setFileChooserCallback(BaseWebChromeClient.FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    public void setResumePauseListener(ResumePauseListener resumeListener) {
        this.resumePauseListener = resumeListener;
    }

    public void setReloadLoginListener(ReloadLoginListener reloadLoginListener) {
        this.reloadLoginListener = reloadLoginListener;
    }

    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    /**
     * Forwards the host's resume to the web view; paired with onPauseWebView below.
     */
    public void onResumeWebView() {
        if (webView != null) {
            webView.onResume();
        }
    }

    public void onPauseWebView() {
        if (webView != null) {
            webView.onPause();
        }
    }
}
