package com.telmeno.core.adcore.ad.loader.config;

/**
 * Switches of the CSJ loaders the global config sets: {@link #j()} asks with the prime placement and load
 * sequence, {@link #k()} leaves the price macro of a bid's ad markup as it is.
 */
public final class a {

    private static final a INSTANCE = new a();

    private boolean usePrimeRit;
    private boolean keepPriceMacro;

    private a() {
    }

    public static a a() {
        return INSTANCE;
    }

    public boolean j() {
        return usePrimeRit;
    }

    public boolean k() {
        return keepPriceMacro;
    }

    public void a(boolean primeRit, boolean priceMacro) {
        usePrimeRit = primeRit;
        keepPriceMacro = priceMacro;
    }
}
