/*
 * Hosts a QuanWebView and serves as its WebContainer. Through the bridge set up by
 * initWebInterface, the page calls back here to close, reload, show loading UI, set action-bar
 * buttons, configure the covered title bar and switch behaviours on. The arguments from
 * newInstance choose between a POST with data and a native load, and decide whether a header is
 * sent; loading starts once the view exists. Three flags set by the page steer onBackPressed, the
 * resume and pause hooks, and the account-event handler. EventBus registration and the web view
 * live from onViewCreated to onDestroyView, where the view, button controller and dialog are
 * released.
 */
package com.syvetor.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.syvetor.business.R;
import com.syvetor.business.dialog.LoadingV2Dialog;
import com.syvetor.business.push.PushRouteHandler;
import com.syvetor.business.router.account.AccountRouteHandler;
import com.syvetor.business.view.BaseWebView;
import com.syvetor.business.view.CommonCoveredActionBar;
import com.syvetor.business.view.FeedAdContainerView;
import com.syvetor.business.view.QuanWebView;
import com.syvetor.business.web.WebContainer;
import com.syvetor.business.web.WebViewHelper;
import com.syvetor.business.web.actionbarbutton.data.ActionBarButtonList;
import com.syvetor.business.web.actionbarbutton.view.ActionBarButtonController;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import unnamed.StatusBarUtils;

/**
 * The main web page host: a QuanWebView with the bridge attached, this fragment being the page's container
 * (closing, loading dialog, action buttons, covered title bar, back and resume forwarding).
 */
public class CommonWebViewFragment extends Fragment implements WebContainer, CommonCoveredActionBar.ActionBarCallback {

    /**
     * Null before onViewCreated and after onDestroyView. Most container methods check for this and
     * then do nothing.
     */
    private QuanWebView quanWebView;
    private CommonCoveredActionBar coveredActionBar;
    private ActionBarButtonController buttonController;
    private LoadingV2Dialog loadingDialog;
    /**
     * Set by enableOnBackPressed. While true, back presses go to the page's JS instead of the
     * history.
     */
    private boolean takeOverBackPressed;
    /**
     * Set by enableOnResumeOnPause. Gates the JS_ON_RESUME and JS_ON_PAUSE calls.
     */
    private boolean callbackWhenResumAndPause;
    /**
     * Set by enableReloadWhenLogin. Gates the reload in onAccountChanged.
     */
    private boolean reloadWhenLogin;
    /**
     * Latest id from a PushRouteHandler event. It stays empty until one arrives.
     */
    private String pushArriveId = "";

    public static final String ARG_URL = "url";
    public static final String ARG_USE_POST = "usePost";
    public static final String ARG_WITH_HEAD = "withHead";
    public static final String ARG_DATA = "data";

    /**
     * Keeping the values in the arguments Bundle lets them survive re-creation. data is read only
     * on the POST path.
     */
    public static CommonWebViewFragment newInstance(String url, boolean usePost, boolean withHead, String data) {
        Bundle args = new Bundle();
        args.putString(ARG_URL, url);
        args.putBoolean(ARG_USE_POST, usePost);
        args.putBoolean(ARG_WITH_HEAD, withHead);
        args.putString(ARG_DATA, data);
        CommonWebViewFragment fragment = new CommonWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.web_fragment_common_webview, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        quanWebView = view.findViewById(R.id.quan_web_view);
        coveredActionBar = view.findViewById(R.id.covered_action_bar);
        // The bar's back button closes the whole activity rather than stepping back in the
        // history.
        coveredActionBar.setOnBackClickListener(v -> close());
        // Forwards the vertical scroll offset so the covered bar can follow the scroll.
        quanWebView.setScrollListener(y -> coveredActionBar.onScrolled(y));
        // The bridge gets this container before any page loads, so early calls from the page find
        // a host.
        quanWebView.initWebInterface(this);
        // Paired with the unregister in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        loadPage();
    }

    private void loadPage() {
        // getArguments is null when the fragment was built without newInstance. The empty Bundle
        // then yields a null URL and true for both flags.
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        String url = args.getString(ARG_URL);
        boolean withHead = args.getBoolean(ARG_WITH_HEAD, true);
        // Defaults to true, which means a POST with data. Otherwise the page loads natively and
        // data is ignored.
        if (args.getBoolean(ARG_USE_POST, true)) {
            quanWebView.loadUrlWithParams(url, args.getString(ARG_DATA), withHead);
        } else {
            quanWebView.loadUrlNative(url, withHead);
        }
    }

    public QuanWebView getQuanWebView() {
        return quanWebView;
    }

    private BaseWebView getBaseWebView() {
        // The cast assumes QuanWebView's inner view is a BaseWebView.
        return quanWebView == null ? null : (BaseWebView) quanWebView.getWebView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChanged(AccountRouteHandler event) {
        // Reloads only if the page opted in through enableReloadWhenLogin.
        if (reloadWhenLogin) {
            reload();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushArrived(PushRouteHandler event) {
        pushArriveId = event.pushArriveId;
    }

    public boolean onBackPressed() {
        // Take-over wins over history. While it is on, every press goes to the page's JS and
        // returns true, so the host never steps back or finishes by itself.
        if (takeOverBackPressed && getBaseWebView() != null) {
            WebViewHelper.evaluateJs(getBaseWebView(), CommonDialogWebViewActivity.JS_ON_BACK_PRESSED);
            return true;
        }
        // Otherwise the fragment steps back one history entry. A false result lets the activity
        // handle the press.
        if (quanWebView != null && quanWebView.canGoBack()) {
            quanWebView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view resumes before the page's JS is told, so the script runs in a resumed view.
        if (quanWebView != null) {
            quanWebView.onResumeWebView();
        }
        if (callbackWhenResumAndPause && getBaseWebView() != null) {
            WebViewHelper.evaluateJs(getBaseWebView(), CommonDialogWebViewActivity.JS_ON_RESUME);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (quanWebView != null) {
            quanWebView.onPauseWebView();
        }
        if (callbackWhenResumAndPause && getBaseWebView() != null) {
            WebViewHelper.evaluateJs(getBaseWebView(), CommonDialogWebViewActivity.JS_ON_PAUSE);
        }
    }

    @Override
    public void onDestroyView() {
        // Unregistered first, so no event reaches the fragment while its view is being torn down.
        EventBus.getDefault().unregister(this);
        hideLoadingDialog();
        if (buttonController != null) {
            buttonController.release();
            // Nulling the field makes later calls skip the release. setActionButtons would create
            // a new controller.
            buttonController = null;
        }
        if (quanWebView != null) {
            quanWebView.release();
            quanWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public FeedAdContainerView getFeedAdContainer() {
        // Each getter below falls back to a harmless value once the view is gone.
        return quanWebView == null ? null : quanWebView.getFeedAdContainer();
    }

    @Override
    public String getPathId() {
        return quanWebView == null ? null : quanWebView.getPathId();
    }

    @Override
    public String getPushArriveId() {
        return pushArriveId;
    }

    @Override
    public String getWebviewTitle() {
        return quanWebView == null || quanWebView.getWebView() == null ? "" : quanWebView.getWebView().getTitle();
    }

    @Override
    public int[] getWebViewLocationOnScreen() {
        // Falls back to {0, 0} when there is no web view.
        return quanWebView == null ? new int[]{0, 0} : quanWebView.getWebViewLocationOnScreen();
    }

    @Override
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public void reload() {
        if (quanWebView != null) {
            quanWebView.reload();
        }
    }

    @Override
    public void pullToRefresh() {
        if (quanWebView != null) {
            quanWebView.pullToRefresh();
        }
    }

    @Override
    public void onRefreshComplete() {
        if (quanWebView != null) {
            quanWebView.onRefreshComplete();
        }
    }

    @Override
    public void showLoadingPage() {
        if (quanWebView != null) {
            quanWebView.showLoadingPage();
        }
    }

    @Override
    public void hideLoadingPage() {
        if (quanWebView != null) {
            quanWebView.hideLoadingPage();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Created on first use and then reused. It is skipped while the fragment is detached.
        if (loadingDialog == null && getActivity() != null) {
            loadingDialog = new LoadingV2Dialog(getActivity());
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void enablePullToRefresh(boolean enable) {
        if (quanWebView != null) {
            quanWebView.enablePullToRefresh(enable);
        }
    }

    @Override
    public void enableReloadWhenLogin(boolean enable) {
        reloadWhenLogin = enable;
    }

    @Override
    public void enableOnResumeOnPause(boolean enable) {
        callbackWhenResumAndPause = enable;
    }

    @Override
    public void enableOnBackPressed(boolean enable) {
        takeOverBackPressed = enable;
    }

    @Override
    public void enableUploadAdSdkStatistic(boolean enable) {
    }

    @Override
    public void setActionButtons(String buttonsJson) {
        // Empty JSON or a detached fragment is ignored without changing the buttons.
        if (TextUtils.isEmpty(buttonsJson) || getActivity() == null) {
            return;
        }
        if (buttonController == null) {
            buttonController = new ActionBarButtonController(getActivity());
        }
        // fastjson parses the string into an ActionBarButtonList, and malformed JSON throws here.
        // The buttons go into the covered bar's menu container, and the page's web view is passed
        // along.
        buttonController.updateButtons(JSON.parseObject(buttonsJson, ActionBarButtonList.class),
                coveredActionBar.getMenuContainer(), getBaseWebView());
    }

    @Override
    public void updateCoveredActionBar(JSONObject data) {
        // The title is read when this call is made, and it is set before the page's config is
        // applied.
        coveredActionBar.setTitleAndCallback(getWebviewTitle(), this);
        coveredActionBar.applyConfig(data);
    }

    @Override
    public void updateTipStatus(int status) {
    }

    @Override
    public void setMenuVisibility(int visibility) {
        // Takes a View visibility constant, such as View.GONE.
        coveredActionBar.getMenuContainer().setVisibility(visibility);
    }

    @Override
    public void setBackVisibility(int visibility) {
        // Only VISIBLE acts. Any other value leaves the back button as it is.
        if (visibility == View.VISIBLE) {
            coveredActionBar.showBackButton();
        }
    }

    @Override
    public void setStatusBarLight(boolean isLight) {
        if (getActivity() == null) {
            return;
        }
        if (isLight) {
            StatusBarUtils.setLightStatusBar(getActivity());
        } else {
            StatusBarUtils.clearLightStatusBar(getActivity());
        }
    }
}
