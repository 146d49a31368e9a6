package com.telmeno.core.base.utils;

/**
 * {@link StringUtil} under the name the Kuaishou bidding client uses: a string safe to hand to a protobuf setter.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static String convert(String value) {
        return StringUtil.nullToEmpty(value);
    }
}
