/*
 * Server config of one position, with its list of ad-source items. Each item feeds one AdLoader,
 * which copies the placement id, position type, property, style and waiting time out of it.
 * AdLoaderCreator picks the loader class from the item's platform, app id, key and ad type.
 */
package com.telmeno.core.adcore.ad.data;

import java.util.List;

/**
 * A position's config as the server sends it: its ad sources ({@link PositionConfigItem}) and the limits that
 * applied to it.
 */
public class PositionConfigBean {

    private String adPosId;
    private List<PositionConfigItem> adConfig;
    private String limitStg;
    private List<String> limitAdId;
    private List<String> limitPlatform;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public List<PositionConfigItem> getAdConfig() {
        return adConfig;
    }

    public void setAdConfig(List<PositionConfigItem> adConfig) {
        this.adConfig = adConfig;
    }

    public String getLimitStg() {
        return limitStg;
    }

    public void setLimitStg(String limitStg) {
        this.limitStg = limitStg;
    }

    public List<String> getLimitAdId() {
        return limitAdId;
    }

    public void setLimitAdId(List<String> limitAdId) {
        this.limitAdId = limitAdId;
    }

    public List<String> getLimitPlatform() {
        return limitPlatform;
    }

    public void setLimitPlatform(List<String> limitPlatform) {
        this.limitPlatform = limitPlatform;
    }

    /**
     * One ad source of a position: the network (platform, its app id and key), the network's placement id, the loader
     * type, the tier it runs in, its ecpm and whether it is priced by bidding (property 5).
     */
    public static class PositionConfigItem {

        /**
         * Becomes AdLoader.positionId, the network placement id that is logged and put in the
         * statistics.
         */
        private String adId;
        /**
         * Passed as the source type to every source object AdLoaderCreator builds.
         */
        private String adPlatform;
        private String adAppId;
        /**
         * Only the Sigmob source built by AdLoaderCreator receives the key.
         */
        private String adAppKey;
        /**
         * Chooses the loader class when no network factory takes the item: values 1 to 18 each map
         * to a class, and any other value gives no loader.
         */
        private int adType;
        /**
         * Copied to AdLoader.positionType, where it picks the AdSourceType with the same type
         * number and keys the bid record of a tier's winner.
         */
        private int adPositionType;
        /**
         * Copied to the loader and its statistics bean.
         */
        private int adStyle;
        private boolean useIcon;
        /**
         * Fallback price of the source, and the only price used when a non-bidding source is
         * ranked.
         */
        private double ecpm;
        /**
         * 5 marks a bidding source (AdLoader.PROPERTY_BIDDING); a source with any other value is
         * ranked by its configured ecpm.
         */
        private int property;
        private int priority;
        /**
         * Milliseconds the loader waits before it times out; 0 or less is replaced by 5000.
         */
        private long bestWaiting;

        public String getAdId() {
            return adId;
        }

        public void setAdId(String adId) {
            this.adId = adId;
        }

        public String getAdPlatform() {
            return adPlatform;
        }

        public void setAdPlatform(String adPlatform) {
            this.adPlatform = adPlatform;
        }

        public String getAdAppId() {
            return adAppId;
        }

        public void setAdAppId(String adAppId) {
            this.adAppId = adAppId;
        }

        public String getAdAppKey() {
            return adAppKey;
        }

        public void setAdAppKey(String adAppKey) {
            this.adAppKey = adAppKey;
        }

        public int getAdType() {
            return adType;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public int getAdPositionType() {
            return adPositionType;
        }

        public void setAdPositionType(int adPositionType) {
            this.adPositionType = adPositionType;
        }

        public int getAdStyle() {
            return adStyle;
        }

        public void setAdStyle(int adStyle) {
            this.adStyle = adStyle;
        }

        public boolean isUseIcon() {
            return useIcon;
        }

        public void setUseIcon(boolean useIcon) {
            this.useIcon = useIcon;
        }

        public double getEcpm() {
            return ecpm;
        }

        public void setEcpm(double ecpm) {
            this.ecpm = ecpm;
        }

        public int getProperty() {
            return property;
        }

        public void setProperty(int property) {
            this.property = property;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public long getBestWaiting() {
            return bestWaiting;
        }

        public void setBestWaiting(long bestWaiting) {
            this.bestWaiting = bestWaiting;
        }
    }
}
