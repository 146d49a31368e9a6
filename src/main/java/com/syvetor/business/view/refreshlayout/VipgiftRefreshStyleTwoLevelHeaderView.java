/*
 * Header view for the two-level refresh layout that switches between an animation area (arrow,
 * progress indicator, status text) and a second-floor preview as the refresh state changes. The
 * owning layout sets two flags. arrowEnabled picks the arrow or the progress indicator when a
 * release would refresh, and twoLevelPreview makes the pull states show the preview in place of
 * the animation area. Every constructor runs initViews, which caches the child views that
 * onStateChanged and setTwoLevelPreview later dereference.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeaderComponent;
import unnamed.RefreshLayoutComponent;

public class VipgiftRefreshStyleTwoLevelHeaderView extends InternalAbstract implements RefreshHeaderComponent {
    /**
     * Assigned once by initViews; each stays null if the inflated layout lacks its id.
     */
    private View animatorView, arrowView, progressView, secondFloorView;
    private TextView statusText;

    /**
     * Read only in the ReleaseToRefresh and ReleaseToTwoLevel branches of onStateChanged.
     */
    private boolean arrowEnabled;
    private boolean twoLevelPreview;

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context) {
        this(context, null);
    }

    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors delegate here, so initViews runs exactly once per instance.
     */
    public VipgiftRefreshStyleTwoLevelHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout is inflated into this view, so the findViewById calls below search its new
        // children.
        inflate(getContext(), R.layout.bussiness_swipe_to_two_level_refresh_heard_layout, this);
        animatorView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        secondFloorView = findViewById(R.id.preview_second_floor);
        arrowView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_arrow);
        progressView = findViewById(R.id.bussiness_swipe_to_refresh_heard_animator_progress);
        statusText = findViewById(R.id.tv_status);
    }

    @Override
    public void onStateChanged(RefreshLayoutComponent layout, RefreshState oldState, RefreshState newState) {
        // Hiding the preview first means it shows only where a branch sets it VISIBLE. Refreshing
        // and Loading, for example, always leave it hidden even when twoLevelPreview is true.
        secondFloorView.setVisibility(View.GONE);
        // States with no case here, such as TwoLevel or PullDownCanceled, change nothing beyond
        // hiding the preview.
        switch (newState) {
            case None:
                if (twoLevelPreview) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    animatorView.setVisibility(View.GONE);
                }
                break;
            case PullDownToRefresh:
                if (twoLevelPreview) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    arrowView.setVisibility(View.GONE);
                    progressView.setVisibility(View.VISIBLE);
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            // Both states share the progress look and ignore both flags.
            case Refreshing:
            case RefreshReleased:
                statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
            case ReleaseToRefresh:
                if (twoLevelPreview) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // arrowEnabled decides between arrow and progress indicator; each choice sets
                    // its own status text.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.VISIBLE);
                        progressView.setVisibility(View.GONE);
                    } else {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.VISIBLE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case ReleaseToTwoLevel:
                if (twoLevelPreview) {
                    animatorView.setVisibility(View.GONE);
                    secondFloorView.setVisibility(View.VISIBLE);
                } else {
                    // Without arrowEnabled this state keeps the text and indicator left by the
                    // previous state and only shows the animation area.
                    if (arrowEnabled) {
                        statusText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                        arrowView.setVisibility(View.GONE);
                        progressView.setVisibility(View.GONE);
                    }
                    animatorView.setVisibility(View.VISIBLE);
                }
                break;
            case Loading:
                arrowView.setVisibility(View.GONE);
                progressView.setVisibility(View.VISIBLE);
                animatorView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Stored only; the new value is read at the next state change.
     */
    public void setArrowEnabled(boolean isEnjoyTwoLevel) {
        this.arrowEnabled = isEnjoyTwoLevel;
    }

    /**
     * Turning the preview on switches the views at once. Turning it off only clears the flag, and
     * the views catch up at the next onStateChanged.
     */
    public void setTwoLevelPreview(boolean previewSecondFloor) {
        if (previewSecondFloor) {
            animatorView.setVisibility(View.GONE);
            secondFloorView.setVisibility(View.VISIBLE);
        }
        this.twoLevelPreview = previewSecondFloor;
    }
}
