package com.telmeno.core.base.common.statistics;

import android.content.Context;

import org.json.JSONObject;

/**
 * The app's own upload of chosen ad-core statistics events, handed to the ad core at start.
 */
public interface IThirdPartyStatistics {

    void execUpload(Context context, String statisticEvent, JSONObject customParams);
}
