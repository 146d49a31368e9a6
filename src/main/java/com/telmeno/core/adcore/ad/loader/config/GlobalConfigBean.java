package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad core's global config as the server sends it: its version, the share-commission switch and rate, how the
 * loaders bid, the CSJ request switches and the ad-frequency limit.
 */
public class GlobalConfigBean {

    public String configVersion;
    public boolean shareControlOpen;
    public Double shareCommissionRate;
    public int biddingMode;
    public boolean csjPrimeRit;
    public boolean keepPriceMacro;
    public AdFrequencyConfig adFrequencyConfig;

    /**
     * The ad-frequency limit: on when {@code limitSwitch} is 1.
     */
    public static class AdFrequencyConfig {
        public int limitSwitch;
    }
}
