package com.telmeno.core.base.utils;

/**
 * String helpers of the ad core.
 */
public final class StringUtil {

    private StringUtil() {
    }

    public static String nullToEmpty(String value) {
        return value == null ? "" : value;
    }
}
