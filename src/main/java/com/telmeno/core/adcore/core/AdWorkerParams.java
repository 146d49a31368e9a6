package com.telmeno.core.adcore.core;

import android.view.ViewGroup;

/**
 * Options of an {@link AdWorker}: the container banner, splash, feed and draw ads go in, whether a cached ad may
 * serve (or must), the tips shown over a video, and the draw ad's button colours.
 */
public class AdWorkerParams {

    private ViewGroup bannerContainer;
    private boolean useCache = true;
    private boolean forceCache;
    private String videoTips;
    private boolean shouldShowTTSplashAnim;
    private int[] drawVideoBtnColors;
    private int drawVideoBtnTextColor;

    public ViewGroup getBannerContainer() {
        return bannerContainer;
    }

    public void setBannerContainer(ViewGroup bannerContainer) {
        this.bannerContainer = bannerContainer;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    public boolean isForceCache() {
        return forceCache;
    }

    public void setForceCache(boolean forceCache) {
        this.forceCache = forceCache;
    }

    public String getVideoTips() {
        return videoTips;
    }

    public void setVideoTips(String videoTips) {
        this.videoTips = videoTips;
    }

    public boolean isShouldShowTTSplashAnim() {
        return shouldShowTTSplashAnim;
    }

    public void setShouldShowTTSplashAnim(boolean show) {
        shouldShowTTSplashAnim = show;
    }

    public int[] getDrawVideoBtnColors() {
        return drawVideoBtnColors;
    }

    public void setDrawVideoBtnColors(int[] colors) {
        drawVideoBtnColors = colors;
    }

    public int getDrawVideoBtnTextColor() {
        return drawVideoBtnTextColor;
    }

    public void setDrawVideoBtnTextColor(int color) {
        drawVideoBtnTextColor = color;
    }
}
