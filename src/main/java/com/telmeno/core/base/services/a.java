package com.telmeno.core.base.services;

/**
 * The short name of {@link ServiceLoader}.
 */
public final class a {

    private a() {
    }

    public static <T> T a(Class<T> type) {
        return ServiceLoader.getService(type);
    }
}
