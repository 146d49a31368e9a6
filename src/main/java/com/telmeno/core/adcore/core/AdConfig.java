package com.telmeno.core.adcore.core;

import unnamed.CdidCallback;

/**
 * The app's settings for the ad core's device-id SDK and logging: the SDK's app key, who hears the CDID, and
 * whether the core's log also goes to a file.
 */
public class AdConfig {

    private String appKey;
    private CdidCallback cdidCallback;
    private boolean logToFileEnabled;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public CdidCallback getCdidCallback() {
        return cdidCallback;
    }

    public void setCdidCallback(CdidCallback cdidCallback) {
        this.cdidCallback = cdidCallback;
    }

    public boolean isLogToFileEnabled() {
        return logToFileEnabled;
    }

    public void setLogToFileEnabled(boolean logToFileEnabled) {
        this.logToFileEnabled = logToFileEnabled;
    }
}
