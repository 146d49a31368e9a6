package com.telmeno.core.adcore.ad.loader.config;

import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A position's ad source ids: the network placement id of each source its config names, in config order.
 */
public class AdSourceIDConfig {

    private final String adPosId;

    private final List<String> adSourceIds = new ArrayList<>();

    public AdSourceIDConfig(String adPosId, PositionConfigBean bean) {
        this.adPosId = adPosId;
        if (bean.getAdConfig() != null) {
            for (PositionConfigBean.PositionConfigItem item : bean.getAdConfig()) {
                adSourceIds.add(item.getAdId());
            }
        }
    }

    @Override
    public String toString() {
        return adPosId + "=" + adSourceIds;
    }
}
