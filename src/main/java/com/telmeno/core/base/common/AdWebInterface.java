package com.telmeno.core.base.common;

import android.content.Context;
import android.webkit.WebView;

import java.lang.ref.WeakReference;

/**
 * The base of the script interfaces the ad core adds to an ad's web view: it knows the view and the page hosting it.
 */
public class AdWebInterface {

    protected final Context mContext;
    private final WeakReference<WebView> webViewReference;
    private final WeakReference<AdWebContainer> containerReference;

    public AdWebInterface(Context context, WebView webView, AdWebContainer container) {
        mContext = context;
        webViewReference = new WeakReference<>(webView);
        containerReference = new WeakReference<>(container);
    }

    public WebView getWebView() {
        return webViewReference.get();
    }

    public AdWebContainer getContainer() {
        return containerReference.get();
    }
}
