/*
 * Builds an AdSource from a source type and an app id, adding no state or behavior of its own.
 */
package com.telmeno.core.gdtcore;

import com.telmeno.core.adcore.ad.source.AdSource;

/**
 * 广点通广告源：广点通给应用的 appId 随源带着，S2S 竞价请求要用它。
 */
public class GDTSource extends AdSource {

    public GDTSource(String sourceType, String appId) {
        super(sourceType, appId);
    }
}
