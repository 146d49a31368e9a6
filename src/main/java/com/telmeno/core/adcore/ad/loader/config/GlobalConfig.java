/*
 * Keeps one global config bean in a singleton, and each set also pushes that bean's bidding mode
 * and CSJ switches into the LoaderConfig and CsjLoaderConfig singletons, which hold their own
 * copies.
 */
package com.telmeno.core.adcore.ad.loader.config;

/**
 * The ad core's global config in force; setting it also sets the loaders' bidding mode and CSJ switches.
 */
public final class GlobalConfig {

    private static final GlobalConfig INSTANCE = new GlobalConfig();

    private GlobalConfigBean config = new GlobalConfigBean();

    private GlobalConfig() {
    }

    public static GlobalConfig getInstance() {
        return INSTANCE;
    }

    /**
     * Needs a non-null bean, because its fields are read right away to set the loaders.
     */
    public void setConfig(GlobalConfigBean bean) {
        config = bean;
        LoaderConfig.getInstance().setBiddingMode(bean.biddingMode);
        CsjLoaderConfig.getInstance().set(bean.csjPrimeRit, bean.keepPriceMacro);
    }

    public GlobalConfigBean getConfig() {
        return config;
    }

    public String getConfigVersion() {
        return config.configVersion;
    }

    public static boolean isShareControlOpen() {
        return INSTANCE.config.shareControlOpen;
    }

    /**
     * Null until a bean with a rate is set, and unboxing that null to a double throws.
     */
    public static Double getShareCommissionRate() {
        return INSTANCE.config.shareCommissionRate;
    }
}
