/*
 * Holds one app-supplied IThirdPartyStatistics in an eagerly created singleton and forwards each
 * execUpload to it, dropping events while none is set.
 */
package com.telmeno.core.statistics.third_party;

import android.content.Context;

import com.telmeno.core.base.common.statistics.IThirdPartyStatistics;

import org.json.JSONObject;

/**
 * Hands the ad core's statistics events on to the app's {@link IThirdPartyStatistics}, when one was given.
 */
public final class ThirdPartyStatistics {

    private static final ThirdPartyStatistics INSTANCE = new ThirdPartyStatistics();

    private volatile IThirdPartyStatistics statistics;

    private ThirdPartyStatistics() {
    }

    public static ThirdPartyStatistics getInstance() {
        return INSTANCE;
    }

    public void setThirdPartyStatistics(IThirdPartyStatistics statistics) {
        this.statistics = statistics;
    }

    public void execUpload(Context context, String statisticEvent, JSONObject customParams) {
        // The volatile field is read once into a local, so a concurrent set to null between the
        // check and the call cannot cause a NullPointerException.
        IThirdPartyStatistics target = statistics;
        if (target != null) {
            target.execUpload(context, statisticEvent, customParams);
        }
    }
}
