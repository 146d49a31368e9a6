package com.telmeno.core.adcore.ad.loader.cache;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.controller.PositionConfigController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.AdSourceIDConfig;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * The ad source ids of every position in the ad config the core holds ({@link PositionConfigController}), by
 * position id; empty until that config has come from the server.
 */
public final class AdSourceConfigCache {

    private AdSourceConfigCache() {
    }

    public static Map<String, AdSourceIDConfig> getAdSourceIDConfigs() {
        Map<String, AdSourceIDConfig> configs = new HashMap<>();
        JSONObject adConfig = PositionConfigController.getAdConfig();
        if (adConfig == null) {
            return configs;
        }
        for (Iterator<String> keys = adConfig.keys(); keys.hasNext(); ) {
            String positionId = keys.next();
            JSONObject position = adConfig.optJSONObject(positionId);
            if (position != null) {
                configs.put(positionId, new AdSourceIDConfig(positionId,
                        JSON.parseObject(position.toString(), PositionConfigBean.class)));
            }
        }
        return configs;
    }
}
