/*
 * Shows a URL in a translucent, dialog-style WebView activity. onCreate reads the url, request
 * mode and extra data from the Intent, arms a 30-second timeout and loads the page through
 * postUrlData, either as a JSON POST or as a GET with optional headers. The hasError, loadSuccess
 * and timeout flags are shared by the WebView callbacks, the timeout Runnable and the retry
 * listener. Together they decide whether the page, the loading dialog or the error view is
 * visible. As a WebContainer, the activity also exposes close, reload and the resume/pause and
 * back-press switches.
 */
package com.syvetor.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.syvetor.business.activity.BaseLoadingActivity;
import com.syvetor.business.net.RequestParams;
import com.syvetor.business.utils.DeviceInfoUtils;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonErrorView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ApiSecrets;
import unnamed.ErrorLogger;

public class CommonDialogWebViewActivity extends BaseLoadingActivity implements WebContainer {
    /**
     * Intent extra keys read by initData.
     */
    public final static String KEY_USE_POST = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_WITH_HEAD = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_URL = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String KEY_DATA = StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * Scripts evaluated in the page on resume, on pause and on an intercepted back press; they are
     * sent only while the matching flag is enabled.
     */
    public final static String JS_ON_RESUME = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String JS_ON_PAUSE = StringDecoder.decode(new byte[]{}, new byte[]{});
    public final static String JS_ON_BACK_PRESSED = StringDecoder.decode(new byte[]{}, new byte[]{});


    private final boolean DEBUG = ApiSecrets.isDebug();
    private final String TAG = getClass().getSimpleName();

    private BaseWebView contentWebView;
    private BaseWebInterface webAppInterface;
    private ImageView closeButton;
    private View backgroundView;
    protected boolean takeOverBackPressed;//是否接管webview的后退按钮
    protected boolean callbackWhenResumAndPause;//是否在webview中触发onpause onresume回调事件
    protected String url;//请求的url地址
    protected boolean usePost;//用get 还是post 方式请求
    protected boolean withHead;//请求是否带上RequestParams.getBaseParams();
    protected String data;
    private CommonErrorView carNoDataView;

    /**
     * 30 * 1000 = 30000 ms, the postDelayed delay for timeoutRunnable on the first load and on
     * every retry.
     */
    private final long LOAD_TIME_OUT = 30 * 1000;// 30s加载超时
    private Handler handler = new Handler();
    private Runnable timeoutRunnable;
    private boolean hasError = false;//记录加载过程有错误， 则为true
    private boolean loadSuccess = false;//记录WebView是否加载成功
    /**
     * Set by timeoutRunnable and consumed by the next progress-100 callback, so a page that
     * finishes late cannot replace the error view.
     */
    private boolean timeout=false;//是否超时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
        setContentView(R.layout.web_activity_common_dialog_webview);
        // initData must fill url and the mode flags before postUrlData runs, and
        // initTimeoutRunable must create the Runnable before it is posted below. initView assigns
        // contentWebView, which postUrlData loads into.
        initData();
        initTimeoutRunable();
        initView();
        hasError = false;
        showLoadingDialog();
        hideContentView();
        // Removing before posting keeps at most one pending timeout.
        handler.removeCallbacks(timeoutRunnable);
        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
        postUrlData();
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra(KEY_URL);
            // Missing extras default to a POST that carries the base params.
            usePost = intent.getBooleanExtra(KEY_USE_POST, true);
            withHead = intent.getBooleanExtra(KEY_WITH_HEAD, true);
            data = intent.getStringExtra(KEY_DATA);
        }
    }

    private void initView() {
        backgroundView = findViewById(R.id.dialog_webview_layout);
        // The background starts fully transparent and turns opaque (255) only when progress
        // reaches 100, so the dim layer appears together with the loaded page.
        backgroundView.getBackground().setAlpha(0);
        // Tapping the background layout closes the activity, just like the close button.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        closeButton = (ImageView) findViewById(R.id.dialog_webview_close_bt);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialogWebViewActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        carNoDataView = findViewById(R.id.no_data_view);
        carNoDataView.setOnRetryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry works only once the WebView and its interface exist. It resets both flags
                // and restarts the 30 s timeout before loading again.
                if (contentWebView != null && webAppInterface != null) {
                    hasError = false;
                    timeout = false;

                    showLoadingDialog();
                    hideNoDataView();
                    hideContentView();

                    // 加载超时开始计时
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                        handler.postDelayed(timeoutRunnable, LOAD_TIME_OUT);
                    }

                    postUrlData();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        contentWebView = (BaseWebView) findViewById(R.id.dialog_webview);
        // Transparent so the dialog background shows through the page.
        contentWebView.setBackgroundColor(0);
        contentWebView.getBackground().setAlpha(0);
        initWebViewInterface();
        //配置webview
        WebViewHelper.setupWebView(getApplicationContext(), contentWebView, DEBUG);
        contentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (DEBUG) {
                    ErrorLogger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}) + progress);
                }
                // Progress also reaches 100 for failed pages, so the flags decide which view to
                // show.
                if (progress >= 100) {
                    closeButton.setVisibility(View.VISIBLE);
                    backgroundView.getBackground().setAlpha(255);
                    // Example: the timeout fires at 30 s and shows the error view, and the page
                    // then reaches 100. This branch clears timeout and returns, so the error view
                    // stays.
                    if(timeout){//已经超时
                        timeout = false;
                        return;
                    }
                    if(!hasError) {
                        loadSuccess = true;
                        hideLoadingDialog();
                        hideNoDataView();
                        showContentView();
                    }else{
                        showNoDataView();
                        hideLoadingDialog();
                        hideContentView();
                        // Cleared so the next load is not reported as failed.
                        hasError = false;
                    }

                    //加载结束，取消计时
                    if (handler != null && timeoutRunnable != null) {
                        handler.removeCallbacks(timeoutRunnable);
                    }
                } else {
                    //没网络时记为加载错误
                    if (!DeviceInfoUtils.isNetworkConnected(getApplicationContext())) {
                        hasError = true;
                    }
                }
            }
        });
        contentWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (DEBUG) {
                    ErrorLogger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                // Only records the error; the view switch happens when progress reaches 100 or
                // when the timeout fires.
                hasError = true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs that the helper opens externally are consumed; all others are loaded in
                // this WebView with the flags reset. Both paths return true, so the WebView never
                // navigates by itself.
                boolean result = WebViewHelper.openExternalUrl(CommonDialogWebViewActivity.this, url);
                if (!result) {
                    loadSuccess = false;
                    hasError = false;
                    view.loadUrl(url);
                    SensorsDataAutoTrackHelper.loadUrl2(view, url);
                    return true;
                } else {
                    return true;
                }
            }
        });
    }

    /**
     * 添加webinterface
     */
    private void initWebViewInterface() {
        // Depends on initView having assigned contentWebView first.
        if (contentWebView == null) {
            return;
        }
        webAppInterface = new BaseWebInterface(getApplicationContext(), contentWebView, this);
        contentWebView.setJavascriptInterface(webAppInterface);
    }

    private void postUrlData() {
        loadSuccess = false;
        hasError = false;
        // POST builds one JSON body: the base params go under a single key, then every top-level
        // key of data is merged in. For example, data {"a":1} yields {<base key>: {...}, "a":1}. A
        // data key equal to the base key replaces the base params.
        if (usePost) {
            JSONObject json = new JSONObject();
            try {
                if (withHead) {
                    json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getBaseParams(getApplicationContext()));
                }
                if (data != null && !TextUtils.isEmpty(data)) {
                    JSONObject jsonData = new JSONObject(data);
                    Iterator<String> iterator = jsonData.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        json.put(key, jsonData.get(key));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            WebViewHelper.postJson(contentWebView, url, json);
        } else {
            // GET sends the base params and the raw data string as two request headers. When both
            // are absent, the overload without headers is used.
            HashMap<String, String> headers = new HashMap<>();
            if (withHead) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), RequestParams.getBaseParams(getApplicationContext()).toString());
            }
            if (data != null && !TextUtils.isEmpty(data)) {
                headers.put(StringDecoder.decode(new byte[]{}, new byte[]{}), data);
            }
            if (headers.isEmpty()) {
                contentWebView.loadUrl(url);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url);
            } else {
                contentWebView.loadUrl(url, headers);
                SensorsDataAutoTrackHelper.loadUrl2(contentWebView, url, headers);
            }
        }
    }

    /**
     * 初始化 超时runable，如果超过加载时间就显示错误页面
     */
    private void initTimeoutRunable(){
        // Posted on the main-thread handler. It sets both timeout and hasError, which makes a
        // later progress callback keep the error view.
        timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                if (DEBUG) {
                    ErrorLogger.getLogger(TAG).d(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                timeout = true;
                hasError = true;
                hideContentView();
                hideLoadingDialog();
                showNoDataView();
            }
        };
    }

    /**
     * Each setter skips the call when the view already has the target state. Content is hidden
     * with INVISIBLE, which keeps its layout, while the error view uses GONE.
     */
    private void showContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.VISIBLE) {
            contentWebView.setVisibility(View.VISIBLE);
        }
    }

    private void hideContentView() {
        if (contentWebView != null && contentWebView.getVisibility() != View.INVISIBLE) {
            contentWebView.setVisibility(View.INVISIBLE);
        }
    }

    private void showNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.VISIBLE) {
            carNoDataView.setVisibility(View.VISIBLE);
        }
    }

    private void hideNoDataView() {
        if (carNoDataView != null && carNoDataView.getVisibility() != View.GONE) {
            carNoDataView.setVisibility(View.GONE);
        }
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The empty WebContainer methods below are no-ops for this dialog.
     */
    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {

    }

    @Override
    public void enableReloadWhenLogin(boolean reload) {

    }

    @Override
    public void enableOnResumeOnPause(boolean callback) {
        // Takes effect at the next onResume or onPause.
        callbackWhenResumAndPause = callback;
    }

    @Override
    public void enableOnBackPressed(boolean intercept) {
        // onBackPressed honours this only after a load that succeeded without error.
        takeOverBackPressed = intercept;
    }

    @Override
    public void reload() {
        // Resets the flags and loads again, but unlike the retry listener it leaves the views as
        // they are and does not restart the timeout.
        postUrlData();
    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns (0, 0) when the WebView is not set or has already been destroyed.
        int[] location = new int[]{0, 0};
        if (contentWebView == null) {
            return location;
        }
        // 获取该View相对窗口的坐标
        contentWebView.getLocationInWindow(location);
        return location;
    }

    private void destroyWebView() {
        if (contentWebView != null) {
            WebViewHelper.destroyWebView(contentWebView);
            contentWebView = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, JS_ON_RESUME);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (callbackWhenResumAndPause) {
            WebViewHelper.evaluateJs(contentWebView, JS_ON_PAUSE);
        }
    }

    @Override
    public void onBackPressed() {
        // Otherwise back closes the activity as usual, for example while the page is loading or
        // the error view is showing.
        if (takeOverBackPressed && contentWebView != null && loadSuccess && !hasError) {
            WebViewHelper.evaluateJs(contentWebView, JS_ON_BACK_PRESSED);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // destroyWebView nulls the field, so whichever of this and onDestroy runs second leaves
        // the WebView alone.
        destroyWebView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyWebView();
        if (webAppInterface != null) {
            webAppInterface.destory();
            webAppInterface = null;
        }
        contentWebView = null;
        if(carNoDataView != null){
            carNoDataView.setOnRetryListener(null);
            carNoDataView = null;
        }
        if(handler != null){
            // Removing the pending timeout keeps it from touching views after destruction.
            handler.removeCallbacks(timeoutRunnable);
            handler = null;
        }
        timeoutRunnable = null;
    }

    @Override
    public void finish() {
        super.finish();
        // Reuses the opening alpha animations for the closing transition.
        overridePendingTransition(R.anim.web_common_dialog_webview_alpha_in, R.anim.web_common_dialog_webview_alpha_out);
    }

    @Override
    public String getWebviewTitle() {
        return "";
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return null;
    }
}
