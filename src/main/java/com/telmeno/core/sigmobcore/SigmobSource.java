package com.telmeno.core.sigmobcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * The Sigmob network as an ad source: besides the app id, the app key that signs the bid's win/loss prices.
 */
public class SigmobSource extends AdSource {

    private final String sigmobAppKey;

    public SigmobSource(String sourceType, String appId, String sigmobAppKey) {
        super(sourceType, appId);
        this.sigmobAppKey = sigmobAppKey;
    }

    public String getSigmobAppKey() {
        return sigmobAppKey;
    }
}
