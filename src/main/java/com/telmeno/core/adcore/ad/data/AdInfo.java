/*
 * Plain holder that AdLoader.getAdInfo fills: the style resolved from the position type (null when
 * none matches), the source's type string, the current ecpm and the network placement id.
 */
package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What is known of a loaded ad: its style, source name, ecpm and position.
 */
public class AdInfo {

    private AdSourceType adSourceType;
    private String sourceName;
    /**
     * The bid or network price when one was set, else the configured ecpm, else 0.
     */
    private double ecpm;
    private String positionId;

    public AdSourceType getAdSourceType() {
        return adSourceType;
    }

    public void setAdSourceType(AdSourceType type) {
        adSourceType = type;
    }

    public String getSourceName() {
        return sourceName;
    }

    public void setSourceName(String name) {
        sourceName = name;
    }

    public double getEcpm() {
        return ecpm;
    }

    public void setEcpm(double value) {
        ecpm = value;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String id) {
        positionId = id;
    }
}
