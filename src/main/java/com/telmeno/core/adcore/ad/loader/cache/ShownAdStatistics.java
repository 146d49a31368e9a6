package com.telmeno.core.adcore.ad.loader.cache;

import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The statistics of the ads shown lately, by their session id (the id the coin requests name the ad by).
 */
public final class ShownAdStatistics {

    private static final int MAX_SIZE = 20;
    private static final ShownAdStatistics INSTANCE = new ShownAdStatistics();

    private final Map<String, StatisticsAdBean> shown = new LinkedHashMap<String, StatisticsAdBean>() {
        @Override
        protected boolean removeEldestEntry(Map.Entry<String, StatisticsAdBean> eldest) {
            return size() > MAX_SIZE;
        }
    };

    private ShownAdStatistics() {
    }

    public static ShownAdStatistics getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the statistics of a shown ad.
     */
    public synchronized void put(StatisticsAdBean bean) {
        shown.put(bean.getSessionId(), bean);
    }

    /**
     * The statistics of the shown ad {@code sessionId}, or null.
     */
    public synchronized StatisticsAdBean get(String sessionId) {
        return sessionId == null ? null : shown.get(sessionId);
    }
}
