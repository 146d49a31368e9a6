package com.telmeno.core.adcore.ad.controller;

import com.alibaba.fastjson.JSON;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;

import org.json.JSONObject;

import unnamed.AdPositionListener;
import unnamed.RemoteApiClient;

/**
 * The positions' configs: the app's ad config comes from the server once ({@link RemoteApiClient#requestConfig})
 * and holds each position's config under its id.
 */
public final class PositionConfigController {

    private static JSONObject adConfig;

    private PositionConfigController() {
    }

    public static void getPositionConfig(final String positionId, final AdPositionListener listener) {
        if (adConfig != null) {
            deliver(positionId, listener);
            return;
        }
        RemoteApiClient.getInstance().requestConfig(null, response -> {
            setAdConfig(response);
            deliver(positionId, listener);
        }, error -> listener.onError(-1, String.valueOf(error.getMessage())));
    }

    private static void deliver(String positionId, AdPositionListener listener) {
        JSONObject position = adConfig.optJSONObject(positionId);
        if (position == null) {
            listener.onError(-1, "no config for position " + positionId);
            return;
        }
        listener.onPositionConfig(JSON.parseObject(position.toString(), PositionConfigBean.class));
    }

    /**
     * Keeps the app's ad config (the server's answer): each position's config under its id.
     */
    public static void setAdConfig(JSONObject config) {
        adConfig = config;
    }

    /**
     * The app's ad config the server sent (each position's config under its id), or null before it came.
     */
    public static JSONObject getAdConfig() {
        return adConfig;
    }

    /**
     * Forgets the app's ad config, so the next request asks the server again.
     */
    public static void clear() {
        adConfig = null;
    }
}
