// Stand-in for the Kuaishou ads SDK (com.kwad): only the members the app calls.
package com.kwad.components.core.internal.api;

public class KSAdVideoPlayConfigImpl {

    private boolean videoSoundEnable;

    public KSAdVideoPlayConfigImpl() {
    }

    public void setVideoSoundEnable(boolean enable) {
        this.videoSoundEnable = enable;
    }
}
