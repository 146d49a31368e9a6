/*
 * A game loading indicator with three parts that start together in onFinishInflate: content that
 * slides endlessly, a mask that sweeps across once, and tip text that changes every 500 ms on the
 * UI thread. The mask's sweep time comes from the last load time saved in MMKV, so the bar roughly
 * tracks how long loading took before. stopLoading saves the elapsed time and stops all three
 * parts. Hiding the view stops them too but saves nothing. The running flag controls whether the
 * tip loop posts itself again.
 */
package com.syvetor.business.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ThreadHelper;

public class GameLoadingProgressBar extends FrameLayout {

    private View progressContent;
    private View progressMask;
    private TextView loadingText;
    private TranslateAnimation contentAnimation;
    private TranslateAnimation maskAnimation;
    private String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Sweep time in milliseconds used when no load time has been saved.
     */
    private final long defaultDuration = 10000;

    private Runnable tipRunnable;

    private List<String> tips = new ArrayList<>();

    /**
     * The index of the next tip to show, wrapped back to zero in showNextTip.
     */
    private int tipIndex = 0;

    private AtomicBoolean running = new AtomicBoolean(false);

    private long startTime;

    public GameLoadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public GameLoadingProgressBar(Context context) {
        this(context, null);
    }

    public GameLoadingProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startContentAnimation();
        startMaskAnimation();
        startTipRotation();
    }

    private void initViews() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.game_loading_progress_bar, this);
        progressContent = view.findViewById(R.id.progress_content_v);
        progressMask = view.findViewById(R.id.progress_content_mask_v);
        loadingText = view.findViewById(R.id.loading_tv);
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        tips.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    private void startTipRotation() {
        // The same Runnable is reused, so every tick posts one shared instance.
        if (this.tipRunnable == null) {
            tipRunnable = () -> {
                showNextTip();
            };
        }
        running.set(true);
        ThreadHelper.runInUiThread(tipRunnable);
    }

    private void showNextTip() {
        // This wraps with four tips: index 4 becomes 0, so the tips cycle 0, 1, 2, 3, 0 and so on.
        if (tipIndex > tips.size() - 1) {
            tipIndex = 0;
        }
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        loadingText.setText(tips.get(tipIndex));
        tipIndex++;
        // The text still changes on a tick that finds running false, but the tick does not post
        // another, so the loop ends there.
        if (!running.get()) {
            return;
        }
        ThreadHelper.runInUiThreadDelayed(tipRunnable, 500);
    }

    private void startContentAnimation() {
        if (contentAnimation == null) {
            // This slides horizontally from 0 to half the view's own width with no vertical
            // movement, restarting every 2 s at a constant speed.
            contentAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f
                    , TranslateAnimation.RELATIVE_TO_SELF, 0.5f, TranslateAnimation.RELATIVE_TO_PARENT
                    , 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            contentAnimation.setRepeatCount(TranslateAnimation.INFINITE);
            contentAnimation.setInterpolator(new LinearInterpolator());
            contentAnimation.setRepeatMode(TranslateAnimation.RESTART);
            contentAnimation.setDuration(2000);
        }
        progressContent.startAnimation(contentAnimation);
    }

    private void startMaskAnimation() {
        if (maskAnimation == null) {
            // The mask moves its full width once. fillAfter keeps it at the end position instead
            // of snapping back.
            maskAnimation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0f
                    , TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_PARENT
                    , 0f, TranslateAnimation.RELATIVE_TO_PARENT, 0f);
            maskAnimation.setRepeatCount(0);
            maskAnimation.setFillAfter(true);
            maskAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
            maskAnimation.setDuration(loadSavedDuration());
        }
        progressMask.startAnimation(maskAnimation);
        // The recorded start time is what saveLoadingDuration measures from.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Both hidden states stop the animations and the tip loop.
        if (visibility == GONE || visibility == INVISIBLE) {
            progressContent.clearAnimation();
            progressMask.clearAnimation();
            clearRunning();
        }
    }

    public void stopLoading() {
        LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        saveLoadingDuration();
        progressContent.clearAnimation();
        progressMask.clearAnimation();
        clearRunning();
    }

    private void clearRunning() {
        running.set(false);
    }

    private void saveLoadingDuration() {
        long duration = System.currentTimeMillis() - startTime;
        // Loads shorter than 2 s, or with no recorded start, are not saved. For example, a 6000 ms
        // load is stored, and the next mask sweep lasts 6 s.
        if (duration < 2000 || startTime <= 0) {
            return;
        }
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            mmkv.putLong(StringDecoder.decode(new byte[]{}, new byte[]{}), duration);
        }
    }

    private long loadSavedDuration() {
        MMKV mmkv = MMKV.defaultMMKV();
        if (mmkv != null) {
            // Returns the saved duration, or defaultDuration when nothing is stored under the key.
            long duration = mmkv.getLong(StringDecoder.decode(new byte[]{}, new byte[]{}), defaultDuration);
            LogUtils.log(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + duration);
            return duration;
        }
        return defaultDuration;
    }
}
