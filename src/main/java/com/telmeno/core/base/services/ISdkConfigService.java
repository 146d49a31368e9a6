package com.telmeno.core.base.services;

import android.content.Context;

/**
 * The ad SDK's counters the statistics report: ads shown and ads clicked.
 */
public interface ISdkConfigService {

    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
