package com.telmeno.core.adcore.ad.loader.config;

/**
 * Switches of the CSJ loaders the global config sets: {@link #isUsePrimeRit()} asks with the prime placement and load
 * sequence, {@link #isKeepPriceMacro()} leaves the price macro of a bid's ad markup as it is.
 */
public final class CsjLoaderConfig {

    private static final CsjLoaderConfig INSTANCE = new CsjLoaderConfig();

    private boolean usePrimeRit;
    private boolean keepPriceMacro;

    private CsjLoaderConfig() {
    }

    public static CsjLoaderConfig getInstance() {
        return INSTANCE;
    }

    public boolean isUsePrimeRit() {
        return usePrimeRit;
    }

    public boolean isKeepPriceMacro() {
        return keepPriceMacro;
    }

    public void set(boolean primeRit, boolean priceMacro) {
        usePrimeRit = primeRit;
        keepPriceMacro = priceMacro;
    }
}
