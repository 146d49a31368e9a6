/*
 * Debug screen that loads a page into a pull-to-refresh web view and drives feed ads through
 * BaseWebInterface. initView builds two JSON ad configs of five numeric entries each and loads
 * both. It then shows both ten seconds later in a delayed task. Most WebContainer methods here do
 * nothing or return null. Only getFeedAdContainer, getActivity and getWebViewLocationOnScreen
 * return real values.
 */
package com.syvetor.main.debug;

import android.app.Activity;

import com.syvetor.business.activity.BaseTitleBarActivity;
import com.syvetor.business.activity.TitleBarOptions;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonPullToRefreshWebView;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.web.BaseWebInterface;
import com.syvetor.business.web.WebContainer;
import com.syvetor.main.R;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThreadHelper;

public class DebugAdShowActivity extends BaseTitleBarActivity implements WebContainer {


    private FeedAdContainerView mFlAdContainer;
    private CommonPullToRefreshWebView pullToRefreshWebView;

    @Override
    protected int layoutResID() {
        return R.layout.debug_ad_show_layout;
    }


    @Override
    protected void initView() {
        mFlAdContainer = findViewById(R.id.fl_ad_container);
        pullToRefreshWebView = findViewById(R.id.webView);
        // The pull-to-refresh wrapper holds the actual BaseWebView, which both the page load and
        // the interface use.
        BaseWebView webView = pullToRefreshWebView.getRefreshableView();
        String url = StringDecoder.decode(new byte[]{}, new byte[]{});
        webView.loadUrl(url);
        // Reports the same URL to the analytics SDK alongside the real load.
        SensorsDataAutoTrackHelper.loadUrl2(webView, url);
        // This activity is passed in and implements WebContainer, so the overrides below are what
        // the interface gets from it.
        BaseWebInterface baseWebInterface = new BaseWebInterface(this, webView, this);

        try {
            JSONObject adViewConfig = new JSONObject();
            // Each config holds five entries whose keys are decoded at runtime. The numbers are
            // put in unchanged.
            adViewConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 358);
            adViewConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adViewConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adViewConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);
            adViewConfig.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            baseWebInterface.loadAdView(adViewConfig);


            JSONObject adViewConfig2 = new JSONObject();
            adViewConfig2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 359);
            adViewConfig2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 400);
            adViewConfig2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 60);
            adViewConfig2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 150);
            adViewConfig2.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 300);
            baseWebInterface.loadAdView(adViewConfig2);


            // Both loads are issued first. The show calls run 10 * 1000 = 10000 ms later on the
            // delayed task and reuse the same two JSONObject instances.
            ThreadHelper.runDelayed(() -> {
                try {
                    baseWebInterface.showAdView(adViewConfig);
                    baseWebInterface.showAdView(adViewConfig2);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }, 10 * 1000L);


        } catch (JSONException e) {
            // If building or loading either config throws, the remaining steps, including the
            // delayed show, are skipped.
            e.printStackTrace();
        }


    }

    @Override
    protected TitleBarOptions titleBarOptions() {
        return null;
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        return mFlAdContainer;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {

    }

    @Override
    public void setActionButtons(String buttons) {

    }

    @Override
    public void updateTipStatus(int status) {

    }

    @Override
    public void reload() {

    }

    @Override
    public void pullToRefresh() {

    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void close() {

    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Returns (0, 0) if this is called before initView has found the web view.
        int[] location = {0, 0};
        if (pullToRefreshWebView == null) {
            return location;
        }
        return pullToRefreshWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void enableOnBackPressed(boolean b) {

    }

    @Override
    public void updateCoveredActionBar(JSONObject json) {

    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {

    }

    @Override
    public void enablePullToRefresh(boolean enable) {

    }

    @Override
    public void showLoadingPage() {

    }

    @Override
    public void hideLoadingPage() {

    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {

    }

    @Override
    public String getPathId() {
        return null;
    }

    @Override
    public String getWebviewTitle() {
        return null;
    }

    @Override
    public String getPushArriveId() {
        return null;
    }
}
