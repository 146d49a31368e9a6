package com.telmeno.core.base.common.ad;

/**
 * A request for the ads of one position.
 */
public class SceneAdRequest {

    private final String adProductId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    /**
     * The position id (the request's cache key).
     */
    public String c() {
        return adProductId;
    }
}
