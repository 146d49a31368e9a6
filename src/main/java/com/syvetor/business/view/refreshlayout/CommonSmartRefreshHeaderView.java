/*
 * Provides a pull-to-refresh header that shows a Lottie animation and a status text. It inflates
 * its own layout once at construction and keeps the animation view, the text view and a playing
 * flag as shared state across callbacks. While the pull stays below the trigger point, onMoving
 * sets the animation frame from the pull fraction. Once the fraction reaches 1, it starts playback
 * instead. State changes set the status text, and onFinish clears the text and stops the animation
 * so the next pull starts from a reset state.
 */
package com.syvetor.business.view.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieListener;
import com.syvetor.business.R;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

import unnamed.RefreshHeader;
import unnamed.RefreshLayout;

public class CommonSmartRefreshHeaderView extends InternalAbstract implements RefreshHeader {

    private LottieAnimationView animationView;
    private TextView mTextView;
    /**
     * Set once playback has started past the threshold, so onMoving starts or cancels playback
     * only when the pull crosses the threshold, not on every move event.
     */
    private boolean isAnimationPlaying = false;

    public CommonSmartRefreshHeaderView(Context context) {
        this(context, null);
    }

    public CommonSmartRefreshHeaderView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonSmartRefreshHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflates into this view itself, so the two lookups below must come after this call;
        // before inflation they would find nothing.
        View.inflate(getContext(), R.layout.bussiness_swipe_to_refresh_heard_layout, this);
        animationView =findViewById(R.id.bussiness_swipe_to_refresh_heard_animator);
        mTextView = findViewById(R.id.tv_status);
        // Prints the stack trace of any failure reported while loading an animation.
        animationView.setFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
        // percent compares the pulled offset to the header height; for example 0.5 means half
        // pulled and shows the animation at its halfway frame through setProgress.
        if(percent < 1) {
            // The pull has dropped back below the threshold after playback began, so playback is
            // stopped and the decoded animation is set again before frames are driven by hand.
            if(isAnimationPlaying) {
                animationView.cancelAnimation();
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            isAnimationPlaying = false;
            animationView.setProgress(percent);
        } else {
            // Only the first move event at or past the threshold starts playback; later events
            // leave the running animation alone.
            if(!isAnimationPlaying) {
                animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
                animationView.playAnimation();
            }
            isAnimationPlaying = true;
        }
    }

    @Override
    public void a(RefreshLayout refreshLayout, int height, int maxDragHeight) {
        super.a(refreshLayout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        // Text, playback and flag are reset before the superclass returns its finish delay, so the
        // next pull begins in the frame-driven branch of onMoving.
        mTextView.setText("");
        animationView.cancelAnimation();
        animationView.setAnimation(StringDecoder.decode(new byte[]{}, new byte[]{}));
        isAnimationPlaying = false;
        return super.onFinish(layout, success);
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        super.onStateChanged(refreshLayout, oldState, newState);
        // Only the three listed states change the text; any other state leaves the previous text
        // showing.
        switch (newState) {
            case PullDownToRefresh:
                mTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case ReleaseToRefresh:
                mTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case Refreshing:
                mTextView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            default:
                break;
        }
    }
}
