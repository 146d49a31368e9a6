package com.telmeno.core.adcore.ad.data;

import com.telmeno.core.adcore.global.AdSourceType;

/**
 * What is known of a loaded ad: its style, source name, ecpm and position.
 */
public class b {

    private AdSourceType adSourceType;
    private String sourceName;
    private double ecpm;
    private String positionId;

    public AdSourceType b() {
        return adSourceType;
    }

    public void a(AdSourceType type) {
        adSourceType = type;
    }

    public String c() {
        return sourceName;
    }

    public void b(String name) {
        sourceName = name;
    }

    public double d() {
        return ecpm;
    }

    public void a(double value) {
        ecpm = value;
    }

    public String f() {
        return positionId;
    }

    public void d(String id) {
        positionId = id;
    }
}
