package com.telmeno.core.base.common.ad;

/**
 * A request for the ads of one position.
 */
public class SceneAdRequest {

    private final String adProductId;
    private String source;
    private String sourceId;

    public SceneAdRequest(String adProductId) {
        this.adProductId = adProductId;
    }

    public String getAdProductId() {
        return adProductId;
    }

    public String getProductId() {
        return getAdProductId();
    }

    /**
     * Where the request comes from (the page or feature that asks) and its id there.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }
}
