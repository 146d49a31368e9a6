/*
 * Contract a hosting screen fulfils for the web bridge. It exposes its activity, ad layer, ids,
 * title and web view position, and accepts commands to close, reload, refresh, show or hide
 * loading states, switch behaviours on and off, and update action-bar buttons and tips.
 */
package com.syvetor.business.web;

import android.app.Activity;

import com.syvetor.business.view.FeedAdContainerView;

import org.json.JSONObject;

/**
 * The page that hosts a web view with the bridge: BaseWebInterface drives it from the page's calls.
 */
public interface WebContainer {

    Activity getActivity();

    FeedAdContainerView getFeedAdContainer();

    String getPathId();

    String getPushArriveId();

    String getWebviewTitle();

    int[] getWebViewLocationOnScreen();

    void close();

    void reload();

    void pullToRefresh();

    void onRefreshComplete();

    void showLoadingPage();

    void hideLoadingPage();

    void showLoadingDialog();

    void hideLoadingDialog();

    void enablePullToRefresh(boolean enable);

    void enableReloadWhenLogin(boolean enable);

    void enableOnResumeOnPause(boolean enable);

    void enableOnBackPressed(boolean enable);

    void enableUploadAdSdkStatistic(boolean enable);

    void setActionButtons(String buttonsJson);

    void updateCoveredActionBar(JSONObject data);

    void updateTipStatus(int status);
}
