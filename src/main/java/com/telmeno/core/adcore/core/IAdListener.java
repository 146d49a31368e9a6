package com.telmeno.core.adcore.core;

/**
 * Events of an ad that an {@link AdWorker} loads and shows.
 */
public interface IAdListener {

    void onAdLoaded();

    void onAdFailed(String errorMessage);

    void onAdShowed();

    void onAdClosed();

    void onAdClicked();

    void onAdShowFailed();

    void onVideoFinish();

    void onRewardFinish();

    void onSkippedVideo();

    void onStimulateSuccess();
}
