/*
 * A single shared clock: both of its readings return the system wall-clock time in milliseconds
 * since the epoch.
 */
package com.syvetor.base.utils;

/**
 * The app's clock.
 */
public final class ServerClock {

    private static final ServerClock INSTANCE = new ServerClock();

    public static ServerClock getInstance() {
        return INSTANCE;
    }

    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public long now() {
        return currentTimeMillis();
    }
}
