/*
 * SmartRefreshLayout subclass that installs a two-level ("second floor") header, built from a
 * VipgiftTwoLevelHeaderContent that holds the refresh header view and a full-size background
 * image. Sizing, header installation and the state listener are deferred with post until the
 * layout has been measured. The isPreviewSecondFloor flag is mirrored into the header view through
 * setPreviewSecondFloor. previewSecondFloor() drives an automatic pull that shows the preview and
 * rewinds it later. Header movement and entry into the second floor are forwarded to an optional
 * OnHeaderMovingListener.
 */
package com.syvetor.business.view.refreshlayout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.syvetor.base.utils.DisplayUtils;
import com.syvetor.business.R;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.vipgift.StringDecoder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import unnamed.DensityConverter;
import unnamed.RefreshHeaderComponent;
import unnamed.RefreshLayoutComponent;
import unnamed.SimpleMultiPurposeAdapter;
import unnamed.StatusBarUtils2;

public class VipgiftTwoLevelHeaderSmartRefreshLayout extends SmartRefreshLayout {
    private VipgiftTwoLevelHeaderContent twoLevelHeaderContent;
    private VipgiftRefreshStyleTwoLevelHeaderView refreshHeader;
    private ImageView bgImageView;
    /**
     * Changed only through setPreviewSecondFloor, so the header view's preview flag always matches
     * it.
     */
    private boolean isPreviewSecondFloor;
    /**
     * Null until setBackgroundUrl is first called, which stores a null argument as an empty
     * string. setEnableTwoLevel reloads it only when it is non-null.
     */
    private String lastBackgroundUrl;
    private OnHeaderMovingListener onTwoLevelMultiPurposeListener;

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VipgiftTwoLevelHeaderSmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        initTwoLevelHeight();
    }

    private void initTwoLevelHeight() {
        twoLevelHeaderContent = new VipgiftTwoLevelHeaderContent(getContext());
        twoLevelHeaderContent.setEnablePullToCloseTwoLevel(false);

        refreshHeader = new VipgiftRefreshStyleTwoLevelHeaderView(getContext());
        refreshHeader.setBackgroundResource(R.color.color_00000000);

        bgImageView = new ImageView(getContext());
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Placeholder shown until setBackgroundUrl loads an image, and restored when two-level is
        // disabled.
        bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        bgImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        twoLevelHeaderContent.addView(bgImageView);

        // Deferred so the measured size is known. The header is installed on the layout only once
        // this runs.
        post(() -> {
            // Taking the shorter side as width and the longer as height keeps the result the same
            // in either orientation.
            int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
            int height = Math.max(getMeasuredWidth(), getMeasuredHeight());
            final int defaultTwoWidth = Math.min(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            final int defaultTwoHeight = Math.max(DisplayUtils.getScreenWidth(), DisplayUtils.getScreenHeight());
            if (width <= 0) {
                width = defaultTwoWidth;
            }
            if (height <= 0) {
                // Unmeasured fallback: the longer screen side minus the main tab height.
                height = defaultTwoHeight - getResources().getDimensionPixelSize(R.dimen.main_tab_height);
            }
            // The header gets 132/667 of the height in integer arithmetic, e.g. 1334 px gives
            // 1334*132/667 = 264 px.
            height = height * 132 / 667;

            twoLevelHeaderContent.setHeaderPaddingTop(getPaddingTop());
            twoLevelHeaderContent.setRefreshHeader(refreshHeader, width, height);
            twoLevelHeaderContent.setFloorDuration(500);
            twoLevelHeaderContent.setFloorRate(1.7f);
            setDragRate(0.8f);
            // SmartRefreshLayout's setHeaderHeight takes dp, so the pixel height minus top padding
            // is converted first.
            setHeaderHeight(DensityConverter.pxToDp(height - getPaddingTop()));

            // The content container, not refreshHeader, is the layout's header; refreshHeader sits
            // inside it.
            setRefreshHeader(twoLevelHeaderContent);
            setReboundDuration(500);
            // The layout keeps one multi-purpose listener, so another call to
            // setOnMultiPurposeListener would replace this one and stop the forwarding below.
            setOnMultiPurposeListener(new SimpleMultiPurposeAdapter() {
                @Override
                public void onHeaderMoving(RefreshHeaderComponent header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
                    super.onHeaderMoving(header, isDragging, percent, offset, headerHeight, maxDragHeight);
                    if (onTwoLevelMultiPurposeListener != null) {
                        // The listener receives only the pixel offset of the header.
                        onTwoLevelMultiPurposeListener.onHeaderMoving(offset);
                    }
                }

                @Override
                public void onStateChanged(RefreshLayoutComponent refreshLayout, RefreshState oldState, RefreshState newState) {
                    super.onStateChanged(refreshLayout, oldState, newState);
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}) + newState);
                    switch (newState) {
                        case None:
                            break;
                        case PullDownToRefresh:
                            if (!isPreviewSecondFloor && twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState finishState = RefreshState.None;
                                RefreshState fromState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case Refreshing:
                            break;
                        case ReleaseToRefresh:
                            if (!isPreviewSecondFloor) {
                                twoLevelHeaderContent.isEnableTwoLevel();
                            }
                            break;
                        case RefreshReleased:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState finishState = RefreshState.ReleaseToRefresh;
                            }
                            // A released refresh always ends any preview.
                            setPreviewSecondFloor(false);
                            break;
                        case PullDownCanceled:
                            // A cancelled pull ends the preview if one is showing.
                            if (isPreviewSecondFloor) {
                                setPreviewSecondFloor(false);
                            } else if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState finishState = RefreshState.ReleaseToRefresh;
                            }
                            break;
                        case ReleaseToTwoLevel:
                            if (isPreviewSecondFloor) {
                            }
                            break;
                        case TwoLevel:
                            if (twoLevelHeaderContent.isEnableTwoLevel()) {
                                RefreshState finishState = RefreshState.TwoLevelReleased;
                            }
                            // The listener is told before the close is scheduled.
                            if (onTwoLevelMultiPurposeListener != null) {
                                onTwoLevelMultiPurposeListener.onTwoLevelStart();
                            }
                            // The second floor closes by itself 1500 ms after it opens, through
                            // finishTwoLevel.
                            postDelayed(this::delayedFinishTwoLevel, 1500);
                            break;
                        case TwoLevelFinish:
                            setPreviewSecondFloor(false);
                            break;
                        default:
                            break;
                    }
                }

                private void delayedFinishTwoLevel() {
                    finishTwoLevel();
                }
            });
        });
    }

    public boolean isPreviewSecondFloor() {
        return isPreviewSecondFloor;
    }

    /**
     * Single point that keeps the flag and the header view's preview state in step.
     */
    private void setPreviewSecondFloor(boolean previewSecondFloor) {
        this.isPreviewSecondFloor = previewSecondFloor;
        refreshHeader.setTwoLevelPreview(previewSecondFloor);
    }

    public void setBackgroundUrl(String backgroundUrl) {
        // A null URL becomes an empty string. Glide loads it at immediate priority and shows the
        // default image on error.
        lastBackgroundUrl = null == backgroundUrl ? "" : backgroundUrl;
        if (null != bgImageView) {
            Glide.with(getContext())
                    .load(lastBackgroundUrl)
                    .priority(Priority.IMMEDIATE)
                    .error(R.drawable.business_two_level_defalut_background)
                    .into(bgImageView);
        }
    }

    public boolean isEnableTwoLevel() {
        return twoLevelHeaderContent.isEnableTwoLevel();
    }

    /**
     * Enabling reloads the last URL, if one was ever set. Disabling puts the default image back.
     * The header's arrow flag mirrors the enable flag either way.
     */
    public void setEnableTwoLevel(boolean enableTwoLevel) {

        if (enableTwoLevel) {
            if (null != lastBackgroundUrl) {
                setBackgroundUrl(lastBackgroundUrl);
            }
        } else {
            bgImageView.setImageResource(R.drawable.business_two_level_defalut_background);
        }

        twoLevelHeaderContent.setEnableTwoLevel(enableTwoLevel);
        refreshHeader.setArrowEnabled(enableTwoLevel);
    }

    public void openTwoLevel() {
        twoLevelHeaderContent.openTwoLevel(true);
    }

    /**
     * The inherited mFloorDuration is zeroed while the floor closes, then set to 1000 afterwards
     * whatever its earlier value was.
     */
    public void finishTwoLevel() {
        mFloorDuration = 0;
        twoLevelHeaderContent.finishTwoLevel();
        mFloorDuration = 1000;
    }

    public void setOnHeaderMovingListener(OnHeaderMovingListener onTwoLevelMultiPurposeListener) {
        this.onTwoLevelMultiPurposeListener = onTwoLevelMultiPurposeListener;
    }

    public void previewSecondFloor() {
        // Starts only from the idle state with refresh enabled.
        if (mState != RefreshState.None || !isEnableRefreshOrLoadMore(mEnableRefresh)) {
            return;
        }
        // Runs on a later frame. It bails out if the header is gone, if the vice state set below
        // has since changed, or if a preview is already showing.
        Runnable runnable = () -> {
            if (getRefreshHeader() == null) {
                return;
            }
            if (mViceState != RefreshState.Refreshing) {
                return;
            }
            if (reboundAnimator != null) {
                // A running rebound would fight the spinner animation started below.
                reboundAnimator.cancel();
            }
            if (isPreviewSecondFloor) {
                return;
            }
            setPreviewSecondFloor(true);
            // Pretends the pull starts at the horizontal centre of the view.
            mLastTouchX = getMeasuredWidth() / 2f;
            mKernel.setState(RefreshState.PullDownToRefresh);
            // Target spinner height is 1.8 header heights plus the status bar. For example, with a
            // 264 px header and a 72 px status bar, 475.2 + 72 truncates to 547 px.
            int height = (int) (mHeaderHeight * 1.8f + StatusBarUtils2.getStatusBarHeight(getResources()));
            reboundAnimator = ValueAnimator.ofInt(mSpinner, height);
            reboundAnimator.setDuration(2000);
            reboundAnimator.setInterpolator(new DecelerateInterpolator());
            reboundAnimator.addUpdateListener(animation -> {
                // Frames arriving after the handler, header or kernel are gone are skipped.
                if (mHandler != null && getRefreshHeader() != null && mKernel != null) {
                    mKernel.moveSpinner((Integer) animation.getAnimatedValue(), true);
                }
            });
            reboundAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    reboundAnimator = null;
                    if (mHandler != null) {
                        // Waits 2 s at full pull before trying to rewind.
                        mHandler.postDelayed(this::restoreAfterPreview, 2000);
                    }
                }

                private void restoreAfterPreview() {
                    // Rewinds only if the preview is still on and the pull ended in
                    // ReleaseToTwoLevel; any other state is left to the normal state flow.
                    if (VipgiftTwoLevelHeaderSmartRefreshLayout.this.isPreviewSecondFloor && mState == RefreshState.ReleaseToTwoLevel) {
                        mState = RefreshState.None;
                        animSpinner(0, 0, mReboundInterpolator, mReboundDuration);
                        setPreviewSecondFloor(false);
                    }
                }
            });
            reboundAnimator.start();
        };
        // Set before posting so the runnable can tell whether anything changed the vice state in
        // between.
        setViceState(RefreshState.Refreshing);
        post(runnable);
    }

    /**
     * Callbacks for header movement. onHeaderMoving receives the header's pixel offset from the
     * layout, despite its parameter name.
     */
    public interface OnHeaderMovingListener {
        /**
         * 进入二楼
         */
        void onTwoLevelStart();

        /**
         * 手指移动
         *
         * @param dragRate 偏移量
         */
        void onHeaderMoving(int dragRate);
    }
}
