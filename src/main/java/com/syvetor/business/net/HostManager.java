package com.syvetor.business.net;

/**
 * The test server host: the one set here (a debug setting, or a test pointing the clients at a local
 * server), else the one value kept in the debug properties file by {@link PropertiesStore} (written only
 * while the test switch is on). The request helpers read it while their use-test-host flag
 * ({@link unnamed.ApiSecrets#getKey()}) is on: with the test switch, or once a host is set here.
 */
public class HostManager {

    private static volatile HostManager instance;

    private volatile String host;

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
        String value = host;
        return value != null ? value : PropertiesStore.getInstance().getValue();
    }

    /**
     * @param host the server base URL to use, null to go back to the stored one
     */
    public void setHost(String host) {
        this.host = host;
    }

    public boolean isHostSet() {
        return host != null;
    }
}
