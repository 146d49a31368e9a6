package com.telmeno.core.statistics;

/**
 * Holds the quick-login value a push or scene ad hands in, for the statistics that follow it.
 */
public final class QuickLoginUtils {

    private static volatile String value;

    private QuickLoginUtils() {
    }

    public static void updateValue(String newValue) {
        value = newValue;
    }
}
