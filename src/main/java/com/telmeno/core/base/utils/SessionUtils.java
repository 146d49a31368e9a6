package com.telmeno.core.base.utils;

import java.util.UUID;

/**
 * The id of this run of the app, made once per process; the statistics rows are grouped by it.
 */
public final class SessionUtils {

    private static final String SESSION_ID = UUID.randomUUID().toString();

    private SessionUtils() {
    }

    public static String getSessionId() {
        return SESSION_ID;
    }
}
