package com.telmeno.core.base.utils;

import com.syvetor.base.utils.ServerClock;

/**
 * The ad core's clock: the app's {@link ServerClock}.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long getCurrentTime() {
        return ServerClock.getInstance().currentTimeMillis();
    }
}
