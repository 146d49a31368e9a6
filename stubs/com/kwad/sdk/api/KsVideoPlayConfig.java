// Stand-in for the Kuaishou ads SDK (com.kwad): only the members the app calls.
package com.kwad.sdk.api;

public class KsVideoPlayConfig {

    private final boolean showLandscape;
    private boolean videoSoundEnable = true;

    /**
     * No stub show method reads these stored settings.
     */
    private KsVideoPlayConfig(Builder builder) {
        this.showLandscape = builder.showLandscape;
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }

    public static class Builder {
        private boolean showLandscape;

        public Builder() {
        }

        public Builder showLandscape(boolean showLandscape) {
            this.showLandscape = showLandscape;
            return this;
        }

        public KsVideoPlayConfig build() {
            return new KsVideoPlayConfig(this);
        }
    }
}
