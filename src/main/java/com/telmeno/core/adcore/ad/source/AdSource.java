package com.telmeno.core.adcore.ad.source;

/**
 * An ad network a position's config names: its type (the network's name) and the app id the network gave.
 */
public class AdSource {

    private final String sourceType;
    private final String appId;

    public AdSource(String sourceType, String appId) {
        this.sourceType = sourceType;
        this.appId = appId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getAppId() {
        return appId;
    }
}
