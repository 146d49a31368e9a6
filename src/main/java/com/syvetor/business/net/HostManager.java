package com.syvetor.business.net;

/**
 * The test server host chosen on the device: the one value kept in the debug properties file
 * by {@link PropertiesStore} (written only while the test switch is on).
 */
public class HostManager {

    private static volatile HostManager instance;

    private HostManager() {
    }

    public static HostManager getInstance() {
        if (instance == null) {
            synchronized (HostManager.class) {
                if (instance == null) {
                    instance = new HostManager();
                }
            }
        }
        return instance;
    }

    /**
     * @return the stored host, "" when none is stored
     */
    public String getHost() {
        return PropertiesStore.getInstance().getValue();
    }
}
