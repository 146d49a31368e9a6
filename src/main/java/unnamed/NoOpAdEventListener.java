/*
 * Gives all of its AdEventListener callbacks empty bodies. A subclass overrides only the events it
 * needs, and the rest are silently ignored.
 */
package unnamed;

/**
 * 广告事件监听空适配器，方便开发者重写
 */
public class NoOpAdEventListener implements AdEventListener {

    @Override
    public void onEvent(Object type) {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailed(String reason) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdShowed() {

    }

    @Override
    public void onAdShowFailed() {

    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onSkippedVideo() {

    }

    @Override
    public void onVideoFinish() {

    }

    @Override
    public void onStimulateSuccess() {

    }

    @Override
    public void onRewardFinish() {

    }
}
