package com.telmeno.core.adcore.ad.loader.config;

/**
 * How the loaders bid: 1 = server-side (S2S) bidding; the global config sets it.
 */
public final class LoaderConfig {

    private static final LoaderConfig INSTANCE = new LoaderConfig();

    private int biddingMode;

    private LoaderConfig() {
    }

    public static LoaderConfig getInstance() {
        return INSTANCE;
    }

    public int getBiddingMode() {
        return biddingMode;
    }

    public void setBiddingMode(int biddingMode) {
        this.biddingMode = biddingMode;
    }
}
