/*
 * Configures DWebView instances and keeps a static registry of weak references to them, so that a
 * later call can switch network image blocking on every view that is still alive. setupWebView
 * applies the settings and registers the view through trackWebView, and setBlockNetworkImageForAll
 * walks that same registry; both lock on the WebViewHelper class. The other methods are stateless
 * helpers: routing a URL to an external intent, posting a JSON envelope, detaching and destroying
 * a view, and running a script.
 */
package com.syvetor.business.web;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.syvetor.business.utils.SensorsTracker;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.http.util.EncodingUtils;
import org.json.JSONObject;

import unnamed.DeviceInfo;

import wendu.dsbridge.DWebView;

public class WebViewHelper {

    /**
     * Null until the first trackWebView call. Weak references let registered views be
     * garbage-collected, and cleared entries are pruned whenever the list is walked. All access is
     * guarded by the WebViewHelper.class lock.
     */
    private static ArrayList<WeakReference<DWebView>> webViewRefs;

    /**
     * Returns early on a null view. If getSettings returns null, the debugging flag and chrome
     * client are already applied, but no further settings are changed and the view is not
     * registered.
     */
    public static void setupWebView(Context context, DWebView webview, boolean debugEnable) {
        if (webview == null) {
            return;
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This static call affects every WebView in the process, not just this one.
            DWebView.setWebContentsDebuggingEnabled(debugEnable);
        }
        webview.setWebChromeClient(new WebChromeClient());
        WebSettings webSetting = webview.getSettings();
        if (webSetting == null) {
            return;
        }
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        webSetting.setSupportZoom(true);
        webSetting.setBuiltInZoomControls(true);
        webSetting.setDisplayZoomControls(false);
        webSetting.setAllowFileAccess(true);
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setSupportMultipleWindows(false);
        webSetting.setDatabaseEnabled(true);

        // getDir creates the app-private directory if it does not exist. Its path is then used as
        // the database location.
        String dir = context.getDir(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.MODE_PRIVATE).getPath();
        webSetting.setDatabasePath(dir);
        webSetting.setGeolocationEnabled(true);

        // Registration happens here, so setBlockNetworkImageForAll can reach this view later.
        WebViewHelper.trackWebView(webview);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        removeJavascriptInterfaces((WebView) webview);

        SensorsTracker.enableWebViewTracking(webview);

        // The view's user agent string is handed to DeviceInfo.setAdvertisingId.
        DeviceInfo.setAdvertisingId(webSetting.getUserAgentString());

        webSetting.setMediaPlaybackRequiresUserGesture(false);
    }

    /**
     * Checks by identity, so a view is registered at most once, and cleared references are pruned
     * in the same pass. Example: with the list [cleared, A], tracking B removes the cleared entry
     * and appends B, giving [A, B]. Tracking A returns early at the match, so any cleared entries
     * seen before it stay until the next call.
     */
    public static void trackWebView(DWebView webView) {
        if(webView == null) {
            return;
        }
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                webViewRefs = new ArrayList();
            }
            ArrayList needRemovedList = new ArrayList();
            Iterator iterator = webViewRefs.iterator();
            while (iterator.hasNext()) {
                WeakReference ref = (WeakReference) iterator.next();
                if(ref == null) {
                    needRemovedList.add(ref);
                    continue;
                }
                if(ref.get() == null) {
                    needRemovedList.add(ref);
                    continue;
                }
                // already tracked
                if(ref.get() == webView) {
                    return;
                }
            }
            // Removal is deferred until after the iteration, because removing inside the loop
            // would throw ConcurrentModificationException.
            webViewRefs.removeAll(needRemovedList);
            webViewRefs.add(new WeakReference<>(webView));
        }
    }

    /**
     * Does nothing before any view has been tracked. A live view whose settings are null is
     * skipped but kept in the list.
     */
    public static void setBlockNetworkImageForAll(boolean block) {
        synchronized (WebViewHelper.class) {
            if (webViewRefs == null) {
                return;
            }
            ArrayList needRemovedList = new ArrayList();
            for (WeakReference<DWebView> ref : webViewRefs) {
                if(ref == null) {
                    needRemovedList.add(ref);
                    continue;
                }
                DWebView webview = ref.get();
                if(webview == null) {
                    needRemovedList.add(ref);
                    continue;
                }
                WebSettings webSettings = webview.getSettings();
                if (webSettings == null) {
                    continue;
                }
                webSettings.setBlockNetworkImage(block);
            }
            webViewRefs.removeAll(needRemovedList);
        }
    }

    public static void removeJavascriptInterfaces(WebView webView) {
        if (webView != null) {
            // Below API 17, three named interfaces are removed from the view. On newer versions
            // the method does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
                webView.removeJavascriptInterface(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * Returns false for URLs with either of the first two prefixes, so the WebView handles them
     * itself. Otherwise it returns true, meaning the URL is treated as consumed, whether it is
     * skipped, launched, or startActivity fails and the exception is swallowed.
     */
    public static boolean openExternalUrl(Context context, String url) {
        if (url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{})) ||
                url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return false;
        }
        if (shouldSkipUrl(url)) {
            return true;
        }
        try {
            Intent callIntent = new Intent(StringDecoder.decode(new byte[]{}, new byte[]{}), Uri.parse(url));
            context.startActivity(callIntent);
        } catch (Exception e) {
        }
        return true;
    }

    /**
     * Returns true for a null URL or one of four prefixes. In that case openExternalUrl reports
     * the URL as handled without starting anything.
     */
    private static boolean shouldSkipUrl(String url) {
        if (url == null) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if(url.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for null, and true if the URL contains either of two substrings.
     */
    public static boolean containsMarker(String url) {
        if (url == null) {
            return false;
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        if (url.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return true;
        }
        return false;
    }

    /**
     * Wraps the payload in an envelope with two fields set to 0 and the given object under a third
     * key. If a put throws, the partly built envelope is still posted. The body is encoded with
     * the decoded charset name, then posted and also reported to the Sensors tracking helper.
     */
    public static void postJson(WebView webView, String url, JSONObject jsonObject) {
        JSONObject mObject = new JSONObject();
        try {
            mObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            mObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            mObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
        byte[] postData = EncodingUtils.getBytes(mObject.toString(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        webView.postUrl(url, postData);
        SensorsDataAutoTrackHelper.postUrl2(webView, url, postData);
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // On API 15 and above, the view is detached from its parent before teardown. After
            // destroy, the view must not be used again.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                ViewGroup vg = (ViewGroup) webView.getParent();
                if (vg != null) {
                    vg.removeView(webView);
                }
            }
            webView.removeAllViews();
            webView.destroy();
        }
    }

    /**
     * Skips a null view and any null, empty or whitespace-only script. Exceptions are printed, not
     * rethrown.
     */
    public static void evaluateJs(BaseWebView webView, String jsString) {
        try {
            if (webView == null) {
                return;
            }
            if (jsString == null || TextUtils.isEmpty(jsString.trim())) {
                return;
            }
            webView.evaluateJavascript(jsString);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
