/*
 * Shows a full-screen overlay that reward details and a banner ad are drawn into. attachTo adds
 * the view to an activity's content view. setData fills each section from an AdDialogBean, hiding
 * any section whose value is empty or not positive, then starts the animations, loads the banner
 * and sets up closing before it shows the view. Closing is allowed either at once or after a
 * one-second Handler countdown, and while the view is visible a back press is always consumed.
 * Banner workers are cached per ad position, and the adLoading, adLoaded and adPosition fields
 * stop duplicate loads until hide() resets them.
 */
package com.syvetor.business.view;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.syvetor.business.R;
import com.syvetor.business.bean.AdDialogBean;
import com.syvetor.business.utils.DebugLogger;
import com.syvetor.business.utils.MediaLoader;
import com.syvetor.business.utils.SettingsManager;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdWorker;
import com.telmeno.core.adcore.core.AdWorkerParams;
import com.telmeno.core.adcore.core.IAdListener;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.HashMap;

public class AdDialogView extends FrameLayout {

    private final Context context;
    private View closeView;
    private FrameLayout bannerContainer;
    private ImageView bgImage;
    private TextView titleView;
    private TextView subtitleView;
    private TextView buttonView;
    private TextView tagView;
    private TextView subButtonView;
    private TextView addBeanView;
    private TextView beanAndCashView;
    private RelativeLayout contentLayout;
    private ImageView titleLogoView;
    private FrameLayout shadowView;
    private RelativeLayout dialogLayout;
    private LinearLayout addBeanLayout;
    private LinearLayout beanAndCashLayout;
    private TextView countdownView;

    private final int mode = 1;
    /**
     * True only when the close button is showing, either set at once by setCloseConfig or by the
     * countdown reaching zero; handleBackPress closes the dialog only while this is true.
     */
    private boolean canClose = false;
    /**
     * adLoaded and adPosition record the banner that last finished loading, so that loadBanner can
     * skip a repeat request for that same position.
     */
    private boolean adLoaded = false;
    private String adPosition = "";
    /**
     * Set while a banner request is in flight; the failure, shown and show-failed callbacks clear
     * it, and so does a successful load.
     */
    private boolean adLoading = false;
    private int countdownSeconds = 0;
    private ActionListener actionListener;
    private AdDialogBean bean;
    private RotateAnimation rotateAnimation;
    private ObjectAnimator pulseAnimaotr;

    /**
     * One AdWorker per ad position, created on the first load of that position and reused on later
     * loads.
     */
    private HashMap<String, AdWorker> adWorkers = new HashMap<>();

    // Ticks once per second until the close button may be shown
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 is the only tick. Each tick takes one second off and then either reveals
            // the close button or queues the next tick. Starting from 3: the ticks give 2, then 1,
            // then 0, so the close button appears about three seconds after startCountdown.
            if (msg.what == 1) {
                countdownSeconds--;
                if (countdownSeconds <= 0) {
                    countdownHandler.removeMessages(1);
                    countdownView.setVisibility(GONE);
                    closeView.setVisibility(VISIBLE);
                    canClose = true;
                } else {
                    countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    countdownHandler.sendEmptyMessageDelayed(1, 1000);
                }
            }

            super.handleMessage(msg);
        }
    };

    /**
     * The first tick is queued one second ahead while the starting number is shown at once. Ticks
     * already pending are not removed here; hide() removes them.
     */
    private void startCountdown(int second) {
        countdownSeconds = second;
        closeView.setVisibility(GONE);
        countdownView.setVisibility(VISIBLE);
        countdownHandler.sendEmptyMessageDelayed(1, 1000);
        countdownView.setText(countdownSeconds + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    public AdDialogView(Context context) {
        this(context,null);
    }

    public AdDialogView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout is inflated into this view itself, and views are bound before listeners
        // because the listeners use those fields. The view starts GONE, and only show() makes it
        // visible.
        LayoutInflater.from(context).inflate(R.layout.layout_ad_dialog, this);
        bindViews();
        bindListeners();
        setVisibility(GONE);
    }

    private void bindViews() {
        bannerContainer = findViewById(R.id.fl_banner_container);
        shadowView = findViewById(R.id.bg_shadow);
        dialogLayout = findViewById(R.id.layout_dialog);
        bgImage = findViewById(R.id.iv_img_bg);
        contentLayout = findViewById(R.id.rl_content);
        titleView = findViewById(R.id.tv_title);
        subtitleView = findViewById(R.id.tv_subtitle);
        beanAndCashLayout = findViewById(R.id.ll_bean_and_cash);
        beanAndCashView = findViewById(R.id.tv_bean_and_cash);
        buttonView = findViewById(R.id.tv_btn);
        tagView = findViewById(R.id.tv_tag);
        subButtonView = findViewById(R.id.tv_subbtn);
        titleLogoView = findViewById(R.id.iv_title_logo);
        countdownView = findViewById(R.id.tv_countdown);
        closeView = findViewById(R.id.view_close);
        addBeanLayout = findViewById(R.id.ll_add_bean);
        addBeanView = findViewById(R.id.tv_add_bean);
    }

    private void bindListeners() {
        // Setting a click listener makes the root clickable, so taps on the overlay are consumed
        // instead of reaching views behind it.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
            
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is hidden first, and then the listener receives a fixed decoded label
                // through the same callback the buttons use.
                hide();
                if (actionListener != null) {
                    actionListener.onButtonClick(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // The listener receives the button's current text, which is how it tells this
                    // button apart from the sub-button.
                    actionListener.onButtonClick(buttonView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        subButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onButtonClick(subButtonView.getText().toString());
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    private void show() {
        setVisibility(VISIBLE);
    }

    /**
     * adLoaded and adPosition are cleared so the next loadBanner reloads even the same position.
     * adLoading is left unchanged, and pending countdown ticks are dropped.
     */
    public void hide() {
        adLoaded = false;
        adPosition = "";
        setVisibility(GONE);
        cancelAnimations();
        countdownHandler.removeMessages(1);
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * Returns true whenever the dialog is visible, so back is swallowed even when closing is not
     * yet allowed. It returns false when hidden, which leaves the caller to handle back.
     */
    public boolean handleBackPress() {
        if (getVisibility() != VISIBLE) {
            return false;
        }

        if (canClose) {
            hide();
        }

        return true;
    }

    private void cancelAnimations() {
        if (rotateAnimation != null && rotateAnimation.hasStarted()) {
            rotateAnimation.cancel();
        }
        if (pulseAnimaotr != null && pulseAnimaotr.isRunning()) {
            pulseAnimaotr.cancel();
        }
    }

    /**
     * The tag is the class name, which keeps one instance per content view. post defers the add to
     * a later pass of the UI message queue.
     */
    public void attachTo(Activity activity) {
        View decorView = activity.findViewById(android.R.id.content);
        String tag = getClass().getName();
        if (decorView instanceof ViewGroup) {
            decorView.post(() -> addToContainer(decorView, tag));
        }
    }

    private void addToContainer(View decorView, String tag) {
        // If this same instance is already attached, nothing is done. A different tagged instance
        // is removed so that the newest one replaces it.
        AdDialogView tagHoler = decorView.findViewWithTag(tag);
        if (tagHoler != null) {
            if (tagHoler == this) {
                return;
            }
            ((ViewGroup) decorView).removeView(tagHoler);
        }
        setTag(tag);
        ((ViewGroup) decorView).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Keeps the overlay above every other child of the content view.
        bringToFront();
    }

    /**
     * Goes through the same guards as setData, so it does nothing while a load is in flight or
     * after the same position has loaded.
     */
    public void refreshBanner(String adPosition) {
        loadBanner(adPosition);
    }

    /**
     * The bean is dereferenced right away, so it must not be null. Content is set first, then the
     * banner and close state, and show() comes last.
     */
    public void setData(AdDialogBean bean, ActionListener actionListener) {
        this.bean = bean;
        this.actionListener = actionListener;
        setTitleLogo(bean.getTitleLogo());
        setBgAnimation(bean.getTitleLogoAnim());
        setTitle(bean.getTitle());
        setSubTitle(bean.getSubTitle());
        setAddGold(bean.getAddGold());
        setCurrentGold(bean.getCurrentGold(), bean.getCurrentGoldToMoney());
        setButtonText(bean.getBtnTopText());
        setButtonColor(bean.getBtnTopColor());
        setTagText(bean.getBtnTopTagText());
        setSubButtonText(bean.getBtnBottomText());
        loadBanner(bean.getAdPosition());
        setCloseConfig(bean.getCanClose(), bean.getDelayCloseSecond());
        show();
    }

    private void setTitleLogo(String titleLogoUrl) {
        if (!TextUtils.isEmpty(titleLogoUrl)) {
            MediaLoader.loadImage(context, titleLogoView, titleLogoUrl);
            titleLogoView.setVisibility(VISIBLE);
        } else {
            titleLogoView.setVisibility(GONE);
        }
    }

    /**
     * A value of 1 spins the background. Any other value hides it; cancelAnimations here also
     * stops the tag pulse, and dropping rotateAnimation makes the next startRotation build a fresh
     * one.
     */
    private void setBgAnimation(int titleLogoAnim) {
        if (titleLogoAnim == 1) {
            bgImage.setVisibility(VISIBLE);
            startRotation(bgImage);
        } else {
            cancelAnimations();
            if (rotateAnimation != null) {
                bgImage.clearAnimation();
                rotateAnimation = null;
            }
            bgImage.setVisibility(GONE);
        }
    }

    private void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(VISIBLE);
        } else {
            titleView.setVisibility(GONE);
        }
    }

    private void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            subtitleView.setText(subTitle);
            subtitleView.setVisibility(VISIBLE);
        } else {
            subtitleView.setVisibility(GONE);
        }
    }

    /**
     * Only a positive amount is shown, as a decoded prefix followed by the number.
     */
    private void setAddGold(int addGold) {
        if (addGold > 0) {
            addBeanView.setText(StringDecoder.decode(new byte[]{}, new byte[]{}) + addGold);
            addBeanLayout.setVisibility(VISIBLE);
        } else {
            addBeanLayout.setVisibility(GONE);
        }
    }

    /**
     * The text is the gold amount, a decoded piece, and then the cash string with a decoded
     * suffix. The span covers exactly the cash part: if the whole text is 12 characters and the
     * cash part is 5, it colors characters 7 through 12.
     */
    private void setCurrentGold(int currentGold, String cashMoney) {
        if (currentGold > 0) {
            String cash = cashMoney + StringDecoder.decode(new byte[]{}, new byte[]{});
            String beanAndCash = currentGold + StringDecoder.decode(new byte[]{}, new byte[]{}) + cash;
            SpannableString spannableString = new SpannableString(beanAndCash);
            ForegroundColorSpan gold = new ForegroundColorSpan(0xffffef00);
            spannableString.setSpan(gold, beanAndCash.length() - cash.length(), beanAndCash.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            beanAndCashView.setText(spannableString);
            beanAndCashLayout.setVisibility(VISIBLE);
        } else {
            beanAndCashLayout.setVisibility(GONE);
        }

    }

    private void setButtonText(String buttonText) {
        if (!TextUtils.isEmpty(buttonText)) {
            buttonView.setText(buttonText);
            buttonView.setVisibility(VISIBLE);
        } else {
            buttonView.setVisibility(GONE);
        }
    }

    private void setTagText(String tagText) {
        if (!TextUtils.isEmpty(tagText)) {
            tagView.setText(tagText);
            tagView.setVisibility(VISIBLE);
            startPulse(tagView);
        } else {
            tagView.setVisibility(GONE);
        }
    }

    /**
     * An empty value keeps the current background. Color.parseColor throws
     * IllegalArgumentException for text it cannot parse, both here and in the split branch.
     */
    private void setButtonColor(String buttonColor) {
        if (TextUtils.isEmpty(buttonColor)) {
            return;
        }
        // When the value contains the decoded marker, it is split on another decoded string, and
        // each piece becomes one stop of a gradient.
        if (buttonColor.contains(StringDecoder.decode(new byte[]{106}, new byte[]{}))) {
            String[] split = buttonColor.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            int[] colors = new int[split.length];
            for (int i = 0; i < split.length; i++) {
                colors[i] = Color.parseColor(split[i]);
            }
            // The gradient runs left to right, with a 21dp corner radius converted to pixels.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            drawable.setCornerRadius(SizeUtils.dp2px(21));
            buttonView.setBackground(drawable);
        } else {
            int color = Color.parseColor(buttonColor);
            // A single color replaces the background with a plain fill without rounded corners.
            buttonView.setBackgroundColor(color);
        }
    }

    private void setSubButtonText(String subButtonText) {
        if (!TextUtils.isEmpty(subButtonText)) {
            subButtonView.setText(subButtonText);
            subButtonView.setVisibility(VISIBLE);
        } else {
            subButtonView.setVisibility(GONE);
        }
    }

    /**
     * With (1, 0) the close button shows at once, and with (1, 5) it appears after a five-second
     * countdown. With 0 it never appears, which leaves only the buttons to dismiss the dialog,
     * since back is still consumed.
     */
    private void setCloseConfig(int showCloseButton, int delayCloseSecond) {
        canClose = showCloseButton == 1;
        if (canClose && delayCloseSecond > 0) {
            canClose = false;
            startCountdown(delayCloseSecond);
        }
        if (canClose) {
            closeView.setVisibility(VISIBLE);
        } else {
            closeView.setVisibility(GONE);
        }
    }

    /**
     * The checks run in order: the global disable setting, then an already-loaded same position,
     * then any request in flight. Only after these does an empty position collapse the container.
     */
    private void loadBanner(String adPosition) {
        if (SettingsManager.getInstance().isDisabled()) {
            return;
        }

        if (adLoaded && this.adPosition.equals(adPosition)) {
            return;
        }

        // Any pending request blocks a new one, even one for a different position.
        if (adLoading) {
            return;
        }

        if (TextUtils.isEmpty(adPosition)) {
            bannerContainer.setVisibility(GONE);
            return;
        }
        bannerContainer.setVisibility(VISIBLE);
        // Old banner views are cleared and the height is set to zero so the container stays
        // collapsed until a load succeeds.
        bannerContainer.removeAllViewsInLayout();
        ViewGroup.LayoutParams layoutParams = bannerContainer.getLayoutParams();
        layoutParams.height = 0;
        AdWorker adWorker = adWorkers.get(adPosition);
        // The context is cast to Activity, so this view must be created with an Activity context.
        if (adWorker == null) {
            AdWorkerParams adWorkerParams = new AdWorkerParams();
            adWorkerParams.setBannerContainer(bannerContainer);
            adWorker = new AdWorker((Activity) context, new SceneAdRequest(adPosition), adWorkerParams, new IAdListener() {
                @Override
                public void onAdLoaded() {
                    // The worker is looked up again by position to show it. The loaded position is
                    // then recorded and the container height is restored to WRAP_CONTENT.
                    if (adWorkers != null && adWorkers.get(adPosition) != null) {
                        adWorkers.get(adPosition).show((Activity) context);
                        adLoaded = true;
                        AdDialogView.this.adPosition = adPosition;
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        adLoading = false;
                    }
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdFailed(String s) {
                    // Clearing the flag on failure lets a later loadBanner call retry.
                    adLoading = false;
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
                }

                @Override
                public void onAdClicked() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowed() {
                    adLoading = false;
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdShowFailed() {
                    adLoading = false;
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onAdClosed() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onSkippedVideo() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onVideoFinish() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onStimulateSuccess() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                @Override
                public void onRewardFinish() {
                    DebugLogger.e(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            if (adWorkers != null) {
                adWorkers.put(adPosition, adWorker);
            }
        }
        // load is called every time, including on a cached worker, and the request is marked in
        // flight right after.
        adWorker.load();
        adLoading = true;
    }

    public interface ActionListener {
        void onButtonClick(String buttonContent);
    }

    /**
     * Turns the view one full circle around its center every 2000 ms, linearly and without end.
     * The animation is built once and restarted only if it has not started or has ended.
     */
    private void startRotation(View targetView) {
        if (rotateAnimation == null) {
            //旋转动画
            rotateAnimation = new RotateAnimation(0, 360,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            LinearInterpolator lninearInterpolator = new LinearInterpolator();
            rotateAnimation.setInterpolator(lninearInterpolator);
            rotateAnimation.setDuration(2000);
            rotateAnimation.setRepeatCount(Animation.INFINITE);//设置重复次数
            rotateAnimation.setFillAfter(true);
            rotateAnimation.setStartOffset(10);
            targetView.setAnimation(rotateAnimation);
        }

        if (!rotateAnimation.hasStarted() || rotateAnimation.hasEnded()) {
            rotateAnimation.start();
        }
    }

    /**
     * The animator is built once, for the first view passed in, and later calls restart that same
     * animator.
     */
    private void startPulse(View view) {
        if (pulseAnimaotr == null) {
            pulseAnimaotr = createPulseAnimator(view);
            pulseAnimaotr.setRepeatCount(Animation.INFINITE);
            pulseAnimaotr.setStartDelay(100);
        }
        if (!pulseAnimaotr.isStarted() || !pulseAnimaotr.isRunning()) {
            pulseAnimaotr.start();
        }
    }

    /**
     * Over 1000 ms the scale holds at 1 until 300 ms, rises to 1.15 at 700 ms and returns to 1 at
     * the end. The rotation keyframes are 0 to 0, so the rotation stays at 0. The pivot is the
     * left edge, 20dp down.
     */
    private ObjectAnimator createPulseAnimator(View view) {
        Keyframe kf0 = Keyframe.ofFloat(0f, 1f);
        Keyframe kf1 = Keyframe.ofFloat(0.3f, 1f);
        kf1.setInterpolator(new LinearInterpolator());
        Keyframe kf2 = Keyframe.ofFloat(0.7f, 1.15f);
        kf2.setInterpolator(new LinearInterpolator());

        Keyframe kf3 = Keyframe.ofFloat(1f, 1f);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        Keyframe rf0 = Keyframe.ofFloat(0f, 0f);

        Keyframe rf1 = Keyframe.ofFloat(1f, 0f);

        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION, rf0, rf1);

        view.setPivotX(0);
        view.setPivotY(SizeUtils.dp2px(20));

        return ObjectAnimator.ofPropertyValuesHolder(view, scaleX, scaleY, rotate)
                .setDuration(1000);

    }

}
