// Stand-in for the Sigmob ads SDK (com.sigmob.windad): only the members the app calls.
package com.sigmob.windad;

public class WindAds {

    private static final WindAds INSTANCE = new WindAds();

    private final String sdkToken = "sigmob-sdk-token";

    private WindAds() {
    }

    public static WindAds sharedAds() {
        return INSTANCE;
    }

    public String getSDKToken() {
        return sdkToken;
    }
}
