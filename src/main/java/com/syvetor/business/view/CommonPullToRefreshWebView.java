/*
 * A FrameLayout that stacks a BaseWebView under a small ProgressBar and turns a downward drag into
 * a refresh. onInterceptTouchEvent takes over the gesture only when refresh is enabled, no refresh
 * is running and the web view sits at scroll 0. onTouchEvent then fires autoRefresh once the
 * finger lifts far enough below where it went down. autoRefresh shows the spinner and calls the
 * listener, and that listener's owner must call onRefreshComplete to hide the spinner and allow
 * the next refresh.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.syvetor.base.utils.DisplayUtils;

import unnamed.OnPullRefreshListener;
import unnamed.PullRefreshLayout;

/**
 * A web view (BaseWebView) the user pulls down, when it is scrolled to its top, to refresh it.
 */
public class CommonPullToRefreshWebView extends FrameLayout implements PullRefreshLayout {

    /**
     * Distance in dp that a finger must travel downward, from its down point to its release, to
     * trigger a refresh.
     */
    private static final int PULL_DISTANCE_DP = 64;

    private BaseWebView webView;
    private final ProgressBar refreshIndicator;
    private OnPullRefreshListener refreshListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private float downY;
    /**
     * System threshold in pixels below which a move does not count as a drag; it keeps small
     * jitters inside the web view.
     */
    private final int touchSlop;

    public CommonPullToRefreshWebView(Context context) {
        this(context, null);
    }

    public CommonPullToRefreshWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshIndicator = new ProgressBar(context);
        refreshIndicator.setVisibility(View.GONE);
        // The default content is a new BaseWebView. It goes in before the indicator, and index 0
        // keeps it beneath the indicator.
        setRefreshContent(new BaseWebView(context));
        int size = DisplayUtils.dpToPx(36);
        addView(refreshIndicator, new LayoutParams(size, size, android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP));
    }

    public BaseWebView getRefreshableView() {
        return webView;
    }

    public void setRefreshContent(View content) {
        if (webView != null) {
            removeView(webView);
        }
        // Only a BaseWebView replaces webView, the view whose scroll position gates the pull.
        if (content instanceof BaseWebView) {
            webView = (BaseWebView) content;
        }
        addView(content, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setOnRefreshListener(OnPullRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    @Override
    public void autoRefresh() {
        // A call made while refreshing is ignored, so the listener runs once per refresh until
        // onRefreshComplete clears the flag.
        if (refreshing) {
            return;
        }
        refreshing = true;
        refreshIndicator.setVisibility(View.VISIBLE);
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
    }

    @Override
    public void onRefreshComplete() {
        refreshing = false;
        refreshIndicator.setVisibility(View.GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!enableRefresh || refreshing || webView == null || webView.getScrollY() > 0) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // downY is recorded here and reused by onTouchEvent to measure the pull.
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // Example: with a touch slop of 16 px, a move to 20 px below the down point returns
            // true and hands the gesture to onTouchEvent; an upward move never does.
            return event.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Example: at density 2, 64 dp is 128 px, so a release 130 px below the down point
        // refreshes and one at 100 px does not.
        if (event.getActionMasked() == MotionEvent.ACTION_UP
                && event.getY() - downY > DisplayUtils.dpToPx(PULL_DISTANCE_DP)) {
            autoRefresh();
        }
        // Returning true keeps this view receiving the gesture's later events until it ends.
        return true;
    }

    public int[] getWebViewLocationOnScreen() {
        // Stays {0, 0} when there is no web view.
        int[] location = {0, 0};
        if (webView != null) {
            webView.getLocationOnScreen(location);
        }
        return location;
    }
}
